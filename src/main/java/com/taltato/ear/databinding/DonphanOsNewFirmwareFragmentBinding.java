/*
 * Provides the typed binding for the donphan_os_new_firmware_fragment layout. It exposes six child
 * views and holds two variables: a FirmwareViewModel and an OsNewFirmwareFragment event handler.
 * The concrete subclass maps the views and passes them to the constructor, so the public fields
 * are fixed for the binding's life. It also implements both setters, which write the protected
 * fields that the getters read. Instances come from the inflate or bind factories, each of which
 * sends this layout's resource id to ViewDataBinding.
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
import com.taltato.donphan.ota.FirmwareViewModel;
import com.taltato.donphan.ota.os.OsNewFirmwareFragment;
import com.taltato.ear.R;

public abstract class DonphanOsNewFirmwareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btInstall;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * A NestedScrollView holds a single direct child, which it scrolls vertically.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView updateMsg;

  /**
   * Both variables start out null, and each getter returns whatever its matching setter last
   * stored.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass can listen to. The view
   * arguments must follow the declared order, because three of them share the TextView type.
   */
  protected DonphanOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * How setting either variable affects pending bindings is decided by the subclass's
   * implementation of these abstract setters.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DonphanOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null. The deprecated overload instead takes the
    // component as an Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_new_firmware_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DonphanOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.donphan_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached, because the parent is null and attachToRoot is
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_new_firmware_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DonphanOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.donphan_os_new_firmware_fragment, null, false, component);
  }

  public static DonphanOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DonphanOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the binding for view. The result is cast from
    // ViewDataBinding.
    return (DonphanOsNewFirmwareFragmentBinding)bind(component, view, R.layout.donphan_os_new_firmware_fragment);
  }
}
