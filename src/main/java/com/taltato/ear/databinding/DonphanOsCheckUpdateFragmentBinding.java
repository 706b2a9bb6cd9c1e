/*
 * Provides the typed binding for the donphan_os_check_update_fragment layout. It exposes six child
 * views as final public fields and holds a FirmwareViewModel variable. The concrete subclass
 * passes the views it mapped from the layout into the constructor, so each field is set once and
 * does not change for the binding's lifetime. Callers create the binding through the inflate or
 * bind factories, which route to ViewDataBinding with this layout's resource id, and then supply
 * the view model through setViewModel.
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

import com.taltato.donphan.ota.FirmwareViewModel;
import com.taltato.ear.R;

public abstract class DonphanOsCheckUpdateFragmentBinding extends ViewDataBinding {
  /**
   * center is a ConstraintLayout Guideline, which positions sibling views and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView currentVersion;

  /**
   * In the subclass, this view is shown or hidden together with tvContent from the view model's
   * isCheckProgress value.
   */
  @NonNull
  public final ProgressBar progressRl;

  @NonNull
  public final TextView tvContent;

  /**
   * updateNew receives the view model's updateNewText, and currentVersion receives its
   * currentVersionText, when bindings execute.
   */
  @NonNull
  public final TextView updateNew;

  @NonNull
  public final RelativeLayout versionDes;

  /**
   * Only the subclass's setViewModel writes this field. getViewModel returns its current value,
   * which may be null.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it may register listeners on.
   * The subclass passes 3. The views must come in the declared order because three of them share
   * the TextView type.
   */
  protected DonphanOsCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DonphanOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. The only difference from the deprecated overload is
    // where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_check_update_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DonphanOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.donphan_os_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_os_check_update_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DonphanOsCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DonphanOsCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.donphan_os_check_update_fragment, null, false, component);
  }

  public static DonphanOsCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DonphanOsCheckUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class build the matching binding for view. The result is cast
    // from ViewDataBinding.
    return (DonphanOsCheckUpdateFragmentBinding)bind(component, view, R.layout.donphan_os_check_update_fragment);
  }
}
