/*
 * Declares the binding type for the os_fragment_bluetooth_detail layout, which exposes one
 * RecyclerView, rvDetail, and has no bindable variables. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated
 * from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the ones that take one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;

public abstract class OsFragmentBluetoothDetailBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor, so the list is reachable as soon as an inflate or bind call
   * returns.
   */
  @NonNull
  public final RecyclerView rvDetail;

  /**
   * The subclass supplies the RecyclerView from the views it maps; _localFieldCount is the number
   * of observable fields it may register.
   */
  protected OsFragmentBluetoothDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView rvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDetail = rvDetail;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static OsFragmentBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsFragmentBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsFragmentBluetoothDetailBinding>inflateInternal(inflater, R.layout.os_fragment_bluetooth_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller decides where the root view goes.
   */
  @NonNull
  public static OsFragmentBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsFragmentBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsFragmentBluetoothDetailBinding>inflateInternal(inflater, R.layout.os_fragment_bluetooth_detail, null, false, component);
  }

  /**
   * Wraps an existing view of the os_fragment_bluetooth_detail layout instead of inflating a new
   * one.
   */
  public static OsFragmentBluetoothDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentBluetoothDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OsFragmentBluetoothDetailBinding)bind(component, view, R.layout.os_fragment_bluetooth_detail);
  }
}
