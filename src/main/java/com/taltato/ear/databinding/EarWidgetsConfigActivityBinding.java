/*
 * Declares the view fields and two bindable variables, an EarWidgetsConfigActivity handler and an
 * EarWidgetsViewModel, for the widgets config activity layout. It also provides static helpers
 * that inflate or bind that layout. A concrete subclass implements both setters and assigns the
 * views through the protected constructor.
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
import com.taltato.smart.widgets.config.EarWidgetsConfigActivity;
import com.taltato.smart.widgets.config.EarWidgetsViewModel;

public abstract class EarWidgetsConfigActivityBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ImageView noticeImage;

  @NonNull
  public final TextView pairNewDevice;

  @NonNull
  public final TextView selectTitle;

  /**
   * Written by the subclass's setEventHandler and returned unchanged by getEventHandler; it is
   * null until set.
   */
  @Bindable
  protected EarWidgetsConfigActivity mEventHandler;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
   * until set.
   */
  @Bindable
  protected EarWidgetsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register. The four views
   * are stored exactly as passed.
   */
  protected EarWidgetsConfigActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deviceList, ImageView noticeImage, TextView pairNewDevice,
      TextView selectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.noticeImage = noticeImage;
    this.pairNewDevice = pairNewDevice;
    this.selectTitle = selectTitle;
  }

  public abstract void setEventHandler(@Nullable EarWidgetsConfigActivity eventHandler);

  @Nullable
  public EarWidgetsConfigActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EarWidgetsViewModel viewModel);

  @Nullable
  public EarWidgetsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EarWidgetsConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarWidgetsConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarWidgetsConfigActivityBinding>inflateInternal(inflater, R.layout.ear_widgets_config_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarWidgetsConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarWidgetsConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarWidgetsConfigActivityBinding>inflateInternal(inflater, R.layout.ear_widgets_config_activity, null, false, component);
  }

  @NonNull
  public static EarWidgetsConfigActivityBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from ear_widgets_config_activity, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarWidgetsConfigActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarWidgetsConfigActivityBinding)bind(component, view, R.layout.ear_widgets_config_activity);
  }
}
