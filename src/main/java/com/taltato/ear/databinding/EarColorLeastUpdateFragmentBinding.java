/*
 * Declares the entry points for the least-update fragment layout. Inflate overloads build and bind
 * the layout, bind overloads attach to an existing view, and a bindable FirmwareViewModel variable
 * is set through a subclass's setter. It exposes no view fields, only the root inherited from
 * ViewDataBinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.color.ota.FirmwareViewModel;

public abstract class EarColorLeastUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  @UiThread
  public static EarColorLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This default-component overload delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarColorLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarColorLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_color_least_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static EarColorLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarColorLeastUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<EarColorLeastUpdateFragmentBinding>inflateInternal(inflater, R.layout.ear_color_least_update_fragment, null, false, component);
  }

  public static EarColorLeastUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorLeastUpdateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view against the least-update layout id.
    return (EarColorLeastUpdateFragmentBinding)bind(component, view, R.layout.ear_color_least_update_fragment);
  }

  @Nullable
  public FirmwareViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FirmwareViewModel viewModel);

  protected EarColorLeastUpdateFragmentBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount) {
    // The subclass decides the observable field count; it passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected FirmwareViewModel mViewModel;
}
