/*
 * Holds the views of the nothing_ear_widget_config_activity layout together with two bindable
 * variables: an event handler of the widget config activity type and an EarWidgetsViewModel. The
 * setters are abstract, so a concrete subclass decides how setting a variable marks bindings dirty
 * and schedules a rebind. The getters here only return the protected fields that the subclass
 * writes. The static inflate and bind factories tie the class to that layout resource, and the
 * component-free overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.smart.widgets.config.EarWidgetsViewModel;
import com.taltato.smart.widgets.nothing.NothingEarWidgetConfigActivity;

public abstract class NothingEarWidgetConfigActivityBinding extends ViewDataBinding {
  /**
   * Both variables stay null until their setter is called, so anything that reads them through the
   * getters must allow for null.
   */
  @Bindable
  protected NothingEarWidgetConfigActivity mEventHandler;

  @Bindable
  protected EarWidgetsViewModel mViewModel;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final TextView pairNewDevice;

  @NonNull
  public final TextView selectTitle;

  /**
   * Only these four views are exposed as fields, and a subclass must supply them in this parameter
   * order.
   */
  protected NothingEarWidgetConfigActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deviceList, ImageView noticeImage,
      TextView pairNewDevice, TextView selectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.noticeImage = noticeImage;
    this.pairNewDevice = pairNewDevice;
    this.selectTitle = selectTitle;
  }

  /**
   * getEventHandler returns whatever the implementing setter stored in mEventHandler.
   */
  public abstract void setEventHandler(@Nullable NothingEarWidgetConfigActivity eventHandler);

  @Nullable
  public NothingEarWidgetConfigActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * getViewModel returns whatever the implementing setter stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable EarWidgetsViewModel viewModel);

  @Nullable
  public EarWidgetsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NothingEarWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NothingEarWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root, when non-null, only for
    // layout parameters.
    return ViewDataBinding.<NothingEarWidgetConfigActivityBinding>inflateInternal(inflater, R.layout.nothing_ear_widget_config_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NothingEarWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NothingEarWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that has no parent layout
    // parameters.
    return ViewDataBinding.<NothingEarWidgetConfigActivityBinding>inflateInternal(inflater, R.layout.nothing_ear_widget_config_activity, null, false, component);
  }

  public static NothingEarWidgetConfigActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NothingEarWidgetConfigActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from nothing_ear_widget_config_activity.
    return (NothingEarWidgetConfigActivityBinding)bind(component, view, R.layout.nothing_ear_widget_config_activity);
  }
}
