/*
 * Declares the equalizer screen binding: the four mapped views as public final fields, plus the
 * bindable view model and event handler that a subclass assigns through its abstract setters.
 * Every inflate and bind helper resolves through the elekid_equalizer_activity layout, and the
 * shorter overloads pass the default binding component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.radar.EQDragView;
import com.taltato.ear.R;
import com.taltato.elekid.equalizer.EqualizerActivity;
import com.taltato.elekid.equalizer.EqualizerViewModel;

public abstract class ElekidEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  /**
   * Only read here; the subclass setter assigns it and decides whether the screen rebinds.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * _localFieldCount is how many observable fields the subclass watches. The views are taken from
   * the subclass's mapped view array.
   */
  protected ElekidEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom, EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * The implementing subclass decides whether a new view model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ElekidEqualizerActivityBinding>inflateInternal(inflater, R.layout.elekid_equalizer_activity, parent, attachToParent, component);
  }

  @NonNull
  public static ElekidEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ElekidEqualizerActivityBinding>inflateInternal(inflater, R.layout.elekid_equalizer_activity, null, false, component);
  }

  public static ElekidEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from elekid_equalizer_activity.
    return (ElekidEqualizerActivityBinding)bind(component, view, R.layout.elekid_equalizer_activity);
  }
}
