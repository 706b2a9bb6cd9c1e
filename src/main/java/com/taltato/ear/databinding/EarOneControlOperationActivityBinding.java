/*
 * Declares the typed view fields and the two bindable variables of the control operation screen
 * layout, which the concrete binding subclass fills in. The static inflate and bind methods all
 * point at R.layout.ear_one_control_operation_activity and fall back to DataBindingUtil's default
 * component when none is given.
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
import com.taltato.ear.one.control.ControlOperationActivity;
import com.taltato.ear.one.control.ControlViewModel;

public abstract class EarOneControlOperationActivityBinding extends androidx.databinding.ViewDataBinding {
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
   * Read by getViewModel; only the subclass setter writes it and requests a rebind.
   */
  @Bindable
  protected ControlViewModel mViewModel;
  @Bindable
  protected ControlOperationActivity mEventHandler;
  /**
   * Called by the subclass with views already found in the layout; _localFieldCount sizes the
   * parent's table of observed fields.
   */
  protected EarOneControlOperationActivityBinding(Object _bindingComponent, View _root,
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

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarOneControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarOneControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view where it is needed.
    return ViewDataBinding.<EarOneControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_one_control_operation_activity, null, false, component);
  }

  @NonNull
  public static EarOneControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarOneControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once.
    return ViewDataBinding.<EarOneControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_one_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarOneControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EarOneControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to create for an already inflated view;
    // the result is cast to this type.
    return (EarOneControlOperationActivityBinding)bind(component, view, R.layout.ear_one_control_operation_activity);
  }
}
