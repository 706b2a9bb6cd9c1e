/*
 * Base binding for the flaffy_control_operation_activity layout. It exposes the layout's views as
 * final fields, including two Lottie animation views, two Space views, a RecyclerView for
 * operations and the title, left and right image and text views. It also holds two bindable
 * variables: a ControlViewModel and the ControlOperationActivity that acts as event handler. The
 * setters are abstract and left to the concrete subclass; the getters only read the protected
 * fields back. The static inflate and bind overloads work as in the other layout bindings: the
 * component-less forms use DataBindingUtil's default component and the deprecated forms pass this
 * layout id to ViewDataBinding.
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
import com.taltato.ear.flaffy.control.ControlOperationActivity;
import com.taltato.ear.flaffy.control.ControlViewModel;

public abstract class FlaffyControlOperationActivityBinding extends ViewDataBinding {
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
   * This is written only by the subclass's setViewModel, and getViewModel returns null until that
   * has been called.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * The activity instance itself serves as the event handler. It is stored here by the subclass
   * setter and read back by getEventHandler.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * Subclasses pass each resolved view in exactly this parameter order; swapping two views of the
   * same type, such as ivLeft and ivRight, would compile but bind the wrong view.
   */
  protected FlaffyControlOperationActivityBinding(Object _bindingComponent, View _root,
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
   * The subclass decides what storing the model triggers. After the call, getViewModel returns the
   * value it stored.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This is the same contract as setViewModel, but for the activity that handles events.
   */
  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static FlaffyControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so changes made to it later apply to later
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlaffyControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete subclass chosen for this layout id is returned, typed as this abstract base.
    return ViewDataBinding.<FlaffyControlOperationActivityBinding>inflateInternal(inflater, R.layout.flaffy_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlaffyControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the caller must attach the root view itself, for example
    // with setContentView.
    return ViewDataBinding.<FlaffyControlOperationActivityBinding>inflateInternal(inflater, R.layout.flaffy_control_operation_activity, null, false, component);
  }

  public static FlaffyControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlaffyControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is this one; the lookup is keyed by the layout id passed
    // here.
    return (FlaffyControlOperationActivityBinding)bind(component, view, R.layout.flaffy_control_operation_activity);
  }
}
