/*
 * Declares the typed binding for the new-firmware screen, exposing six view references plus a
 * bindable view model and event handler. Subclasses supply the two abstract setters. The static
 * inflate and bind overloads all inflate or attach this one layout resource through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.color.ota.FirmwareViewModel;
import com.taltato.ear.color.ota.os.OsNewFirmwareFragment;

public abstract class EarColorOsNewFirmwareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btInstall;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView updateMsg;

  /**
   * Read by getViewModel. Since the setter is abstract, the subclass must assign this field and
   * schedule a rebind.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * The subclass passes in views pulled from its mapped bindings array. _localFieldCount sizes the
   * observable listener slots.
   */
  protected EarColorOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btInstall, ProgressBar downloadProgress,
      NestedScrollView nestedScroll, TextView tvSize, TextView tvVersion, TextView updateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btInstall = btInstall;
    this.downloadProgress = downloadProgress;
    this.nestedScroll = nestedScroll;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
    this.updateMsg = updateMsg;
  }

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout parameters and the returned root
   * is not added to it.
   */
  @NonNull
  public static EarColorOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarColorOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_color_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarColorOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no parent layout parameters and is not attached.
    return ViewDataBinding.<EarColorOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_color_os_new_firmware_fragment, null, false, component);
  }

  @NonNull
  public static EarColorOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout, and the result is cast to this binding
    // type.
    return (EarColorOsNewFirmwareFragmentBinding)bind(component, view, R.layout.ear_color_os_new_firmware_fragment);
  }
}
