/*
 * Declares the typed view handles and the two binding variables for the
 * ear_two_control_operation_activity layout, and leaves the variable setters abstract for the
 * implementing subclass. Callers get an instance through inflate, which inflates the layout and
 * resolves the binding through a DataBindingUtil component, or through bind on a view already
 * inflated from that layout. Either path ends in the subclass constructor, which fills these final
 * view fields once. The subclass reads the protected handler and view model fields when it binds
 * values and dispatches clicks.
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
import com.taltato.ear.two.control.ControlOperationActivity;
import com.taltato.ear.two.control.ControlViewModel;

public abstract class EarTwoControlOperationActivityBinding extends ViewDataBinding {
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
   * Written only through setEventHandler and read when a click is dispatched, so a null handler
   * makes clicks do nothing.
   */
  @Nullable
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * Source of every observable value the layout shows; while it is null, the bound views receive
   * null values.
   */
  @Nullable
  @Bindable
  protected ControlViewModel mViewModel;

  protected EarTwoControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, AppCompatImageView ivTitle, LottieAnimationView leftLottie,
      LinearLayoutCompat llOperation, LottieAnimationView rightLottie, RecyclerView rvOperation,
      Space spaceLeft, Space spaceRight, AppCompatTextView tvLeft, AppCompatTextView tvRight,
      AppCompatTextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // listeners for.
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

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true the new views are added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static EarTwoControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EarTwoControlOperationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ear_two_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout parameters.
    return (EarTwoControlOperationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ear_two_control_operation_activity, null, false, component);
  }

  /**
   * The view should be the root of a hierarchy inflated from this layout, since the binding is
   * resolved for that layout id.
   */
  public static EarTwoControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwoControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarTwoControlOperationActivityBinding)bind(component, view, R.layout.ear_two_control_operation_activity);
  }
}
