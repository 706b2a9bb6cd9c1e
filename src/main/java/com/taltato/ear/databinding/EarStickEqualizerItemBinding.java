/*
 * Declares the typed binding for an equalizer type row on the stick screens, with a bindable
 * EqualizerTypeViewModel, the stick EqualizerActivity as click handler, and no public view fields.
 * Instances come from inflate on ear_stick_equalizer_item or from bind on an existing view, and
 * the short overloads pass DataBindingUtil's default component.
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
import com.taltato.ear.stick.equalizer.EqualizerActivity;

/**
 * Same shape as EarOneEqualizerItemBinding, but its handler type is the stick EqualizerActivity.
 */
public abstract class EarStickEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  protected EarStickEqualizerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; getViewModel returns mViewModel, which is null until set.
   */
  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; accepts null, which getEventHandler then returns.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarStickEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Unlike the other inflate forms in these bindings, the parent here is annotated @NonNull.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Whether the row is attached is decided by attachToParent, and the parent otherwise only
    // supplies layout params.
    return ViewDataBinding.<EarStickEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_stick_equalizer_item, parent, attachToParent, component);
  }

  @NonNull
  public static EarStickEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row is neither attached nor given layout params.
    return ViewDataBinding.<EarStickEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_stick_equalizer_item, null, false, component);
  }

  public static EarStickEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickEqualizerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from ear_stick_equalizer_item.
    return (EarStickEqualizerItemBinding)bind(component, view, R.layout.ear_stick_equalizer_item);
  }
}
