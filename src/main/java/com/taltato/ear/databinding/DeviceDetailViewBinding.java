/*
 * Binds the device_detail_view layout and exposes the bindings of its three included sub-layouts
 * as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.device_detail_view. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). bind works on a view tree that is already inflated
 * instead of creating a new one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

@SuppressWarnings("unchecked")
public abstract class DeviceDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final DetailArrowStyleLayoutBinding arrowStyle;

  @NonNull
  public final DetailDefaultStyleLayoutBinding defaultStyle;

  @NonNull
  public final DetailSwitchStyleLayoutBinding switchStyle;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The three child
   * bindings are filled in by the subclass from its mapped view array.
   */
  protected DeviceDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailArrowStyleLayoutBinding arrowStyle, DetailDefaultStyleLayoutBinding defaultStyle,
      DetailSwitchStyleLayoutBinding switchStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowStyle = arrowStyle;
    this.defaultStyle = defaultStyle;
    this.switchStyle = switchStyle;
  }

  @NonNull
  public static DeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDetailViewBinding>inflateInternal(inflater, R.layout.device_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout root is returned without being
    // attached to anything.
    return ViewDataBinding.<DeviceDetailViewBinding>inflateInternal(inflater, R.layout.device_detail_view, null, false, component);
  }

  public static DeviceDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is looked up by this layout id and cast, so the view must have been inflated from
    // device_detail_view.
    return (DeviceDetailViewBinding)bind(component, view, R.layout.device_detail_view);
  }
}
