/*
 * Declares the six views of the ear_two_os_new_firmware_fragment layout and two bindable
 * variables, a FirmwareViewModel and an OsNewFirmwareFragment event handler, whose setters are
 * abstract so the concrete binding can schedule rebinds. Static inflate and bind factories pass
 * this layout id to ViewDataBinding, and the overloads without a component use DataBindingUtil's
 * default component. Callers inflate or bind first, then set both variables; each getter returns
 * null until its setter runs.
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
import com.taltato.ear.two.ota.FirmwareViewModel;
import com.taltato.ear.two.ota.os.OsNewFirmwareFragment;

public abstract class EarTwoOsNewFirmwareFragmentBinding extends ViewDataBinding {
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
   * Holds the last view model given to setViewModel for the concrete binding's expressions to
   * read.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * Holds the fragment passed to setEventHandler so the layout's handlers can call into it.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * _localFieldCount sizes the base class's table of observable registrations used by the concrete
   * binding.
   */
  protected EarTwoOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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

  /**
   * Implementations must store the value in mViewModel and request a rebind so the views reflect
   * the new model.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    // Returns null before setViewModel is called.
    return mViewModel;
  }

  /**
   * Implementations store the value in mEventHandler; whether a rebind follows is up to them.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    // Returns null before setEventHandler is called.
    return mEventHandler;
  }

  @NonNull
  public static EarTwoOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static EarTwoOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<EarTwoOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_two_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<EarTwoOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_two_os_new_firmware_fragment, null, false, component);
  }

  public static EarTwoOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EarTwoOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from ear_two_os_new_firmware_fragment, whose id the base bind
    // uses to pick the binding.
    return (EarTwoOsNewFirmwareFragmentBinding)bind(component, view, R.layout.ear_two_os_new_firmware_fragment);
  }
}
