/*
 * Declares the typed view handles and two bindable variables for the operation screen layout, plus
 * static factories that inflate or bind that layout. Subclasses supply the setters, which store
 * the model or handler and trigger a rebind; the getters return whatever was last stored. The
 * inflate and bind overloads without a component fall back to DataBindingUtil's default component,
 * and every overload resolves the same layout resource.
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

public abstract class EspeonControlOperationActivityBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Current view model, null until setViewModel is called.
     */
    @Bindable
    protected com.taltato.espeon.control.ControlViewModel mViewModel;
    /**
     * Screen whose handlers the layout invokes, null until setEventHandler is called.
     */
    @Bindable
    protected com.taltato.espeon.control.ControlOperationActivity mEventHandler;
    @NonNull
    public final android.view.View centerLine;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTitle;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView leftLottie;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llOperation;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView rightLottie;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOperation;
    @NonNull
    public final android.widget.Space spaceLeft;
    @NonNull
    public final android.widget.Space spaceRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Stores the views the subclass pulled from the inflated layout; _localFieldCount tells the
     * base how many observable slots to track.
     */
    protected EspeonControlOperationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View centerLine, androidx.constraintlayout.widget.ConstraintLayout clTop, androidx.appcompat.widget.AppCompatImageView ivLeft, androidx.appcompat.widget.AppCompatImageView ivRight, androidx.appcompat.widget.AppCompatImageView ivTitle, com.airbnb.lottie.LottieAnimationView leftLottie, androidx.appcompat.widget.LinearLayoutCompat llOperation, com.airbnb.lottie.LottieAnimationView rightLottie, androidx.recyclerview.widget.RecyclerView rvOperation, android.widget.Space spaceLeft, android.widget.Space spaceRight, androidx.appcompat.widget.AppCompatTextView tvLeft, androidx.appcompat.widget.AppCompatTextView tvRight, androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerLine = centerLine;
        this.clTop = clTop;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivTitle = ivTitle;
        this.leftLottie = leftLottie;
        this.llOperation = llOperation;
        this.rightLottie = rightLottie;
        this.rvOperation = rvOperation;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }
    //getters and setters
    public abstract void setViewModel(@Nullable com.taltato.espeon.control.ControlViewModel ViewModel);
    @Nullable
    public com.taltato.espeon.control.ControlViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setEventHandler(@Nullable com.taltato.espeon.control.ControlOperationActivity EventHandler);
    @Nullable
    public com.taltato.espeon.control.ControlOperationActivity getEventHandler() {
        return mEventHandler;
    }

    @NonNull
    public static EspeonControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false the view is sized against root but
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EspeonControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<EspeonControlOperationActivityBinding>inflateInternal(inflater, R.layout.espeon_control_operation_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EspeonControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters on the root view are not resolved against
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EspeonControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false attach, matching the single-argument overload above.
        return ViewDataBinding.<EspeonControlOperationActivityBinding>inflateInternal(inflater, R.layout.espeon_control_operation_activity, null, false, bindingComponent);
    }
    @NonNull
    public static EspeonControlOperationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EspeonControlOperationActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if view was inflated from this same layout; the base bind looks the
        // binding up by layout id.
        return (EspeonControlOperationActivityBinding)bind(bindingComponent, view, R.layout.espeon_control_operation_activity);
    }
}
