/*
 * Binds the firmware-update fragment layout `ear_two_least_update_fragment`. The class has no view
 * fields, only one bindable `FirmwareViewModel`. Its `inflate` and `bind` factories follow the
 * same pattern as the other bindings: they choose a binding component, `DataBindingUtil`'s default
 * unless one is passed, and delegate to `ViewDataBinding` with this layout id.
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

import com.taltato.ear.R;
import com.taltato.ear.two.ota.FirmwareViewModel;

public abstract class EarTwoLeastUpdateFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * The concrete class passes 0 because it observes no fields.
   */
  protected EarTwoLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete class only stores the value: it sets no dirty bit and requests no rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component, with `root` and `attachToRoot` acting as in `LayoutInflater`.
   */
  @NonNull
  public static EarTwoLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EarTwoLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwoLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_two_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root element's layout parameters are not resolved against any container.
   */
  @Deprecated
  @NonNull
  public static EarTwoLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarTwoLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_two_least_update_fragment, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an inflated `ear_two_least_update_fragment`
   * layout.
   */
  @NonNull
  public static EarTwoLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EarTwoLeastUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarTwoLeastUpdateFragmentBinding)bind(component, view, R.layout.ear_two_least_update_fragment);
  }
}
