/*
 * Declares the binding type for the os_control_activity layout. It exposes the four views found by
 * id, the bindable view model and activity handler with their getters, and static inflate and bind
 * helpers. Each helper passes the layout id and a binding component to ViewDataBinding to produce
 * the binding instance.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.earbase.os.control.OsControlActivity;
import com.taltato.earbase.os.control.OsControlViewModel;

public abstract class OsControlActivityBinding extends ViewDataBinding {

  /**
   * These fields are protected, so the setters in a subclass can assign them; only the getters are
   * public.
   */
  @Bindable protected OsControlViewModel mViewModel;
  @Bindable protected OsControlActivity mEventHandler;
  public final TextView caseBuds;
  public final TextView leftBuds;
  public final TextView rightBuds;
  public final RecyclerView rvControl;

  /**
   * localFieldCount is passed to ViewDataBinding to size the set of observable fields it can
   * track.
   */
  protected OsControlActivityBinding(Object bindingComponent, View root, int localFieldCount,
      TextView caseBuds, TextView leftBuds, TextView rightBuds, RecyclerView rvControl) {
    super(bindingComponent, root, localFieldCount);
    this.caseBuds = caseBuds;
    this.leftBuds = leftBuds;
    this.rightBuds = rightBuds;
    this.rvControl = rvControl;
  }

  public OsControlActivity getEventHandler() {
    return mEventHandler;
  }

  public OsControlViewModel getViewModel() {
    return mViewModel;
  }


  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root.
   */
  public static OsControlActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OsControlActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<OsControlActivityBinding>inflateInternal(inflater, R.layout.os_control_activity, root, attachToRoot, component);
  }
  public static OsControlActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OsControlActivityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so no layout params from a container are applied.
    return ViewDataBinding.<OsControlActivityBinding>inflateInternal(inflater, R.layout.os_control_activity, null, false, component);
  }
  public static OsControlActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OsControlActivityBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from os_control_activity.
    return (OsControlActivityBinding)bind(component, view, R.layout.os_control_activity);
  }

  public abstract void setViewModel(@Nullable OsControlViewModel viewModel);

  public abstract void setEventHandler(@Nullable OsControlActivity eventHandler);

}
