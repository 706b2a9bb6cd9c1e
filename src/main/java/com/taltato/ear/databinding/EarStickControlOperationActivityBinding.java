/*
 * Declares the typed view fields and the two bindable variables for the operation screen layout, a
 * ControlViewModel and a ControlOperationActivity handler. Subclasses implement the setters and
 * the update logic. The static inflate and bind methods create instances for the
 * ear_stick_control_operation_activity layout. The two-argument and four-argument inflate forms
 * use the default component. The deprecated overloads take the component explicitly and call the
 * library's inflateInternal or bind.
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
import com.taltato.ear.stick.control.ControlOperationActivity;
import com.taltato.ear.stick.control.ControlViewModel;

public abstract class EarStickControlOperationActivityBinding extends ViewDataBinding {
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
   * Held here so getViewModel can return it; only the subclass setter assigns it and schedules the
   * rebind.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * Each view is stored exactly as passed and marked NonNull, so the subclass must supply every
   * view from the mapped layout. _localFieldCount sizes the observable slots in the base class.
   */
  protected EarStickControlOperationActivityBinding(Object _bindingComponent, View _root,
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
   * Implementations assign mViewModel, mark it dirty and request a rebind; null is allowed and
   * clears the bound data.
   */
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

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * binding's root view itself.
   */
  @NonNull
  public static EarStickControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarStickControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_stick_control_operation_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, the usual form for an activity's content view.
   */
  @NonNull
  public static EarStickControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EarStickControlOperationActivityBinding>inflateInternal(inflater, R.layout.ear_stick_control_operation_activity, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast assumes the view came from this same layout.
   */
  @NonNull
  public static EarStickControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarStickControlOperationActivityBinding)bind(component, view, R.layout.ear_stick_control_operation_activity);
  }
}
