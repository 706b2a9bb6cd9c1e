/*
 * Declares the binding type for the gligar_os_check_update_fragment layout, with its six views as
 * public final fields and a FirmwareViewModel as the one bindable variable. The implementation
 * takes the views from its bindings array and passes them to the constructor. It then applies the
 * view model's two texts and its check-progress state to those views. The static inflate and bind
 * overloads all end in ViewDataBinding with this layout id, and the shorter ones supply the
 * default binding component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.gligar.ota.FirmwareViewModel;

/**
 * Binding for the gligar_os_check_update_fragment layout; subclasses hold the views and push
 * FirmwareViewModel state into them.
 */
public abstract class GligarOsCheckUpdateFragmentBinding extends ViewDataBinding {
  /**
   * An id-only guideline with no binding expression; it fills bindings slot 5.
   */
  @NonNull
  public final Guideline center;

  /**
   * Its text follows the view model's currentVersionText field.
   */
  @NonNull
  public final TextView currentVersion;

  /**
   * Its visibility is set by goneUnless from the view model's isCheckProgress value.
   */
  @NonNull
  public final ProgressBar progressRl;

  /**
   * Gets the same goneUnless call with the same value as progressRl, in the same block, so the two
   * always change together.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Its text follows the view model's updateNewText field.
   */
  @NonNull
  public final TextView updateNew;

  /**
   * An id-only layout with no binding expression; it fills bindings slot 6.
   */
  @NonNull
  public final RelativeLayout versionDes;

  /**
   * Set only through setViewModel so the change is flagged and a rebind is requested; writing the
   * field directly would leave the views stale.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The view arguments come from the bindings array built by the implementation, in the order its
   * constructor casts them.
   */
  protected GligarOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView currentVersion, ProgressBar progressRl, TextView tvContent,
      TextView updateNew, RelativeLayout versionDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.currentVersion = currentVersion;
    this.progressRl = progressRl;
    this.tvContent = tvContent;
    this.updateNew = updateNew;
    this.versionDes = versionDes;
  }

  /**
   * The implementation stores the model, sets bit 0x8 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static GligarOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GligarOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.gligar_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GligarOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout params from the layout root are not resolved against a
    // container.
    return ViewDataBinding.<GligarOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.gligar_os_check_update_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated gligar_os_check_update_fragment layout, or bind
   * cannot map it to this type.
   */
  public static GligarOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GligarOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when bind maps the view to this layout's binding type.
    return (GligarOsCheckUpdateFragmentBinding)bind(component, view, R.layout.gligar_os_check_update_fragment);
  }
}
