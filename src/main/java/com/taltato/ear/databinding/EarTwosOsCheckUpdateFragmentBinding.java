/*
 * Exposes six views of the ear_twos_os_check_update_fragment layout as final fields, together with
 * a FirmwareViewModel variable. Static methods inflate that layout or attach to a view already
 * inflated from it. The view model setter is abstract and left to the implementation class; the
 * getter returns whatever value is held in mViewModel.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.twos.ota.FirmwareViewModel;

public abstract class EarTwosOsCheckUpdateFragmentBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Guideline that positions other views and carries no content.
   */
  public final Guideline center;

  /**
   * The text views and the progress bar can be reached directly, without going through the view
   * model.
   */
  public final TextView currentVersion;

  public final ProgressBar progressRl;

  public final TextView tvContent;

  public final TextView updateNew;

  public final RelativeLayout versionDes;

  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * Receives the views already located in the layout; each is assigned once.
   */
  protected EarTwosOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(FirmwareViewModel viewModel);

  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; attachToRoot decides whether the root is added
   * to root.
   */
  public static EarTwosOsCheckUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosOsCheckUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<EarTwosOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_twos_os_check_update_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root view.
   */
  public static EarTwosOsCheckUpdateFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosOsCheckUpdateFragmentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EarTwosOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_twos_os_check_update_fragment, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from ear_twos_os_check_update_fragment.
   */
  public static EarTwosOsCheckUpdateFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosOsCheckUpdateFragmentBinding bind(View view, Object component) {
    return (EarTwosOsCheckUpdateFragmentBinding)bind(component, view, R.layout.ear_twos_os_check_update_fragment);
  }
}
