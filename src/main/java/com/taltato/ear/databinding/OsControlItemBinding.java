/*
 * Declares the typed binding for the os_control_item layout, with a ControlGestureViewModel and an
 * OsControlActivity as bindable variables whose setters a subclass must supply. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. bind attaches to a view
 * already inflated from it. When no component is given, both fall back to DataBindingUtil's
 * default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltato.ear.R;
import com.taltato.earbase.control.ControlGestureViewModel;
import com.taltato.earbase.os.control.OsControlActivity;

public abstract class OsControlItemBinding extends ViewDataBinding {
  @Bindable
  protected ControlGestureViewModel mViewModel;

  @Bindable
  protected OsControlActivity mEventHandler;

  protected OsControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation stores the value in mViewModel and schedules a rebind; the getter below only
   * reads that field back.
   */
  public abstract void setViewModel(@Nullable ControlGestureViewModel viewModel);

  @Nullable
  public ControlGestureViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable OsControlActivity eventHandler);

  @Nullable
  public OsControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with a null root the returned view stays
    // detached whatever the flag says.
    return ViewDataBinding.<OsControlItemBinding>inflateInternal(inflater, R.layout.os_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root view with no parent and no layout params taken from a
    // container.
    return ViewDataBinding.<OsControlItemBinding>inflateInternal(inflater, R.layout.os_control_item, null, false, component);
  }

  public static OsControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from os_control_item; matching the view to a binding
    // class is left to ViewDataBinding.bind.
    return (OsControlItemBinding)bind(component, view, R.layout.os_control_item);
  }
}
