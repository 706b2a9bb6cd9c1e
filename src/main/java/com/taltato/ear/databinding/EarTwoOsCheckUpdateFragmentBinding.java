/*
 * Declares the view fields and the bindable FirmwareViewModel for the
 * ear_two_os_check_update_fragment layout, leaving setViewModel abstract so the concrete binding
 * can mark its expressions dirty. The static inflate and bind factories route through
 * ViewDataBinding with this layout id, and the overloads without a component supply
 * DataBindingUtil's default component. Callers inflate or bind first, then set the view model;
 * until then the getter returns null and the bound views show empty values.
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
import com.taltato.ear.two.ota.FirmwareViewModel;

public abstract class EarTwoOsCheckUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final ProgressBar progressRl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView updateNew;

  @NonNull
  public final RelativeLayout versionDes;

  /**
   * Holds the last view model passed to setViewModel; the concrete binding reads it during each
   * binding pass.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observable registrations; the concrete
   * binding passes 3, one per observable field it tracks on the view model.
   */
  protected EarTwoOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, TextView currentVersion, ProgressBar progressRl,
      TextView tvContent, TextView updateNew, RelativeLayout versionDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.currentVersion = currentVersion;
    this.progressRl = progressRl;
    this.tvContent = tvContent;
    this.updateNew = updateNew;
    this.versionDes = versionDes;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind, or the views keep
   * showing data from the previous model.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static EarTwoOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so a globally set DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<EarTwoOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_two_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<EarTwoOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_two_os_check_update_fragment, null, false, component);
  }

  public static EarTwoOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EarTwoOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from ear_two_os_check_update_fragment, whose id the base bind
    // uses to pick the binding.
    return (EarTwoOsCheckUpdateFragmentBinding)bind(component, view, R.layout.ear_two_os_check_update_fragment);
  }
}
