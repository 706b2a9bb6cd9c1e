/*
 * Declares the binding type for the flaffy_least_update_fragment layout, holding a
 * FirmwareViewModel behind a getter and an abstract setter that the implementing subclass
 * supplies. The static inflate and bind factories resolve R.layout.flaffy_least_update_fragment
 * and pass it to ViewDataBinding with the default or a given binding component. This layout
 * exposes no view fields, so callers reach views only through the root.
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
import com.taltato.ear.flaffy.ota.FirmwareViewModel;

public abstract class FlaffyLeastUpdateFragmentBinding extends ViewDataBinding {
  @Bindable
  protected FirmwareViewModel mViewModel;

  protected FlaffyLeastUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Storing the value is up to the implementing subclass; the getter only returns the field.
   */
  public abstract void setViewModel(@Nullable FirmwareViewModel ViewModel);

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlaffyLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument casts the inflated binding to this type.
    return ViewDataBinding.<FlaffyLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.flaffy_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return ViewDataBinding.<FlaffyLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.flaffy_least_update_fragment, null, false, component);
  }

  @NonNull
  public static FlaffyLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyLeastUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; another layout's view
    // would fail the cast.
    return (FlaffyLeastUpdateFragmentBinding)bind(component, view, R.layout.flaffy_least_update_fragment);
  }
}
