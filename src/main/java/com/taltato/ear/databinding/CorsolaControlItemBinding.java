/*
 * Declares the typed view fields, the bindable view model and event handler, and the inflate and
 * bind entry points for the corsola_control_item layout. Every entry point without a component
 * argument falls back to DataBindingUtil's default component. The setters are abstract, so the
 * concrete subclass decides how a new value marks views for rebinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.taltato.ear.R;

public abstract class CorsolaControlItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivArrowRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Written by the subclass setters and read back by the getters below; null until a setter
     * runs.
     */
    @Bindable
    protected com.taltato.earbase.control.ControlGestureViewModel mViewModel;
    @Bindable
    protected com.taltato.corsola.control.ControlActivity mEventHandler;
    /**
     * _localFieldCount is how many observable fields the subclass may register, and the three
     * views come from the subclass's mapped bindings array.
     */
    protected CorsolaControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivArrowRight
        , androidx.appcompat.widget.AppCompatImageView ivTitle
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel viewModel);
    @Nullable
    public com.taltato.earbase.control.ControlGestureViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setEventHandler(@Nullable com.taltato.corsola.control.ControlActivity eventHandler);
    @Nullable
    public com.taltato.corsola.control.ControlActivity getEventHandler() {
        return mEventHandler;
    }
    @NonNull
    public static com.taltato.ear.databinding.CorsolaControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.taltato.ear.databinding.CorsolaControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (com.taltato.ear.databinding.CorsolaControlItemBinding)inflateInternal(inflater, R.layout.corsola_control_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.taltato.ear.databinding.CorsolaControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.taltato.ear.databinding.CorsolaControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (com.taltato.ear.databinding.CorsolaControlItemBinding)inflateInternal(inflater, R.layout.corsola_control_item, null, false, bindingComponent);
    }
    /**
     * Expects the root view of an inflated corsola_control_item layout; the binding found for it
     * is cast to this class.
     */
    public static com.taltato.ear.databinding.CorsolaControlItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.taltato.ear.databinding.CorsolaControlItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (com.taltato.ear.databinding.CorsolaControlItemBinding)bind(bindingComponent, view, R.layout.corsola_control_item);
    }
}
