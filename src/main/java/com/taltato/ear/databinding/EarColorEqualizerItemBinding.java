/*
 * Declares the typed entry points for the equalizer item layout. Inflate overloads create the view
 * tree and bind it, while bind overloads attach to an existing view; all of them funnel into
 * ViewDataBinding with this layout's id. It also holds the two bindable variables, a per-item
 * EqualizerTypeViewModel and the EqualizerActivity that handles clicks, whose setters a concrete
 * subclass supplies.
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
import com.taltato.ear.color.equalizer.EqualizerActivity;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class EarColorEqualizerItemBinding extends ViewDataBinding {
  @NonNull
  @UiThread
  public static EarColorEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarColorEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal builds, and the type parameter fixes the
    // returned type.
    return ViewDataBinding.<EarColorEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_color_equalizer_item, root, attachToRoot, component);
  }

  @NonNull
  @UiThread
  public static EarColorEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @UiThread
  @Deprecated
  public static EarColorEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree.
    return ViewDataBinding.<EarColorEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_color_equalizer_item, null, false, component);
  }

  public static EarColorEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarColorEqualizerItemBinding)bind(component, view, R.layout.ear_color_equalizer_item);
  }

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  protected EarColorEqualizerItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;
}
