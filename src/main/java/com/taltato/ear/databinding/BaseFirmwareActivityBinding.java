/*
 * Declares the binding for the base firmware activity layout: one FrameLayout content container
 * plus an event handler of type BaseFirmwareActivity. The inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.base_firmware_activity. bind returns the binding
 * for a view already built from that layout. A subclass supplies setEventHandler, and
 * getEventHandler returns whatever it stored.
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
import android.widget.FrameLayout;
import com.taltato.earbase.ota.BaseFirmwareActivity;

public abstract class BaseFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Null until a subclass's setEventHandler stores a handler.
   */
  @Bindable
  protected BaseFirmwareActivity mEventHandler;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and flContent is kept as given.
   */
  protected BaseFirmwareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setEventHandler(@Nullable BaseFirmwareActivity eventHandler);

  @Nullable
  public BaseFirmwareActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static BaseFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil for the binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root. Otherwise root only provides layout
    // params.
    return ViewDataBinding.<BaseFirmwareActivityBinding>inflateInternal(inflater, R.layout.base_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that has no parent layout params.
    return ViewDataBinding.<BaseFirmwareActivityBinding>inflateInternal(inflater, R.layout.base_firmware_activity, null, false, component);
  }

  public static BaseFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFirmwareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from base_firmware_activity.
    return (BaseFirmwareActivityBinding)bind(component, view, R.layout.base_firmware_activity);
  }
}
