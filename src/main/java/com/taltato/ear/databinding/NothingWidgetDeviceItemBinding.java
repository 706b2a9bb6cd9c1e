/*
 * Holds the views of one device row from the nothing_widget_device_item layout: four ImageViews, a
 * TextView and a RelativeLayout. It also holds a single bindable WidgetSelectItem. setData is
 * abstract, so a concrete subclass stores the item and schedules a rebind, and getData returns
 * what it stored. The static inflate overloads create a new row view, and bind attaches a binding
 * to an existing one.
 */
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

import com.taltato.ear.R;
import com.taltato.smart.widgets.entity.WidgetSelectItem;

public abstract class NothingWidgetDeviceItemBinding extends ViewDataBinding {
  /**
   * This stays null until setData is called, so anything that reads it through getData must allow
   * for null.
   */
  @Bindable
  protected WidgetSelectItem mData;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView newIv;

  @NonNull
  public final ImageView rightImage;

  /**
   * Despite its name, this is just one identified view stored by the constructor; getRoot()
   * returns the root view passed to the superclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView stereoIv;

  @NonNull
  public final TextView widgetDeviceTv;

  /**
   * Views are stored exactly as passed, so a subclass must keep this parameter order.
   */
  protected NothingWidgetDeviceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftImage, ImageView newIv, ImageView rightImage,
      RelativeLayout rootView, ImageView stereoIv, TextView widgetDeviceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.newIv = newIv;
    this.rightImage = rightImage;
    this.rootView = rootView;
    this.stereoIv = stereoIv;
    this.widgetDeviceTv = widgetDeviceTv;
  }

  /**
   * getData returns whatever the implementing setter stored in mData.
   */
  public abstract void setData(@Nullable WidgetSelectItem data);

  @Nullable
  public WidgetSelectItem getData() {
    return mData;
  }

  @NonNull
  public static NothingWidgetDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NothingWidgetDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root, when non-null, only for layout
    // parameters, which suits views that a container attaches itself.
    return ViewDataBinding.<NothingWidgetDeviceItemBinding>inflateInternal(inflater, R.layout.nothing_widget_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static NothingWidgetDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NothingWidgetDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no layout parameters from a container until it is added to one.
    return ViewDataBinding.<NothingWidgetDeviceItemBinding>inflateInternal(inflater, R.layout.nothing_widget_device_item, null, false, component);
  }

  public static NothingWidgetDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NothingWidgetDeviceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from nothing_widget_device_item.
    return (NothingWidgetDeviceItemBinding)bind(component, view, R.layout.nothing_widget_device_item);
  }
}
