/*
 * Gives typed access to the fl_content FrameLayout of the flaffy_os_firmware_activity layout and
 * holds an OsFirmwareActivity as its eventHandler variable. The inflate overloads create that
 * layout, and the bind overloads attach to a view that already holds it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the overloads that take one.
 * Setting the handler is left to the subclass.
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
import com.taltato.ear.flaffy.ota.os.OsFirmwareActivity;

public abstract class FlaffyOsFirmwareActivityBinding extends ViewDataBinding {
  /**
   * Final reference to the fl_content FrameLayout, assigned once by the constructor from the views
   * that the subclass locates in the layout.
   */
  @NonNull
  public final FrameLayout flContent;

  @Bindable
  protected OsFirmwareActivity mEventHandler;

  protected FlaffyOsFirmwareActivityBinding(Object _bindingComponent, View _root,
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
  public static FlaffyOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout root is added to root. With false, root only
    // supplies layout params, and the caller adds getRoot() itself.
    return ViewDataBinding.<FlaffyOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.flaffy_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place binding.getRoot() in a
    // container.
    return ViewDataBinding.<FlaffyOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.flaffy_os_firmware_activity, null, false, component);
  }

  public static FlaffyOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlaffyOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlaffyOsFirmwareActivityBinding)bind(component, view, R.layout.flaffy_os_firmware_activity);
  }
}
