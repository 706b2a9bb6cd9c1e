/*
 * Declares typed fields for the views of the flaffy_os_new_firmware_fragment layout, plus two
 * bindable variables: an OsNewFirmwareFragment event handler and a FirmwareViewModel. The inflate
 * overloads create that layout, and the bind overloads attach to a view that already holds it.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * forms that take one. Both setters are abstract, so the subclass decides how a new variable marks
 * views for refresh.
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
import com.taltato.ear.flaffy.ota.FirmwareViewModel;
import com.taltato.ear.flaffy.ota.os.OsNewFirmwareFragment;

public abstract class FlaffyOsNewFirmwareFragmentBinding extends ViewDataBinding {
  /**
   * Final view references, each assigned once by the constructor from the views that the subclass
   * locates in the layout.
   */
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

  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  @Bindable
  protected FirmwareViewModel mViewModel;

  protected FlaffyOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btInstall, ProgressBar downloadProgress,
      NestedScrollView nestedScroll, TextView tvSize, TextView tvVersion, TextView updateMsg) {
    // The local field count tells the base class how many observables this binding can register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btInstall = btInstall;
    this.downloadProgress = downloadProgress;
    this.nestedScroll = nestedScroll;
    this.tvSize = tvSize;
    this.tvVersion = tvVersion;
    this.updateMsg = updateMsg;
  }

  /**
   * FlaffyOsNewFirmwareFragmentBindingImpl stores the value, sets a dirty bit and requests a
   * rebind. The getters just return the stored field, which is null before a setter runs.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static FlaffyOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<FlaffyOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.flaffy_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to add binding.getRoot() to a
    // container.
    return ViewDataBinding.<FlaffyOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.flaffy_os_new_firmware_fragment, null, false, component);
  }

  public static FlaffyOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlaffyOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from flaffy_os_new_firmware_fragment.
    return (FlaffyOsNewFirmwareFragmentBinding)bind(component, view, R.layout.flaffy_os_new_firmware_fragment);
  }
}
