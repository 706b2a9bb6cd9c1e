/*
 * Holds a single view reference, the FrameLayout flContent of the elekid_os_firmware_activity
 * layout, and one bindable OsFirmwareActivity event handler. The static inflate methods create the
 * layout, and the bind methods wrap an existing root. Both return the concrete binding for that
 * layout. setEventHandler is abstract, and getEventHandler only returns the stored field.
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
import com.taltato.elekid.ota.os.OsFirmwareActivity;

public abstract class ElekidOsFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Null until setEventHandler is called.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  /**
   * flContent comes from the subclass's map of the inflated layout and is stored unchanged.
   */
  protected ElekidOsFirmwareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  public abstract void setEventHandler(@Nullable OsFirmwareActivity eventHandler);

  @Nullable
  public OsFirmwareActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ElekidOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElekidOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.elekid_os_firmware_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must attach the returned root.
   */
  @NonNull
  public static ElekidOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElekidOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElekidOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.elekid_os_firmware_activity, null, false, component);
  }

  /**
   * The view is expected to be the root of elekid_os_firmware_activity, and it is reused instead
   * of inflating a new one.
   */
  public static ElekidOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ElekidOsFirmwareActivityBinding)bind(component, view, R.layout.elekid_os_firmware_activity);
  }
}
