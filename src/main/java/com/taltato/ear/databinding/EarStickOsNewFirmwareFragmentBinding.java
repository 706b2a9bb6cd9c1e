/*
 * Abstract binding for the ear_stick_os_new_firmware_fragment layout. It exposes six views to
 * callers: the install button, download progress bar, scroll container, size, version and
 * update-message texts. It also declares two bindable variables, the OsNewFirmwareFragment event
 * handler and the FirmwareViewModel. The getters return whatever was last set. Their setters are
 * abstract, and EarStickOsNewFirmwareFragmentBindingImpl implements them to mark dirty bits and
 * request rebinds. As in the activity binding, every inflate and bind factory reaches
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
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
import com.taltato.ear.stick.ota.FirmwareViewModel;
import com.taltato.ear.stick.ota.os.OsNewFirmwareFragment;

public abstract class EarStickOsNewFirmwareFragmentBinding extends ViewDataBinding {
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
   * Read at bind time for its configurationChanged field, and read again at click time, when its
   * onClickUpdate is called from the install button.
   */
  @Bindable
  protected OsNewFirmwareFragment mEventHandler;

  /**
   * Source of every text, visibility and progress value shown in this layout; null leaves those
   * values at their defaults.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The view arguments arrive in the order the subclass pulls them from its bindings array; they
   * are stored once and never reassigned.
   */
  protected EarStickOsNewFirmwareFragmentBinding(Object _bindingComponent, View _root,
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
   * Implementations are expected to record the change and schedule a rebind so handler-driven
   * expressions are re-read.
   */
  public abstract void setEventHandler(@Nullable OsNewFirmwareFragment eventHandler);

  /**
   * Setting a new view model makes the next binding pass re-read all of its observable fields and
   * re-register observers on them.
   */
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
  public static EarStickOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // params.
    return ViewDataBinding.<EarStickOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_stick_os_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarStickOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickOsNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached until the caller adds it.
    return ViewDataBinding.<EarStickOsNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.ear_stick_os_new_firmware_fragment, null, false, component);
  }

  public static EarStickOsNewFirmwareFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickOsNewFirmwareFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from ear_stick_os_new_firmware_fragment, since bind is
    // asked for that layout id.
    return (EarStickOsNewFirmwareFragmentBinding)bind(component, view, R.layout.ear_stick_os_new_firmware_fragment);
  }
}
