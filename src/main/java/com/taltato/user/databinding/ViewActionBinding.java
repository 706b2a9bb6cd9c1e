package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

/**
 * This class holds all View Bindings for {@code view_action}
 */
public abstract class ViewActionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionMainPanel;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;


    /**
     * The views are captured once at construction and stay final, so callers may hold them for the
     * life of the binding.
     */
    public ViewActionBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout actionMainPanel, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionMainPanel = actionMainPanel;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds an already inflated {@code view_action} layout.
     * @param view BindingViewInstances
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static ViewActionBinding bind(@NonNull View view) {
        // Delegates with a null component, so any default set on the library is used.
        return bind(view, null);
    }

    /**
     @param inflater MainInflater Service
     @apiNote Uses no parent & Toggles AttachToParent-> false
     @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static ViewActionBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so layout params from a container are not applied
        // until it is attached.
        return inflate(inflater, null);
    }

    /**
     @param inflater MainInflater Service
     @param parent Parent view group
     @param attachToParent Should attach to {@code parent}?
     @return Fully Inflated Bindings Instance
     */
    @NonNull
    public static ViewActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, null);
    }

    /**
     * @param view BindingViewInstances
     * @param bindingComponent Binding Component
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static ViewActionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id lets the library check that the view really came from view_action before
        // it casts.
        return (ViewActionBinding)bind(bindingComponent, view, R.layout.view_action);
    }

    /**
     * @param inflater Custom Passed Inflater
     * @param bindingComponent Binding Component
     * @param weaveToParent Should attach to {@code parent}?
     * @param parent Parent view group
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static ViewActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean weaveToParent, @Nullable Object bindingComponent) {
        // Every inflate overload ends here; with weaveToParent true the inflated root is added to
        // parent.
        return (ViewActionBinding)inflateInternal(inflater, R.layout.view_action, parent, weaveToParent, bindingComponent);
    }

    /**
     * @param inflater Custom Passed Inflater
     * @param bindingComponent Binding Component
     * @apiNote Uses no parent & Toggles AttachToParent-> false
     * @return Fully Inflated Bindings Instance
     */
    @NonNull
    @Deprecated
    public static ViewActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and no attaching.
        return (ViewActionBinding)inflateInternal(inflater, R.layout.view_action, null, false, bindingComponent);
    }

}
