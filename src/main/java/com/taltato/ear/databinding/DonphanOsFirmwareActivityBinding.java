/*
 * Provides the typed binding for the donphan_os_firmware_activity layout. It exposes a
 * FrameLayout, flContent, and an OsFirmwareActivity event-handler variable. The factories inflate
 * or bind the layout through ViewDataBinding with this layout's resource id. The concrete subclass
 * supplies the mapped FrameLayout to the constructor and stores the handler when setEventHandler
 * is called.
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

import com.taltato.donphan.ota.os.OsFirmwareActivity;
import com.taltato.ear.R;

public abstract class DonphanOsFirmwareActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. No binding expression in this class writes to it.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Stays null until setEventHandler runs. getEventHandler returns whatever was last stored.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  /**
   * The subclass passes a local field count of 0, because it observes no fields.
   */
  protected DonphanOsFirmwareActivityBinding(Object _bindingComponent, View _root,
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
  public static DonphanOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the app-wide component that was last installed,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_firmware_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DonphanOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.donphan_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_firmware_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DonphanOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.donphan_os_firmware_activity, null, false, component);
  }

  public static DonphanOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DonphanOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for view. The result is cast from
    // ViewDataBinding.
    return (DonphanOsFirmwareActivityBinding)bind(component, view, R.layout.donphan_os_firmware_activity);
  }
}
