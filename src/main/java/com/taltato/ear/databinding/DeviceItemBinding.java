package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.MyCheckBox;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;
import com.taltato.smart.widgets.entity.WidgetSelectItem;

/**
 * Binding for device_item. The single variable data drives the checkbox, the two images and the
 * name text.
 */
@SuppressWarnings("unchecked")
public abstract class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final MyCheckBox checkDeviceBox;

  @NonNull
  public final RoundRelativeLayout deviceIvRelative;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetCircle;

  @NonNull
  public final ImageView widgetDeviceIv;

  @NonNull
  public final TextView widgetDeviceTv;

  /**
   * Written by setData in the subclass, which also marks the binding dirty.
   */
  @Bindable
  protected WidgetSelectItem mData;

  protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCheckBox checkDeviceBox, RoundRelativeLayout deviceIvRelative, RelativeLayout rootView,
      ImageView widgetCircle, ImageView widgetDeviceIv, TextView widgetDeviceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkDeviceBox = checkDeviceBox;
    this.deviceIvRelative = deviceIvRelative;
    this.rootView = rootView;
    this.widgetCircle = widgetCircle;
    this.widgetDeviceIv = widgetDeviceIv;
    this.widgetDeviceTv = widgetDeviceTv;
  }

  /**
   * Null is accepted; the views then fall back to unchecked, hidden images, resource 0 and null
   * text.
   */
  public abstract void setData(@Nullable WidgetSelectItem data);

  @Nullable
  public WidgetSelectItem getData() {
    // Returns the last value passed to setData, or null before any call.
    return mData;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast result depends on attachToRoot only as far as LayoutInflater decides whether the
    // view is added to root.
    return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the view.
    return ViewDataBinding.<DeviceItemBinding>inflateInternal(inflater, R.layout.device_item, null, false, component);
  }

  public static DeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from device_item.
    return (DeviceItemBinding)bind(component, view, R.layout.device_item);
  }
}
