/*
 * Holds the divider and the left and right buttons of the os_advanced_buttons layout. It carries a
 * HeaderViewModel and a BluetoothDetailsFragment event handler as bindable variables with abstract
 * setters. The static inflate and bind methods build the binding with the default DataBindingUtil
 * component or with one that is passed in.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.os.device.bluetooth.BluetoothDetailsFragment;
import com.taltato.os.device.bluetooth.adapter.HeaderViewModel;

public abstract class OsAdvancedButtonsBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @Bindable
  protected HeaderViewModel mViewModel;

  /**
   * Null until a concrete setEventHandler stores a value; getEventHandler only returns this field.
   */
  @Bindable
  protected BluetoothDetailsFragment mEventHandler;

  protected OsAdvancedButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, Button leftButton, Button rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

  @Nullable
  public HeaderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left to the concrete binding, which decides how the handler reaches the views.
   */
  public abstract void setEventHandler(@Nullable BluetoothDetailsFragment eventHandler);

  @Nullable
  public BluetoothDetailsFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates os_advanced_buttons with root's layout parameters, and the view becomes a child of
    // root only when attachToRoot is true.
    return ViewDataBinding.<OsAdvancedButtonsBinding>inflateInternal(inflater, R.layout.os_advanced_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static OsAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is returned detached and the caller must add it.
    return ViewDataBinding.<OsAdvancedButtonsBinding>inflateInternal(inflater, R.layout.os_advanced_buttons, null, false, component);
  }

  public static OsAdvancedButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsAdvancedButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from os_advanced_buttons, or the cast of the base bind result fails.
    return (OsAdvancedButtonsBinding)bind(component, view, R.layout.os_advanced_buttons);
  }
}
