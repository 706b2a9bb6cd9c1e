/*
 * Holds typed references to the two views of the Bluetooth detail screen layout, a content
 * ConstraintLayout and a RecyclerView. It creates the binding either by inflating
 * os_activity_bluetooth_detail or by binding a view already inflated from it.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;

public abstract class OsActivityBluetoothDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvDetail;

  /**
   * The local field count goes to the base class, while the subclass supplies the view instances
   * it located in the layout.
   */
  protected OsActivityBluetoothDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, RecyclerView rvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.rvDetail = rvDetail;
  }

  @NonNull
  public static OsActivityBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
    // view is added to root or root only supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsActivityBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsActivityBluetoothDetailBinding>inflateInternal(inflater, R.layout.os_activity_bluetooth_detail, root, attachToRoot, component);
  }

  @NonNull
  public static OsActivityBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsActivityBluetoothDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the view gets no layout parameters from a parent and
    // must be added by the caller.
    return ViewDataBinding.<OsActivityBluetoothDetailBinding>inflateInternal(inflater, R.layout.os_activity_bluetooth_detail, null, false, component);
  }

  public static OsActivityBluetoothDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsActivityBluetoothDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from os_activity_bluetooth_detail, and the layout id
    // tells the base bind which binding to produce.
    return (OsActivityBluetoothDetailBinding)bind(component, view, R.layout.os_activity_bluetooth_detail);
  }
}
