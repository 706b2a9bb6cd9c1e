/*
 * Declares the equalizer item binding, which exposes no views, only the bindable
 * EqualizerTypeViewModel and EqualizerActivity handler whose setters a subclass implements. Every
 * inflate and bind helper resolves through the elekid_equalizer_item layout, and the shorter
 * overloads pass the default binding component.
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
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;
import com.taltato.elekid.equalizer.EqualizerActivity;

public abstract class ElekidEqualizerItemBinding extends ViewDataBinding {
  /**
   * Read by getViewModel; only the subclass setter assigns it.
   */
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * There are no view arguments because the layout's views stay private to the subclass.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ElekidEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ElekidEqualizerItemBinding>inflateInternal(inflater, R.layout.elekid_equalizer_item, parent, attachToParent, component);
  }

  @NonNull
  public static ElekidEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given a container's layout parameters.
    return ViewDataBinding.<ElekidEqualizerItemBinding>inflateInternal(inflater, R.layout.elekid_equalizer_item, null, false, component);
  }

  public static ElekidEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from elekid_equalizer_item.
    return (ElekidEqualizerItemBinding)bind(component, view, R.layout.elekid_equalizer_item);
  }
}
