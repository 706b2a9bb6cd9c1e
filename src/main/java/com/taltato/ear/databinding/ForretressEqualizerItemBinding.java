/*
 * Binds an equalizer item layout, with no view fields and two bindable variables: a per-item type
 * view model and the activity that handles its events. The inflate overloads build the tree from
 * forretress_equalizer_item, inside a parent or detached, and the bind overloads wrap a view
 * already inflated from that layout. Overloads without a component pass DataBindingUtil's default
 * one. The concrete subclass implements both setters.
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
import com.taltato.forretress.core.equalizer.EqualizerActivity;

public abstract class ForretressEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * Only the base state is set up here; the item's views are held by the concrete subclass, and
   * _localFieldCount sizes the observable slots.
   */
  protected ForretressEqualizerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding marks the fields read from the model for the next pass.
   */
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
  public static ForretressEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForretressEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal attaches the inflated item to parent only when attachToParent is true.
    return ViewDataBinding.<ForretressEqualizerItemBinding>inflateInternal(inflater, R.layout.forretress_equalizer_item, parent, attachToParent, component);
  }

  @NonNull
  public static ForretressEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForretressEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a container itself.
    return ViewDataBinding.<ForretressEqualizerItemBinding>inflateInternal(inflater, R.layout.forretress_equalizer_item, null, false, component);
  }

  public static ForretressEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForretressEqualizerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from forretress_equalizer_item.
    return (ForretressEqualizerItemBinding)bind(component, view, R.layout.forretress_equalizer_item);
  }
}
