/*
 * Defines the abstract data-binding type for the ear_one_os_new_firmware_fragment layout. It holds
 * final references to the six views that have ids, plus two bindable variables: an
 * OsNewFirmwareFragment event handler and a FirmwareViewModel. The static inflate and bind methods
 * pass the layout resource to ViewDataBinding, which returns a concrete subclass. Callers then set
 * the two variables through the abstract setters, and the subclass implements those setters so
 * that each call marks views for refresh.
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
import com.taltato.ear.one.ota.FirmwareViewModel;
import com.taltato.ear.one.ota.os.OsNewFirmwareFragment;

public abstract class EarOneOsNewFirmwareFragmentBinding extends ViewDataBinding {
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
   * Read back through getEventHandler. The subclass setter writes this field together with a dirty
   * bit, so assigning it directly would change nothing on screen until some other change forces a
   * rebind.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The subclass passes the views in this fixed order, cast out of its mapped bindings array.
   * _localFieldCount is the number of observable slots that the subclass tracks.
   */
  protected EarOneOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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

  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  @Nullable
  public OsNewFirmwareFragment getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters to the inflated tree. This
   * overload forwards the default binding component to the four-argument form.
   */
  @NonNull
  public static EarOneOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarOneOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_one_os_new_firmware_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * to a view hierarchy itself.
   */
  @NonNull
  public static EarOneOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarOneOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_one_os_new_firmware_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one. The
   * cast in the overload below assumes the view's tags belong to ear_one_os_new_firmware_fragment.
   */
  public static EarOneOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarOneOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarOneOsNewFirmwareFragmentBinding)bind(component, view, R.layout.ear_one_os_new_firmware_fragment);
  }
}
