/*
 * Exposes the eleven views of the os_advanced_bt_entity_header layout: the battery icon and texts,
 * the header and entity titles and summary, and the left, middle and right containers. It also
 * carries two bindable variables, a HeaderViewModel and a BluetoothDetailsFragment that acts as
 * the event handler. The setters are abstract and are left to a concrete subclass, while the
 * getters return whatever is held in the protected fields. The static inflate and bind methods
 * build the binding from that layout, using either the default DataBindingUtil component or one
 * that is passed in.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.os.device.bluetooth.BluetoothDetailsFragment;
import com.taltato.os.device.bluetooth.adapter.HeaderViewModel;

public abstract class OsAdvancedBtEntityHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBatteryIcon;

  @NonNull
  public final TextView btBatteryPrediction;

  @NonNull
  public final TextView btBatterySummary;

  @NonNull
  public final LinearLayout entityHeader;

  @NonNull
  public final TextView entityHeaderSummary;

  @NonNull
  public final TextView entityHeaderTitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutRight;

  @Bindable
  protected HeaderViewModel mViewModel;

  @Bindable
  protected BluetoothDetailsFragment mEventHandler;

  /**
   * Each view argument is stored as a final field, so the references are fixed for the life of the
   * binding.
   */
  protected OsAdvancedBtEntityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btBatteryIcon, TextView btBatteryPrediction, TextView btBatterySummary,
      LinearLayout entityHeader, TextView entityHeaderSummary, TextView entityHeaderTitle,
      ImageView headerIcon, TextView headerTitle, LinearLayout layoutLeft, LinearLayout layoutMiddle,
      LinearLayout layoutRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBatteryIcon = btBatteryIcon;
    this.btBatteryPrediction = btBatteryPrediction;
    this.btBatterySummary = btBatterySummary;
    this.entityHeader = entityHeader;
    this.entityHeaderSummary = entityHeaderSummary;
    this.entityHeaderTitle = entityHeaderTitle;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.layoutLeft = layoutLeft;
    this.layoutMiddle = layoutMiddle;
    this.layoutRight = layoutRight;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

  @Nullable
  public HeaderViewModel getViewModel() {
    // Returns the current mViewModel, which is null before any value is stored.
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable BluetoothDetailsFragment eventHandler);

  @Nullable
  public BluetoothDetailsFragment getEventHandler() {
    // Returns the current mEventHandler, which is null until the concrete setter stores a handler.
    return mEventHandler;
  }

  @NonNull
  public static OsAdvancedBtEntityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated header becomes a child
    // of root or only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsAdvancedBtEntityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsAdvancedBtEntityHeaderBinding>inflateInternal(inflater, R.layout.os_advanced_bt_entity_header, root, attachToRoot, component);
  }

  @NonNull
  public static OsAdvancedBtEntityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsAdvancedBtEntityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the header is returned detached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<OsAdvancedBtEntityHeaderBinding>inflateInternal(inflater, R.layout.os_advanced_bt_entity_header, null, false, component);
  }

  public static OsAdvancedBtEntityHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsAdvancedBtEntityHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from os_advanced_bt_entity_header, since the result of the base bind is
    // cast to this type.
    return (OsAdvancedBtEntityHeaderBinding)bind(component, view, R.layout.os_advanced_bt_entity_header);
  }
}
