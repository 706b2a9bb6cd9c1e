/*
 * Abstract binding for the crobat_os_firmware_activity layout. It exposes the FrameLayout
 * container and a bindable OsFirmwareActivity event handler whose setter a subclass supplies. The
 * static inflate and bind methods create an instance or attach one to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones
 * that take it.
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

import com.taltato.crobat.ota.os.OsFirmwareActivity;
import com.taltato.ear.R;

public abstract class CrobatOsFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Written only by the subclass setter, and null until one is set.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected CrobatOsFirmwareActivityBinding(Object _bindingComponent, View _root,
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
  public static CrobatOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding, which returns the binding class registered for
    // that layout id.
    return ViewDataBinding.<CrobatOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.crobat_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back unattached and
    // without parent layout params.
    return ViewDataBinding.<CrobatOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.crobat_os_firmware_activity, null, false, component);
  }

  @NonNull
  public static CrobatOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for an already inflated view of this layout. The cast relies on the view
    // coming from crobat_os_firmware_activity.
    return (CrobatOsFirmwareActivityBinding)bind(component, view, R.layout.crobat_os_firmware_activity);
  }
}
