/*
 * Binds the equalizer screen layout to typed view fields and two bindable variables: a view model
 * and an activity that handles events. The static inflate overloads build the view tree from
 * forretress_equalizer_activity, either inside a parent or detached, and the bind overloads wrap a
 * view already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil's default component. The concrete subclass implements the two setters and
 * decides whether a change schedules a rebind.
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
import com.taltato.forretress.core.equalizer.EqualizerActivity;
import com.taltato.forretress.core.equalizer.EqualizerViewModel;

public abstract class ForretressEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * Receives the views the concrete subclass has already located in the inflated tree and stores
   * them once; _localFieldCount tells the base class how many observable fields it may hold
   * listeners for.
   */
  protected ForretressEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom,
      EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * Implemented by the concrete binding, which stores the model and marks dependent views for the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete binding; whether a new handler triggers a rebind is decided there.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ForretressEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component so callers without a custom component need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForretressEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching it only when attachToParent is
    // true, and returns the binding mapped to that layout.
    return ViewDataBinding.<ForretressEqualizerActivityBinding>inflateInternal(inflater, R.layout.forretress_equalizer_activity, parent, attachToParent, component);
  }

  @NonNull
  public static ForretressEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForretressEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a detached root, which the caller must add to a
    // window or container itself.
    return ViewDataBinding.<ForretressEqualizerActivityBinding>inflateInternal(inflater, R.layout.forretress_equalizer_activity, null, false, component);
  }

  public static ForretressEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForretressEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from forretress_equalizer_activity; a view from
    // another layout yields a different binding type.
    return (ForretressEqualizerActivityBinding)bind(component, view, R.layout.forretress_equalizer_activity);
  }
}
