/*
 * Declares the binding type for the switch row layout. It exposes the title and summary text
 * views, holds the view model and handler variables for a subclass to bind, and offers static
 * factories that either inflate the layout or bind an existing view.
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
import com.taltato.os.device.bluetooth.BluetoothDetailsFragment;
import com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel;

public abstract class OsDetailSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * Written only through the abstract setters; the getters return whatever was last set, including
   * null.
   */
  @Bindable
  protected SwitchItemViewModel mViewModel;

  @Bindable
  protected BluetoothDetailsFragment mEventHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected OsDetailSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView summary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summary = summary;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SwitchItemViewModel viewModel);

  @Nullable
  public SwitchItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable BluetoothDetailsFragment eventHandler);

  @Nullable
  public BluetoothDetailsFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsDetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component; the deprecated overloads let a caller pass its
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout parameters and the root stays
    // detached.
    return ViewDataBinding.<OsDetailSwitchItemBinding>inflateInternal(inflater, R.layout.os_detail_switch_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsDetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is unattached.
    return ViewDataBinding.<OsDetailSwitchItemBinding>inflateInternal(inflater, R.layout.os_detail_switch_item, null, false, component);
  }

  public static OsDetailSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsDetailSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from os_detail_switch_item and casts the result to this type.
    return (OsDetailSwitchItemBinding)bind(component, view, R.layout.os_detail_switch_item);
  }
}
