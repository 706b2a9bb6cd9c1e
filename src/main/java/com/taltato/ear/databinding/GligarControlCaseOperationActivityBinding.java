/*
 * Declares the typed holder for the views of the gligar_control_case_operation_activity layout,
 * which include a Lottie animation view, an operation list and the container around it. It also
 * holds two layout variables: a ControlViewModel of the same type the control screen uses, and a
 * ControlCaseOperationActivity as event handler. Instances come from the static inflate or bind
 * methods, which pass the layout id to ViewDataBinding so that it builds the matching concrete
 * binding. View fields are set once in the constructor. The setters are abstract and are left to
 * the concrete binding to store the value and schedule a rebind, while the getters return what is
 * stored.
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
import com.taltato.gligar.control.ControlCaseOperationActivity;
import com.taltato.gligar.control.ControlViewModel;

public abstract class GligarControlCaseOperationActivityBinding extends ViewDataBinding {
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
   * Holds the last value given to setViewModel; it is null until then.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Holds the click handler for this screen, whose type differs from the control screen's handler
   * although the view model type is the same.
   */
  @Bindable
  protected ControlCaseOperationActivity mEventHandler;

  /**
   * Receives the views the concrete binding has already found in the inflated layout, plus the
   * count of observable fields it listens to.
   */
  protected GligarControlCaseOperationActivityBinding(Object _bindingComponent, View _root,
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

  @NonNull
  public static GligarControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this screen's layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<GligarControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.gligar_control_case_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GligarControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarControlCaseOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<GligarControlCaseOperationActivityBinding>inflateInternal(inflater, R.layout.gligar_control_case_operation_activity, null, false, component);
  }

  public static GligarControlCaseOperationActivityBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GligarControlCaseOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id so that ViewDataBinding builds the binding class that belongs to this
    // layout for the given view.
    return (GligarControlCaseOperationActivityBinding)bind(component, view, R.layout.gligar_control_case_operation_activity);
  }
}
