/*
 * Holds the typed handle for the crobat_least_update_fragment layout. It exposes no views as
 * fields and carries one bindable FirmwareViewModel. inflate creates the views from the layout and
 * bind wraps a view that is already inflated; both pass the layout id to ViewDataBinding, which
 * returns the concrete implementation. The overloads without a component argument use
 * DataBindingUtil's default component, setViewModel is abstract, and getViewModel returns the last
 * stored value.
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

public abstract class CrobatLeastUpdateFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FirmwareViewModel mViewModel;

  protected CrobatLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static CrobatLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable  Object component) {
    return ViewDataBinding.<CrobatLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.crobat_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // No parent and no attach: the layout parameters declared on the root view are not resolved
    // against a container until the caller adds it.
    return ViewDataBinding.<CrobatLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.crobat_least_update_fragment, null, false, component);
  }

  @NonNull
  public static CrobatLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatLeastUpdateFragmentBinding bind(@NonNull View view,
      @Nullable  Object component) {
    // The cast holds only for a view inflated from crobat_least_update_fragment, because the
    // layout id chooses the implementation.
    return (CrobatLeastUpdateFragmentBinding)bind(component, view, R.layout.crobat_least_update_fragment);
  }
}
