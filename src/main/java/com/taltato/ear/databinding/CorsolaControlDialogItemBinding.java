/*
 * Gives typed access to the control dialog item layout, which exposes no views, only three
 * bindable variables. These are a ControlItemViewModel item model, a shared
 * ControlOperationViewModel and a ControlOperationActivity event handler. The concrete binding
 * implements the abstract setters to store each value and schedule a rebind. It reads the view
 * model's observable fields into the item's views and passes the variables to the handler's click
 * methods. The static inflate and bind overloads route to the library with this layout id.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltato.ear.R;
import com.taltato.earbase.control.ControlItemViewModel;
import com.taltato.earbase.control.ControlOperationViewModel;
import com.taltato.corsola.control.ControlOperationActivity;

public abstract class CorsolaControlDialogItemBinding extends ViewDataBinding {
  /**
   * Not read when views are refreshed; it only travels with click events to the handler.
   */
  @Bindable
  protected ControlItemViewModel mItemViewModel;

  @Bindable
  protected ControlOperationViewModel mViewModel;

  /**
   * When this is null, clicks on the item are ignored.
   */
  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * There are no view fields: every view of this layout is held privately by the concrete class.
   */
  protected CorsolaControlDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(@Nullable ControlItemViewModel itemViewModel);

  @Nullable
  public ControlItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setViewModel(@Nullable ControlOperationViewModel viewModel);

  @Nullable
  public ControlOperationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static CorsolaControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CorsolaControlDialogItemBinding>inflateInternal(inflater, R.layout.corsola_control_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static CorsolaControlDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CorsolaControlDialogItemBinding>inflateInternal(inflater, R.layout.corsola_control_dialog_item, null, false, component);
  }

  public static CorsolaControlDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CorsolaControlDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CorsolaControlDialogItemBinding)bind(component, view, R.layout.corsola_control_dialog_item);
  }
}
