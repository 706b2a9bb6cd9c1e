/*
 * Abstract binding for the view_battery layout that exposes its five child views as public final
 * fields and offers static inflate and bind factories. Each factory without a component calls its
 * component-taking twin with DataBindingUtil's default component. The twins inflate or bind
 * R.layout.view_battery and cast the result to this type, which assumes the layout is the one tied
 * to this binding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.WaitingProgressBar;
import com.taltato.ear.R;

public abstract class ViewBatteryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCharging;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final ProgressBar pbBatteryLow;

  @NonNull
  public final WaitingProgressBar pbConnecting;

  @NonNull
  public final TextView tvBattery;

  /**
   * The views come from the subclass, which takes them out of the mapped binding array; the field
   * count is passed straight to ViewDataBinding.
   */
  protected ViewBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCharging, ProgressBar pbBattery, ProgressBar pbBatteryLow,
      WaitingProgressBar pbConnecting, TextView tvBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCharging = ivCharging;
    this.pbBattery = pbBattery;
    this.pbBatteryLow = pbBatteryLow;
    this.pbConnecting = pbConnecting;
    this.tvBattery = tvBattery;
  }

  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_battery, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ((ViewBatteryBinding)inflateInternal(inflater, R.layout.view_battery, root, attachToRoot, component));
  }

  @NonNull
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_battery, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view has no parent layout parameters.
    return ((ViewBatteryBinding)inflateInternal(inflater, R.layout.view_battery, null, false, component));
  }

  public static ViewBatteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewBatteryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id; the cast assumes that view
    // came from view_battery.
    return (ViewBatteryBinding)bind(component, view, R.layout.view_battery);
  }
}
