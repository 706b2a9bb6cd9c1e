/*
 * Abstract binding for the ear_stick_os_firmware_activity layout. It holds the layout's
 * FrameLayout content container and a bindable OsFirmwareActivity event handler. Each inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or bind with this layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 * EarStickOsFirmwareActivityBindingImpl supplies setEventHandler.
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
import com.taltato.ear.stick.ota.os.OsFirmwareActivity;

public abstract class EarStickOsFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Written only by the subclass's setEventHandler and returned as is by getEventHandler, so it
   * stays null until a handler is set.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  protected EarStickOsFirmwareActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setEventHandler(@Nullable OsFirmwareActivity eventHandler);

  @Nullable
  public OsFirmwareActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarStickOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload, which does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<EarStickOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.ear_stick_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarStickOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated detached and the caller must add
    // binding.getRoot() itself.
    return ViewDataBinding.<EarStickOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.ear_stick_os_firmware_activity, null, false, component);
  }

  public static EarStickOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout; bind is asked for exactly
    // this layout id.
    return (EarStickOsFirmwareActivityBinding)bind(component, view, R.layout.ear_stick_os_firmware_activity);
  }
}
