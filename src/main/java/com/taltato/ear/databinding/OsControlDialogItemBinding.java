/*
 * Declares the binding for one row of the control dialog, carrying three variables: the row's
 * ControlGestureViewModel, a shared ControlOperationViewModel and a ControlOperationActivity that
 * takes clicks. The setters are abstract so the concrete binding can mark its own dirty bits, and
 * the getters read the protected fields directly. All static inflate and bind entry points end in
 * one library call with R.layout.os_control_dialog_item, filling in the default component when the
 * caller gives none.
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
import com.taltato.earbase.control.ControlGestureViewModel;
import com.taltato.earbase.control.ControlOperationViewModel;
import com.taltato.earbase.os.control.ControlOperationActivity;

public abstract class OsControlDialogItemBinding extends ViewDataBinding {
  /**
   * Stays null until setItemViewModel runs, and getItemViewModel returns it without a check.
   */
  @Bindable
  protected ControlGestureViewModel mItemViewModel;

  @Bindable
  protected ControlOperationViewModel mViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * No views are passed up; only the count of observed fields reaches the superclass.
   */
  protected OsControlDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(@Nullable ControlGestureViewModel itemViewModel);

  @Nullable
  public ControlGestureViewModel getItemViewModel() {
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
  public static OsControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout under root and returns the binding the library builds for it.
    return ViewDataBinding.<OsControlDialogItemBinding>inflateInternal(inflater, R.layout.os_control_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the row comes back detached, and the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<OsControlDialogItemBinding>inflateInternal(inflater, R.layout.os_control_dialog_item, null, false, component);
  }

  public static OsControlDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsControlDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of os_control_dialog_item.
    return (OsControlDialogItemBinding)bind(component, view, R.layout.os_control_dialog_item);
  }
}
