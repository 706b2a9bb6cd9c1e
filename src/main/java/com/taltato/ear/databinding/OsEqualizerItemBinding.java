/*
 * Declares the binding type for the os_equalizer_item layout. It holds an OsEqualizerActivity
 * handler and an EqualizerTypeViewModel as bindable variables, and leaves their setters to a
 * subclass that updates the views. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the ones
 * that take one. A caller gets an instance from a factory, then sets the view model and the
 * handler.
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
import com.taltato.earbase.os.equalizer.OsEqualizerActivity;

public abstract class OsEqualizerItemBinding extends ViewDataBinding {
  /**
   * Stays null until setEventHandler is called; getEventHandler returns it as stored.
   */
  @Bindable
  protected OsEqualizerActivity mEventHandler;

  /**
   * Supplies the row's text, selection state and icon; null until setViewModel is called.
   */
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  protected OsEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable OsEqualizerActivity eventHandler);

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OsEqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static OsEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsEqualizerItemBinding>inflateInternal(inflater, R.layout.os_equalizer_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller decides where the root view goes.
   */
  @NonNull
  public static OsEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsEqualizerItemBinding>inflateInternal(inflater, R.layout.os_equalizer_item, null, false, component);
  }

  /**
   * Wraps an existing view of the os_equalizer_item layout instead of inflating a new one.
   */
  public static OsEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsEqualizerItemBinding)bind(component, view, R.layout.os_equalizer_item);
  }
}
