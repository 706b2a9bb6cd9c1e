/*
 * Declares the binding type for the flaffy_os_check_update_fragment layout: it exposes six views
 * of the layout as final fields and holds a FirmwareViewModel behind a getter and an abstract
 * setter. The implementing subclass passes the mapped views to the constructor, which stores each
 * one once. The static inflate and bind factories hand R.layout.flaffy_os_check_update_fragment to
 * ViewDataBinding with the default or a given binding component.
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
import com.taltato.ear.flaffy.ota.FirmwareViewModel;

public abstract class FlaffyOsCheckUpdateFragmentBinding extends ViewDataBinding {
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

  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The views are assigned once here and never replaced, so callers may keep references for the
   * binding's lifetime.
   */
  protected FlaffyOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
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
   * The implementing subclass must store the value and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel ViewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlaffyOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument casts the inflated binding to this type.
    return ViewDataBinding.<FlaffyOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.flaffy_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<FlaffyOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.flaffy_os_check_update_fragment, null, false, component);
  }

  @NonNull
  public static FlaffyOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; another layout's view
    // would fail the cast.
    return (FlaffyOsCheckUpdateFragmentBinding)bind(component, view, R.layout.flaffy_os_check_update_fragment);
  }
}
