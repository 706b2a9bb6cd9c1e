/*
 * Binds one equalizer-type row layout, `ear_two_equalizer_item`. The class exposes no view fields,
 * only two bindable variables: the row's `EqualizerTypeViewModel` and the `EqualizerActivity` that
 * receives taps. Each factory settles on a binding component, `DataBindingUtil`'s default unless
 * one is given, and delegates to `ViewDataBinding` with this layout id. The concrete subclass
 * returned does all the view updates.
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
import com.taltato.ear.two.equalizer.EqualizerActivity;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class EarTwoEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * The concrete class passes 2, one slot for the row's text field and one for its selected field.
   */
  protected EarTwoEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind, so the text and selection change on the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete class reads the stored handler when a tap happens, not when the row is bound.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * With a parent given, the row root's layout parameters are resolved against `root` even when
   * `attachToRoot` is false.
   */
  @NonNull
  public static EarTwoEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EarTwoEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwoEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_two_equalizer_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the row root's layout parameters are not resolved against any
   * container.
   */
  @Deprecated
  @NonNull
  public static EarTwoEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarTwoEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_two_equalizer_item, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an inflated `ear_two_equalizer_item` layout.
   */
  @NonNull
  public static EarTwoEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EarTwoEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarTwoEqualizerItemBinding)bind(component, view, R.layout.ear_two_equalizer_item);
  }
}
