/*
 * Abstract binding for the crobat_os_new_firmware_fragment layout. It holds the install button,
 * download progress bar, scroll container and three text views, plus two bindable variables: a
 * FirmwareViewModel and an OsNewFirmwareFragment event handler. Subclasses implement both setters.
 * The constructor only stores the views it is given. The static inflate and bind methods create or
 * attach an instance, and the overloads without a component pass the default one to the deprecated
 * ones.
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
import com.taltato.crobat.ota.FirmwareViewModel;
import com.taltato.crobat.ota.os.OsNewFirmwareFragment;
import com.taltato.ear.R;

public abstract class CrobatOsNewFirmwareFragmentBinding extends ViewDataBinding {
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
   * The subclass setter writes this field; the getter returns it and may return null.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * Like mViewModel, this stays null until the subclass setter runs.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * Views arrive already cast from the subclass's bindings array. _localFieldCount is the number
   * of observable slots that subclass uses.
   */
  protected CrobatOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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
   * An implementation decides which dirty bits a new view model sets and whether it requests a
   * rebind.
   */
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
   * attachToRoot decides whether the inflated root is added to root or only takes its layout
   * params.
   */
  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding class registered for this layout id.
    return ViewDataBinding.<CrobatOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.crobat_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is returned unattached.
    return ViewDataBinding.<CrobatOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.crobat_os_new_firmware_fragment, null, false, component);
  }

  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrobatOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from crobat_os_new_firmware_fragment.
    return (CrobatOsNewFirmwareFragmentBinding)bind(component, view, R.layout.crobat_os_new_firmware_fragment);
  }
}
