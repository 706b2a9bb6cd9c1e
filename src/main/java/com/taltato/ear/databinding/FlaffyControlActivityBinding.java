/*
 * Describes the binding for flaffy_control_activity: nine views from the layout as final fields,
 * plus two bindable variables, a ControlViewModel and a ControlActivity event handler. The fields
 * hold whatever views a concrete subclass passes to the constructor, and the variables are changed
 * only through the abstract setters, whose implementation decides how a change reaches the views.
 * Callers get an instance through inflate or bind, which cast the ViewDataBinding result to this
 * type and use the default component when none is given.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.flaffy.control.ControlActivity;
import com.taltato.ear.flaffy.control.ControlViewModel;

public abstract class FlaffyControlActivityBinding extends ViewDataBinding {

    // bindable
    @Bindable
    protected ControlViewModel mViewModel;
    public ControlViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Holds the target for UI events; getEventHandler returns null until a subclass stores one.
     */
    @Bindable
    protected ControlActivity mEventHandler;
    public ControlActivity getEventHandler() {
        return mEventHandler;
    }
    // fields
    @NonNull
    public final android.view.View centerLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRight;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvControl;
    @NonNull
    public final android.widget.Space spaceLeft;
    @NonNull
    public final android.widget.Space spaceRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRight;

    /**
     * The arguments follow the field order below, and each view is stored as given with no null
     * check.
     */
    protected FlaffyControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View centerLine
        , androidx.constraintlayout.widget.ConstraintLayout clTop
        , androidx.appcompat.widget.AppCompatImageView ivLeft
        , androidx.appcompat.widget.AppCompatImageView ivRight
        , androidx.recyclerview.widget.RecyclerView rvControl
        , android.widget.Space spaceLeft
        , android.widget.Space spaceRight
        , androidx.appcompat.widget.AppCompatTextView tvLeft
        , androidx.appcompat.widget.AppCompatTextView tvRight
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

	//getters & setters
    public abstract void setViewModel(@Nullable ControlViewModel ViewModel);
    public abstract void setEventHandler(@Nullable ControlActivity EventHandler);
	
	//inflate and bind methods
    @NonNull
    public static FlaffyControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component; when attachToParent is true, the returned binding's root has
        // already been added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FlaffyControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent
        , boolean attachToParent,  @Nullable Object component) {
        return (FlaffyControlActivityBinding)ViewDataBinding.<FlaffyControlActivityBinding>inflateInternal(inflater
            , R.layout.flaffy_control_activity, parent, attachToParent, component);
    }
    @NonNull
    public static FlaffyControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FlaffyControlActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root comes back detached and without parent layout parameters, so
        // the caller must place it in a view hierarchy.
        return (FlaffyControlActivityBinding)ViewDataBinding.<FlaffyControlActivityBinding>inflateInternal(inflater
            , R.layout.flaffy_control_activity, null, false, component);
    }
    @NonNull
    public static FlaffyControlActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FlaffyControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root inflated from flaffy_control_activity, since the layout id
        // passed here decides which binding is produced.
        return (FlaffyControlActivityBinding)bind(component, view, R.layout.flaffy_control_activity);
    }
}
