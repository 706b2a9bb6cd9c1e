/*
 * Binds the ear_twos_least_update_fragment layout to a single FirmwareViewModel variable. Static
 * methods inflate that layout or attach to a view already inflated from it. The abstract setter is
 * implemented by EarTwosLeastUpdateFragmentBindingImpl.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.twos.ota.FirmwareViewModel;

public abstract class EarTwosLeastUpdateFragmentBinding extends ViewDataBinding {
  /**
   * Held for the layout, but the implementation binds no view from it.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  protected EarTwosLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FirmwareViewModel viewModel);

  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; attachToRoot decides whether the root view is
   * added to root.
   */
  public static EarTwosLeastUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosLeastUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<EarTwosLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_twos_least_update_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  public static EarTwosLeastUpdateFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosLeastUpdateFragmentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EarTwosLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_twos_least_update_fragment, null, false, component);
  }

  /**
   * Casts the binding found for the view; the view must come from ear_twos_least_update_fragment.
   */
  public static EarTwosLeastUpdateFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosLeastUpdateFragmentBinding bind(View view, Object component) {
    return (EarTwosLeastUpdateFragmentBinding)bind(component, view, R.layout.ear_twos_least_update_fragment);
  }
}
