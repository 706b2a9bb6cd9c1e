/*
 * Gives typed access to the feedback_category_activity layout, whose only exposed view is the
 * RecyclerView rcv. The static inflate and bind methods create a binding or attach one to an
 * existing view, then cast the ViewDataBinding result to this type; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class FeedbackCategoryActivityBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcv;

    protected FeedbackCategoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rcv
        ) {
        // _localFieldCount goes straight to ViewDataBinding and sets how many observables a
        // subclass can watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
    }

	//inflate and bind methods
    @NonNull
    public static FeedbackCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout parameters for the root; when
        // it is true, the root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
        , boolean attachToParent,  @Nullable Object component) {
        return (FeedbackCategoryActivityBinding)ViewDataBinding.<FeedbackCategoryActivityBinding>inflateInternal(inflater
            , R.layout.feedback_category_activity, parent, attachToParent, component);
    }
    @NonNull
    public static FeedbackCategoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackCategoryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root is neither attached nor given parent layout parameters.
        return (FeedbackCategoryActivityBinding)ViewDataBinding.<FeedbackCategoryActivityBinding>inflateInternal(inflater
            , R.layout.feedback_category_activity, null, false, component);
    }
    @NonNull
    public static FeedbackCategoryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackCategoryActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root inflated from feedback_category_activity; the layout id selects
        // which binding is built for it.
        return (FeedbackCategoryActivityBinding)bind(component, view, R.layout.feedback_category_activity);
    }
}
