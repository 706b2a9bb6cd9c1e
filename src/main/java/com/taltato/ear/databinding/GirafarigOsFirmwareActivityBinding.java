/*
 * Declares the binding type for the girafarig_os_firmware_activity layout. It exposes that
 * layout's FrameLayout as flContent and holds an OsFirmwareActivity as the bindable eventHandler
 * variable. The static inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that is already that layout's root. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.girafarig.ota.os.OsFirmwareActivity;

public abstract class GirafarigOsFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Protected so the concrete subclass's setEventHandler can write it; getEventHandler returns
   * whatever was last stored, including null.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; flContent arrives
   * already found and cast by the subclass rather than looked up here.
   */
  protected GirafarigOsFirmwareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setEventHandler(@Nullable OsFirmwareActivity EventHandler);

  @Nullable
  public OsFirmwareActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static GirafarigOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root, following
    // LayoutInflater's rules.
    return ViewDataBinding.<GirafarigOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.girafarig_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the layout detached, so no parent layout params
    // are applied.
    return ViewDataBinding.<GirafarigOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.girafarig_os_firmware_activity, null, false, component);
  }

  public static GirafarigOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GirafarigOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of girafarig_os_firmware_activity.
    return (GirafarigOsFirmwareActivityBinding)bind(component, view, R.layout.girafarig_os_firmware_activity);
  }
}
