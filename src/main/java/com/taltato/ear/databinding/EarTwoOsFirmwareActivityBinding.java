/*
 * Declares the single content frame of the ear_two_os_firmware_activity layout and a bindable
 * OsFirmwareActivity handler, with setEventHandler left abstract for the concrete binding. Static
 * inflate and bind factories pass this layout id to ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default component. The activity inflates or binds the layout,
 * then hands itself in as the handler.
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
import com.taltato.ear.two.ota.os.OsFirmwareActivity;

public abstract class EarTwoOsFirmwareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * Holds the handler last passed to setEventHandler; null until it is set.
   */
  @Bindable
  protected OsFirmwareActivity mEventHandler;

  /**
   * _localFieldCount sizes the base class's observable registrations; the concrete binding passes
   * 0 because it observes nothing.
   */
  protected EarTwoOsFirmwareActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  /**
   * Implementations decide whether storing the handler triggers a rebind.
   */
  public abstract void setEventHandler(@Nullable OsFirmwareActivity eventHandler);

  @Nullable
  public OsFirmwareActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarTwoOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so a globally set DataBindingComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<EarTwoOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.ear_two_os_firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoOsFirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<EarTwoOsFirmwareActivityBinding>inflateInternal(inflater, R.layout.ear_two_os_firmware_activity, null, false, component);
  }

  public static EarTwoOsFirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EarTwoOsFirmwareActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from ear_two_os_firmware_activity, whose id the base bind
    // uses to pick the binding.
    return (EarTwoOsFirmwareActivityBinding)bind(component, view, R.layout.ear_two_os_firmware_activity);
  }
}
