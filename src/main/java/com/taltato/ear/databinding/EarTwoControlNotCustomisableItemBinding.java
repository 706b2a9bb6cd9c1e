/*
 * Declares the binding for the ear_two_control_not_customisable_item layout: three public view
 * references and a bindable ControlGestureViewModel whose setter each concrete subclass supplies.
 * Every inflate and bind overload ends in ViewDataBinding with this layout's id. The forms without
 * a component pass DataBindingUtil's default component, and the forms without a parent inflate the
 * view detached.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.control.ControlGestureViewModel;

public abstract class EarTwoControlNotCustomisableItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivArrowRight;
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Read by getViewModel and assigned only by a subclass's setViewModel, so it stays null until
     * one is set.
     */
    @Bindable
    protected ControlGestureViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
     * subclass can register.
     */
    protected EarTwoControlNotCustomisableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.ivTitle = ivTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ControlGestureViewModel viewModel);

    @Nullable
    public ControlGestureViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EarTwoControlNotCustomisableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EarTwoControlNotCustomisableItemBinding>inflateInternal(inflater, R.layout.ear_two_control_not_customisable_item, root, attachToRoot, component);
    }
    @NonNull
    public static EarTwoControlNotCustomisableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root to
        // a container.
        return ViewDataBinding.<EarTwoControlNotCustomisableItemBinding>inflateInternal(inflater, R.layout.ear_two_control_not_customisable_item, null, false, component);
    }
    @NonNull
    public static EarTwoControlNotCustomisableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from
        // ear_two_control_not_customisable_item.
        return (EarTwoControlNotCustomisableItemBinding)bind(component, view, R.layout.ear_two_control_not_customisable_item);
    }
}
