/*
 * Gives typed access to the views of the corsola_control_operation_activity layout and to two
 * bindable variables: a ControlViewModel, and a ControlOperationActivity used as the event
 * handler. Callers get an instance from one of the static inflate or bind factories. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * hand R.layout.corsola_control_operation_activity to ViewDataBinding. The view fields are final
 * and set once in the constructor, while the two variables are assigned later through abstract
 * setters and read back through plain getters.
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
import com.taltato.corsola.control.ControlOperationActivity;
import com.taltato.corsola.control.ControlViewModel;
import com.taltato.ear.R;

/**
 * Abstract, so the factories return a concrete subclass, and that subclass supplies the bodies of
 * the two setters.
 */
public abstract class CorsolaControlOperationActivityBinding extends ViewDataBinding {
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

  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Same rules as mViewModel: it is null until assigned, and it is exposed to the layout as a
   * bindable property.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  protected CorsolaControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, AppCompatImageView ivTitle, LottieAnimationView leftLottie,
      LinearLayoutCompat llOperation, LottieAnimationView rightLottie, RecyclerView rvOperation,
      Space spaceLeft, Space spaceRight, AppCompatTextView tvLeft, AppCompatTextView tvRight,
      AppCompatTextView tvTitle) {
    // The binding component, root view and local field count go to ViewDataBinding first; the
    // remaining arguments then become the public view fields in the order they are declared.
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
   * Accepts null; how the new value reaches the layout is left to the subclass implementation.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    // Returns the field as stored, so the result is null if nothing has assigned it yet.
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static CorsolaControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so inflate(inflater, parent, false) runs as
    // inflate(inflater, parent, false, defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with true and a non-null root the
    // inflated layout is added to root, and with a null root it gets no parent layout params.
    return ViewDataBinding.<CorsolaControlOperationActivityBinding>inflateInternal(inflater, R.layout.corsola_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CorsolaControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned layout is detached and the caller decides
    // where to place it.
    return ViewDataBinding.<CorsolaControlOperationActivityBinding>inflateInternal(inflater, R.layout.corsola_control_operation_activity, null, false, component);
  }

  @NonNull
  public static CorsolaControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating; the cast holds only if that view
    // is the root of this layout.
    return (CorsolaControlOperationActivityBinding)bind(component, view, R.layout.corsola_control_operation_activity);
  }
}
