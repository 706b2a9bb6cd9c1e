/*
 * Declares the views and variables for the feedback_buried_activity layout. The three views arrive
 * through the constructor, and the FeedBackViewModel and FeedBackBuriedLogActivity setters are
 * left to a subclass. The non-deprecated inflate and bind entry points pass DataBindingUtil's
 * default component to their deprecated overloads, which call ViewDataBinding to do the work.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class FeedbackBuriedActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvDeviceLog;
    @NonNull
    public final RoundTextView tvGetLog;
    @NonNull
    public final TextView tvProgress;
    // variables
    @Bindable
    protected com.taltato.event.log.fetch.FeedBackViewModel mViewModel;
    @Bindable
    protected com.taltato.event.log.fetch.FeedBackBuriedLogActivity mEventHandler;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
     * registers.
     */
    protected FeedbackBuriedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDeviceLog
        , RoundTextView tvGetLog
        , TextView tvProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDeviceLog = tvDeviceLog;
        this.tvGetLog = tvGetLog;
        this.tvProgress = tvProgress;
    }

    /**
     * A subclass stores the value in mViewModel; getViewModel returns it, or null before any set.
     */
    public abstract void setViewModel(@Nullable com.taltato.event.log.fetch.FeedBackViewModel viewModel);
    @Nullable
    public com.taltato.event.log.fetch.FeedBackViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable com.taltato.event.log.fetch.FeedBackBuriedLogActivity eventHandler);
    @Nullable
    public com.taltato.event.log.fetch.FeedBackBuriedLogActivity getEventHandler() {
        return mEventHandler;
    }

    @NonNull
    public static FeedbackBuriedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackBuriedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater's rule: with attachToRoot false and a non-null root, root
        // supplies only layout parameters.
        return ViewDataBinding.<FeedbackBuriedActivityBinding>inflateInternal(inflater, R.layout.feedback_buried_activity, root, attachToRoot, component);
    }
    @NonNull
    public static FeedbackBuriedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackBuriedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root, so the inflated view gets no parent and no parent layout parameters.
        return ViewDataBinding.<FeedbackBuriedActivityBinding>inflateInternal(inflater, R.layout.feedback_buried_activity, null, false, component);
    }
    @NonNull
    public static FeedbackBuriedActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FeedbackBuriedActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated view, checked against the feedback_buried_activity layout id.
        return (FeedbackBuriedActivityBinding)bind(component, view, R.layout.feedback_buried_activity);
    }
}
