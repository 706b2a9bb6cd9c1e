/*
 * Declares the binding for the stick control activity layout: it keeps the nine views a concrete
 * subclass passes in, plus a ControlViewModel and a ControlActivity handler, and offers static
 * factories that inflate the layout or bind a view inflated from it. The setters are abstract, so
 * storing the variables and scheduling view updates is up to the subclass; the getters return the
 * protected fields as they stand.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.ear.stick.control.ControlActivity;
import com.taltato.ear.stick.control.ControlViewModel;

public abstract class EarStickControlActivityBinding extends ViewDataBinding {

    @NonNull
    public final View centerLine;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final AppCompatImageView ivRight;
    @NonNull
    public final RecyclerView rvControl;
    @NonNull
    public final Space spaceLeft;
    @NonNull
    public final Space spaceRight;
    @NonNull
    public final AppCompatTextView tvLeft;
    @NonNull
    public final AppCompatTextView tvRight;

    /**
     * Protected so subclasses write it in setViewModel; Bindable gives it a BR id for
     * property-change notifications.
     */
    @Bindable
    protected ControlViewModel mViewModel;

    /**
     * Written by subclasses in setEventHandler; getEventHandler returns it unchanged, null until
     * one is stored.
     */
    @Bindable
    protected ControlActivity mEventHandler;

    /**
     * Each view field is final and set once here, so it refers to the same view for the life of
     * the binding.
     */
    protected EarStickControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull View centerLine,
        @NonNull ConstraintLayout clTop,
        @NonNull AppCompatImageView ivLeft,
        @NonNull AppCompatImageView ivRight,
        @NonNull RecyclerView rvControl,
        @NonNull Space spaceLeft,
        @NonNull Space spaceRight,
        @NonNull AppCompatTextView tvLeft,
        @NonNull AppCompatTextView tvRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerLine = centerLine;
        this.clTop = clTop;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rvControl = rvControl;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    public abstract void setViewModel(@Nullable ControlViewModel viewModel);

    @Nullable
    public ControlViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

    @Nullable
    public ControlActivity getEventHandler() {
        return mEventHandler;
    }

    @NonNull
    public static EarStickControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarStickControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return ViewDataBinding.<EarStickControlActivityBinding>inflateInternal(inflater, R.layout.ear_stick_control_activity, root, attachToRoot, component);
    }
    @NonNull
    public static EarStickControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarStickControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is never attached.
        return ViewDataBinding.<EarStickControlActivityBinding>inflateInternal(inflater, R.layout.ear_stick_control_activity, null, false, component);
    }
    public static EarStickControlActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EarStickControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from ear_stick_control_activity.
        return (EarStickControlActivityBinding)bind(component, view, R.layout.ear_stick_control_activity);
    }
}
