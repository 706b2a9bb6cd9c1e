/*
 * Declares the binding type for the flaffy_equalizer_item layout, which carries an
 * EqualizerActivity as click handler and an EqualizerTypeViewModel as data. Each variable has a
 * getter here and an abstract setter that the implementing subclass fills in. Callers get an
 * instance through the static inflate or bind factories, which pass R.layout.flaffy_equalizer_item
 * to the ViewDataBinding machinery with either the default binding component or a given one.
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
import com.taltato.ear.flaffy.equalizer.EqualizerActivity;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class FlaffyEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  protected FlaffyEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation must store the handler and schedule a rebind; the getter below only reads
   * the stored field.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity EventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel ViewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlaffyEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot false
    // the inflated view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument casts the result, so this holds only while the layout maps to this binding
    // type.
    return ViewDataBinding.<FlaffyEqualizerItemBinding>inflateInternal(inflater, R.layout.flaffy_equalizer_item, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create the view without parent layout params and leave
    // it detached.
    return ViewDataBinding.<FlaffyEqualizerItemBinding>inflateInternal(inflater, R.layout.flaffy_equalizer_item, null, false, component);
  }

  @NonNull
  public static FlaffyEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; a view from
    // another layout would fail the cast.
    return (FlaffyEqualizerItemBinding)bind(component, view, R.layout.flaffy_equalizer_item);
  }
}
