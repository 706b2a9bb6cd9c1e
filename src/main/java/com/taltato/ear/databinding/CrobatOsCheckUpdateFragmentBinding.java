/*
 * Holds the typed handle for the crobat_os_check_update_fragment layout. It exposes six views as
 * final fields, a guideline, three text views, a progress bar and a relative layout, plus one
 * bindable FirmwareViewModel. The constructor receives those views from the implementing class
 * after it finds them in the inflated hierarchy, and stores them so callers can reach each view
 * without a lookup. Instances come from inflate or bind, which pass the layout id to
 * ViewDataBinding, and the overloads without a component argument use DataBindingUtil's default.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.crobat.ota.FirmwareViewModel;
import com.taltato.ear.R;

public abstract class CrobatOsCheckUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline center;

  @NonNull
  public final android.widget.TextView currentVersion;

  @NonNull
  public final android.widget.ProgressBar progressRl;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView updateNew;

  @NonNull
  public final android.widget.RelativeLayout versionDes;

  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots. The six views are
   * stored unchanged, and each field is marked non-null.
   */
  protected CrobatOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.Guideline center,
      android.widget.TextView currentVersion, android.widget.ProgressBar progressRl,
      android.widget.TextView tvContent, android.widget.TextView updateNew,
      android.widget.RelativeLayout versionDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.currentVersion = currentVersion;
    this.progressRl = progressRl;
    this.tvContent = tvContent;
    this.updateNew = updateNew;
    this.versionDes = versionDes;
  }

  /**
   * Abstract, so the implementing class decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default binding component.
   */
  @NonNull
  public static CrobatOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable  Object component) {
    return ViewDataBinding.<CrobatOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.crobat_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // Inflates without a parent, so layout parameters declared on the root are not resolved until
    // the caller attaches the view.
    return ViewDataBinding.<CrobatOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.crobat_os_check_update_fragment, null, false, component);
  }

  @NonNull
  public static CrobatOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable  Object component) {
    // The cast holds only for a view inflated from crobat_os_check_update_fragment, because the
    // layout id chooses the implementation.
    return (CrobatOsCheckUpdateFragmentBinding)bind(component, view, R.layout.crobat_os_check_update_fragment);
  }
}
