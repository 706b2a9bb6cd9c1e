/*
 * Connects the views of the ear_color_control_operation_activity layout to typed, final fields and
 * holds a ControlViewModel and a ControlOperationActivity as bindable variables for the layout's
 * expressions. Callers get an instance either from an inflate overload, which builds the view tree
 * and the binding together, or from bind, which wraps a view tree that was already inflated from
 * the same layout. The setters are abstract, so a concrete subclass decides how the protected
 * fields are filled and refreshed. The getters only read those fields back.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.taltato.ear.R;
import com.taltato.ear.color.control.ControlOperationActivity;
import com.taltato.ear.color.control.ControlViewModel;

/**
 * Every view field is assigned once in the constructor, so the references stay fixed for the
 * binding's lifetime. Only the two bindable variables can change afterwards.
 */
public abstract class EarColorControlOperationActivityBinding extends ViewDataBinding {
  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LottieAnimationView leftLottie;

  @NonNull
  public final LinearLayoutCompat llOperation;

  @NonNull
  public final LottieAnimationView rightLottie;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stays null until the subclass's setViewModel stores a value, so getViewModel can return null.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * The view arguments are stored exactly as passed. _localFieldCount goes to the ViewDataBinding
   * superclass, which uses it to size its tracking of observed fields.
   */
  protected EarColorControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, AppCompatImageView ivTitle, LottieAnimationView leftLottie,
      LinearLayoutCompat llOperation, LottieAnimationView rightLottie, RecyclerView rvOperation,
      Space spaceLeft, Space spaceRight, AppCompatTextView tvLeft, AppCompatTextView tvRight,
      AppCompatTextView tvTitle) {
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

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarColorControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so the deprecated component overload is
    // reached only through this delegation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like LayoutInflater, the root supplies layout params for the top view and is attached to
    // only when attachToRoot is true.
    return ViewDataBinding.<EarColorControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_color_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarColorControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the layout_ attributes on the layout's top element have
    // no parent to resolve against, so the caller must add the view to a container later.
    return ViewDataBinding.<EarColorControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_color_control_operation_activity, null, false, component);
  }

  public static EarColorControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass result to this type, so the view passed in is expected to come from
    // ear_color_control_operation_activity.
    return (EarColorControlOperationActivityBinding)bind(component, view, R.layout.ear_color_control_operation_activity);
  }
}
