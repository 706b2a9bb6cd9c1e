/*
 * Abstract data-binding class for a layout whose views are an install button, a download progress
 * bar, a scroll container and three text views for size, version and a message. A concrete
 * subclass maps those views from the inflated layout, passes them to the constructor and
 * implements the two setters. The view model supplies the displayed content and the fragment
 * object receives events; both live in protected fields that the getters return. Every inflate and
 * bind overload ends in ViewDataBinding with this layout's id, and uses DataBindingUtil's default
 * component when none is given.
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

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.corsola.ota.FirmwareViewModel;
import com.taltato.corsola.ota.os.OsNewFirmwareFragment;

/**
 * Binding for the corsola_os_new_firmware_fragment layout.
 */
@SuppressWarnings("all")
public abstract class CorsolaOsNewFirmwareFragmentBinding extends ViewDataBinding {
  /**
   * The six view fields are final and set once in the constructor from views the subclass has
   * already mapped and cast, so they point at the same views for the binding's whole life.
   */
  @NonNull
  public final RoundTextView btInstall;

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
   * Holds whatever the subclass setter last stored; getViewModel returns it as is, including null.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The fragment that receives events from this layout; getEventHandler returns it unchanged, null
   * included.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * _localFieldCount goes straight to the base class, which sizes its table of observed fields
   * from it; the views arrive in the same order as the fields they fill.
   */
  protected CorsolaOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btInstall, ProgressBar downloadProgress,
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
   * Implemented by the subclass, which marks the view-model dirty bit and requests a rebind.
   * Passing null clears all view-model driven content.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The handler is read when a click happens, so it can be replaced at any time without rebinding.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, root must be non-null for the
   * view to be attached.
   */
  @NonNull
  public static CorsolaOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument form ends here with the default component; the layout id fixes which XML is
   * inflated, and root and attachToRoot are forwarded unchanged.
   */
  @NonNull
  @Deprecated
  public static CorsolaOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CorsolaOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.corsola_os_new_firmware_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply.
   */
  @NonNull
  public static CorsolaOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the one-argument inflate; with a null root and attachToRoot false, the caller must
   * add the returned root to a parent itself.
   */
  @NonNull
  @Deprecated
  public static CorsolaOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CorsolaOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.corsola_os_new_firmware_fragment, null, false, component);
  }

  /**
   * The view must be the root of corsola_os_new_firmware_fragment. The cast below depends on that.
   */
  public static CorsolaOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base class can check the view and return the matching binding,
   * which is then cast to this type.
   */
  @Deprecated
  public static CorsolaOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CorsolaOsNewFirmwareFragmentBinding)bind(component, view, R.layout.corsola_os_new_firmware_fragment);
  }
}
