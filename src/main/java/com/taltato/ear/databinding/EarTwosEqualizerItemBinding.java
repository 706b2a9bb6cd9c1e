/*
 * Binds the ear_twos_equalizer_item layout to two variables: an EqualizerActivity that handles
 * clicks and an EqualizerTypeViewModel for one equalizer type. Static methods inflate that layout
 * or attach to a view already inflated from it. The setters are abstract;
 * EarTwosEqualizerItemBindingImpl stores the values here and marks them dirty, so the next binding
 * pass refreshes the views.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.twos.equalizer.EqualizerActivity;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class EarTwosEqualizerItemBinding extends ViewDataBinding {
  /**
   * Read by the implementation only when the row is clicked, not while binding views.
   */
  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * Source of the row's text and selected state.
   */
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  protected EarTwosEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(EqualizerActivity eventHandler);

  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(EqualizerTypeViewModel viewModel);

  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, using the default binding component.
   */
  public static EarTwosEqualizerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosEqualizerItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<EarTwosEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_twos_equalizer_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  public static EarTwosEqualizerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosEqualizerItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EarTwosEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_twos_equalizer_item, null, false, component);
  }

  public static EarTwosEqualizerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosEqualizerItemBinding bind(View view, Object component) {
    return (EarTwosEqualizerItemBinding)bind(component, view, R.layout.ear_twos_equalizer_item);
  }
}
