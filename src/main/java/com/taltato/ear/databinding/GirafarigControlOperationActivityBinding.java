/*
 * An abstract data-binding base for the girafarig_control_operation_activity layout. It holds
 * final references to the fourteen views the layout exposes, plus two bindable variables: a
 * ControlViewModel and a ControlOperationActivity event handler. A generated subclass implements
 * the two abstract setters. Every static inflate and bind helper resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id. When no component is passed, the
 * helpers use DataBindingUtil.getDefaultComponent().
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
import com.taltato.girafarig.control.ControlOperationActivity;
import com.taltato.girafarig.control.ControlViewModel;

public abstract class GirafarigControlOperationActivityBinding extends ViewDataBinding {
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
   * Written only through the subclass's setViewModel; getViewModel returns null until that setter
   * has stored a value.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Like mViewModel, read back by getEventHandler and assigned by the subclass's setEventHandler.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * The subclass passes views it has already resolved from the layout; _localFieldCount sets how
   * many observable slots the base class tracks.
   */
  protected GirafarigControlOperationActivityBinding(Object _bindingComponent, View _root,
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
   * Implemented by the subclass, which decides how storing the model marks bindings dirty.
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

  @NonNull
  public static GirafarigControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<GirafarigControlOperationActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigControlOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root view's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<GirafarigControlOperationActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_operation_activity, null, false, component);
  }

  @NonNull
  public static GirafarigControlOperationActivityBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding registered for this layout id being a subclass of this type.
    return (GirafarigControlOperationActivityBinding)bind(component, view, R.layout.girafarig_control_operation_activity);
  }
}
