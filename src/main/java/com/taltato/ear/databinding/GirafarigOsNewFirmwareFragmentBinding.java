/*
 * Declares the binding type for the girafarig_os_new_firmware_fragment layout. It exposes six
 * views as public fields: the install button, the download progress bar, the scroll container, and
 * the size, version and update-message texts. It also holds two bindable variables, an
 * OsNewFirmwareFragment event handler and a FirmwareViewModel. Callers inflate or bind through the
 * static factories and then set both variables; the concrete subclass turns those variables into
 * view updates. The factories without a component delegate to their deprecated twins with
 * DataBindingUtil.getDefaultComponent().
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
import com.taltato.girafarig.ota.FirmwareViewModel;
import com.taltato.girafarig.ota.os.OsNewFirmwareFragment;

public abstract class GirafarigOsNewFirmwareFragmentBinding extends ViewDataBinding {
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
   * Read by the subclass when the install button is clicked, not when the binding runs.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * Source of every text, visibility and progress value in the layout; the subclass registers on
   * its observable members.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * Each view arrives already resolved and cast by the subclass; the fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected GirafarigOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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
   * The subclass's implementation sets a dirty bit and requests a rebind, in addition to storing
   * the handler.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment EventHandler);

  /**
   * Replacing the model makes the subclass re-read every one of its observables on the next
   * rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel ViewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static GirafarigOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root, following
    // LayoutInflater's rules.
    return ViewDataBinding.<GirafarigOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.girafarig_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GirafarigOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false creates the layout detached, so no parent layout params
    // are applied.
    return ViewDataBinding.<GirafarigOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.girafarig_os_new_firmware_fragment, null, false, component);
  }

  public static GirafarigOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GirafarigOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of girafarig_os_new_firmware_fragment.
    return (GirafarigOsNewFirmwareFragmentBinding)bind(component, view, R.layout.girafarig_os_new_firmware_fragment);
  }
}
