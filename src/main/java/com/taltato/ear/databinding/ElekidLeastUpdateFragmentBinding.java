/*
 * Binds the elekid_least_update_fragment layout, which exposes no views of its own and carries one
 * bindable variable, a FirmwareViewModel. A subclass implements the setter, and the getter returns
 * the stored value. The inflate and bind overloads come in pairs: the form without a component
 * supplies DataBindingUtil's default component and delegates to the form that does the work.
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
import com.taltato.elekid.ota.FirmwareViewModel;

public abstract class ElekidLeastUpdateFragmentBinding extends ViewDataBinding {
  /**
   * Holds the last view model given to setViewModel, or null if none has been set; the getter
   * returns it as it is.
   */
  @Bindable
  protected FirmwareViewModel mViewModel;

  /**
   * Only the root and the field count are handed over, since the layout has no views exposed as
   * fields.
   */
  protected ElekidLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, so whether a rebind follows depends on that implementation.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ElekidLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_least_update_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ElekidLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding for elekid_least_update_fragment through the given component.
    // The tree joins root only when attachToRoot is true.
    return ViewDataBinding.<ElekidLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.elekid_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_least_update_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ElekidLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ElekidLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.elekid_least_update_fragment, null, false, component);
  }

  public static ElekidLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ElekidLeastUpdateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from elekid_least_update_fragment, the layout id the lookup
    // uses.
    return (ElekidLeastUpdateFragmentBinding)bind(component, view, R.layout.elekid_least_update_fragment);
  }
}
