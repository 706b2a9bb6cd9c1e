/*
 * Binds the espeon_control_case_operation_activity layout to code by holding final references to
 * its views, including a LottieAnimationView. It also holds the ControlViewModel and
 * ControlCaseOperationActivity variables that the layout's expressions use. Static inflate
 * overloads create the layout, and bind overloads attach to an inflated view, both resolving
 * through ViewDataBinding with this layout resource. The variable setters are abstract so that the
 * concrete subclass can record each change and schedule a rebind.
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
import com.taltato.espeon.control.ControlCaseOperationActivity;
import com.taltato.espeon.control.ControlViewModel;

public abstract class EspeonControlCaseOperationActivityBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is assigned once in the constructor from the views the
   * subclass located in the inflated layout.
   */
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
   * The subclass's setViewModel assigns this field and flags the change; getViewModel only returns
   * the stored reference.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Holds the activity that handles view events for this layout; it is null until setEventHandler
   * is called.
   */
  @Bindable
  protected ControlCaseOperationActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; each view
   * argument is stored in the public field of the same name.
   */
  protected EspeonControlCaseOperationActivityBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlCaseOperationActivity eventHandler);

  @Nullable
  public ControlCaseOperationActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses DataBindingUtil's default component; the overload that takes a component is deprecated,
   * so callers should use this one.
   */
  @NonNull
  public static EspeonControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EspeonControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<EspeonControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.espeon_control_case_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EspeonControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EspeonControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout parameters until the
    // caller places it.
    return ViewDataBinding.<EspeonControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.espeon_control_case_operation_activity, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated, using the default component.
   */
  public static EspeonControlCaseOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EspeonControlCaseOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding class ViewDataBinding.bind creates, and that
    // is what makes the cast to this type work.
    return (EspeonControlCaseOperationActivityBinding)bind(component, view, R.layout.espeon_control_case_operation_activity);
  }
}
