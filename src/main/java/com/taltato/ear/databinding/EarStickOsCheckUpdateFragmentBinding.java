/*
 * Declares the typed views and view-model slot for the OS check-update fragment, together with
 * static factories that inflate or bind that layout and return this type. Every inflate and bind
 * overload ends in a ViewDataBinding call keyed to R.layout.ear_stick_os_check_update_fragment.
 * That call produces the concrete subclass, which fills the final view fields through the
 * protected constructor and implements setViewModel.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.stick.ota.FirmwareViewModel;

/**
 * Base binding for ear_stick_os_check_update_fragment; it exposes six views that have ids.
 */
public abstract class EarStickOsCheckUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  @UiThread
  public static EarStickOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarStickOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding typed to this class.
    return ViewDataBinding.<EarStickOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_stick_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static EarStickOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the parent-less overload with the default component; the new view is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarStickOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<EarStickOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_stick_os_check_update_fragment, null, false, component);
  }

  public static EarStickOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast works only when the view's layout matches ear_stick_os_check_update_fragment.
    return (EarStickOsCheckUpdateFragmentBinding)bind(component, view, R.layout.ear_stick_os_check_update_fragment);
  }

  @Nullable
  public FirmwareViewModel getViewModel() {
    // This is null until setViewModel has been called.
    return mViewModel;
  }

  /**
   * The subclass stores the value, sets its view-model dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  /**
   * Used for layout only; no binding expression writes to it.
   */
  @NonNull
  public final Guideline center;

  /**
   * Its text follows the view model's currentVersionText.
   */
  @NonNull
  public final TextView currentVersion;

  /**
   * This view and tvContent both receive isCheckProgress through goneUnless.
   */
  @NonNull
  public final ProgressBar progressRl;

  @NonNull
  public final TextView tvContent;

  /**
   * Its text follows the view model's updateNewText.
   */
  @NonNull
  public final TextView updateNew;

  /**
   * Used for layout only; like center, it is located by id and has no binding.
   */
  @NonNull
  public final RelativeLayout versionDes;

  /**
   * The subclass must pass the views in this exact order: center, currentVersion, progressRl,
   * tvContent, updateNew, versionDes.
   */
  protected EarStickOsCheckUpdateFragmentBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull Guideline center,
      @NonNull TextView currentVersion, @NonNull ProgressBar progressRl, @NonNull TextView tvContent,
      @NonNull TextView updateNew, @NonNull RelativeLayout versionDes) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super, so the fields are not yet set while the super constructor is running.
    this.center = center;
    this.currentVersion = currentVersion;
    this.progressRl = progressRl;
    this.tvContent = tvContent;
    this.updateNew = updateNew;
    this.versionDes = versionDes;
  }

  /**
   * The subclass holds this field, and getViewModel returns it.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;
}
