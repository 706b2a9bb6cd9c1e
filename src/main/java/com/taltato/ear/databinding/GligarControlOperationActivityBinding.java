/*
 * Declares the typed binding for the control-operation screen: public final references to fourteen
 * views of R.layout.gligar_control_operation_activity, plus two bindable variables, an event
 * handler and a view model. Callers get an instance through the static inflate or bind methods.
 * Each of those ends in ViewDataBinding.inflateInternal or bind, keyed on that layout id. A
 * concrete subclass fills the view fields through the constructor and implements the two setters
 * that carry variable changes into the views.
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
import com.taltato.gligar.control.ControlOperationActivity;
import com.taltato.gligar.control.ControlViewModel;

public abstract class GligarControlOperationActivityBinding extends ViewDataBinding {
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
   * Written through setEventHandler, which the subclass implements. The subclass reads it when a
   * click happens rather than during binding, and it may be null.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * Supplies the observable fields that drive the views. It may be null, in which case the
   * subclass binds null values to every dependent view.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Receives views that have already been located, in a fixed parameter order, and stores them.
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the control screen's subclass passes seven.
   */
  protected GligarControlOperationActivityBinding(Object _bindingComponent, View _root,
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
   * Abstract because the implementing class decides which dirty bit a new handler sets and whether
   * any view must be refreshed.
   */
  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Abstract for the same reason; the implementation marks the view-model-dependent views for
   * re-reading.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default binding component. root and attachToRoot keep LayoutInflater's usual
   * meaning: attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static GligarControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the overload above forwards here.
   */
  @NonNull
  @Deprecated
  public static GligarControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GligarControlOperationActivityBinding>inflateInternal(inflater, R.layout.gligar_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GligarControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GligarControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated root detached, with no parent
    // layout params applied.
    return ViewDataBinding.<GligarControlOperationActivityBinding>inflateInternal(inflater, R.layout.gligar_control_operation_activity, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from gligar_control_operation_activity, because the
   * lookup below is keyed on that layout id.
   */
  public static GligarControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GligarControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this binding
    // type.
    return (GligarControlOperationActivityBinding)bind(component, view, R.layout.gligar_control_operation_activity);
  }
}
