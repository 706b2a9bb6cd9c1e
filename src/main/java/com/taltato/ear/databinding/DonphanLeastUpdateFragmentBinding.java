/*
 * Provides the typed binding for the donphan_least_update_fragment layout. Callers get an instance
 * from one of the inflate or bind factories, each of which passes this layout's resource id on to
 * ViewDataBinding, and then supply a FirmwareViewModel through setViewModel. The view model is
 * kept in the protected mViewModel field, which the subclass writes and getViewModel reads. The
 * class holds no references to child views.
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

import com.taltato.donphan.ota.FirmwareViewModel;
import com.taltato.ear.R;

public abstract class DonphanLeastUpdateFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The concrete
   * subclass passes 0.
   */
  protected DonphanLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DonphanLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the app-wide component that was last installed,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_least_update_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DonphanLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DonphanLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.donphan_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_least_update_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DonphanLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DonphanLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.donphan_least_update_fragment, null, false, component);
  }

  /**
   * The view must come from donphan_least_update_fragment, because the layout id passed below is
   * what picks the binding class.
   */
  public static DonphanLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DonphanLeastUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (DonphanLeastUpdateFragmentBinding)bind(component, view, R.layout.donphan_least_update_fragment);
  }
}
