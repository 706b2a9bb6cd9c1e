/*
 * Binding for the ear_two_control_dialog_item layout, exposing its single title TextView and three
 * variables: a ControlOperationViewModel, a ControlItemViewModel and a ControlOperationActivity
 * handler. The setters are abstract, so an implementing subclass must record each value and
 * schedule a rebind. All inflate and bind overloads resolve that layout id through
 * ViewDataBinding. The ControlItemViewModel here comes from com.taltato.ear.two.control, not the
 * earbase type of the same name used by EarTwoControlItemBinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.two.control.ControlItemViewModel;
import com.taltato.ear.two.control.ControlOperationActivity;
import com.taltato.earbase.control.ControlOperationViewModel;

public abstract class EarTwoControlDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notTitle;

  /**
   * View model of the screen that owns the dialog, shared by every item; null until setViewModel.
   */
  @Bindable
  protected ControlOperationViewModel mViewModel;

  /**
   * Per-row data, distinct from mViewModel, so one dialog model can back many rows.
   */
  @Bindable
  protected ControlItemViewModel mItemViewModel;

  /**
   * Receives this row's interactions; null until setEventHandler.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * The only stored view is the title; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected EarTwoControlDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notTitle = notTitle;
  }

  public abstract void setViewModel(@Nullable ControlOperationViewModel viewModel);

  @Nullable
  public ControlOperationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the implementation can mark the row dirty; the getter just returns the last value
   * set.
   */
  public abstract void setItemViewModel(@Nullable ControlItemViewModel itemViewModel);

  @Nullable
  public ControlItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarTwoControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false gives the row the parent's layout params without adding
    // it, the usual form inside a list adapter.
    return ViewDataBinding.<EarTwoControlDialogItemBinding>inflateInternal(inflater, R.layout.ear_two_control_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoControlDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row's root layout params are not resolved against any container.
    return ViewDataBinding.<EarTwoControlDialogItemBinding>inflateInternal(inflater, R.layout.ear_two_control_dialog_item, null, false, component);
  }

  public static EarTwoControlDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwoControlDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an ear_two_control_dialog_item layout for the cast to hold.
    return (EarTwoControlDialogItemBinding)bind(component, view, R.layout.ear_two_control_dialog_item);
  }
}
