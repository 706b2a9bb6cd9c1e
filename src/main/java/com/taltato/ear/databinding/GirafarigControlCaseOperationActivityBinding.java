/*
 * Abstract binding for the girafarig_control_case_operation_activity layout. It holds final
 * references to eight of that layout's views, including a Lottie animation view and a
 * RecyclerView, plus two bindable variables: a shared ControlViewModel and a
 * ControlCaseOperationActivity as event handler. The inflate overloads without a component
 * delegate, with DataBindingUtil.getDefaultComponent(), to overloads that inflate
 * R.layout.girafarig_control_case_operation_activity through ViewDataBinding.inflateInternal. bind
 * wraps an already inflated view tree. The setters are abstract, and the getters return the
 * protected fields as last set.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.taltato.girafarig.control.ControlCaseOperationActivity;
import com.taltato.girafarig.control.ControlViewModel;

public abstract class GirafarigControlCaseOperationActivityBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView caseLottie;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayoutCompat llOperation;

  @NonNull
  public final RecyclerView rvOperation;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The same view-model type as the control screen's binding. It is only written through a
   * subclass's setViewModel.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Null until set. A subclass decides whether a null handler disables clicks.
   */
  @Bindable
  protected ControlCaseOperationActivity mEventHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks. The views
   * are passed in already found.
   */
  protected GirafarigControlCaseOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView caseLottie, ConstraintLayout clTop,
      AppCompatImageView ivLeft, AppCompatImageView ivTitle, LinearLayoutCompat llOperation,
      RecyclerView rvOperation, AppCompatTextView tvLeft, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caseLottie = caseLottie;
    this.clTop = clTop;
    this.ivLeft = ivLeft;
    this.ivTitle = ivTitle;
    this.llOperation = llOperation;
    this.rvOperation = rvOperation;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store into mViewModel, because getViewModel returns that field directly.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store into mEventHandler, which getEventHandler reads.
   */
  public abstract void setEventHandler(@Nullable ControlCaseOperationActivity eventHandler);

  @Nullable
  public ControlCaseOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static GirafarigControlCaseOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the inflated root view.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlCaseOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GirafarigControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_case_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigControlCaseOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root view to the
   * caller.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlCaseOperationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GirafarigControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_case_operation_activity, null, false, component);
  }

  @NonNull
  public static GirafarigControlCaseOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding which layout's binding to build for the view, and the
   * result is cast to this type.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlCaseOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GirafarigControlCaseOperationActivityBinding)bind(component, view, R.layout.girafarig_control_case_operation_activity);
  }
}
