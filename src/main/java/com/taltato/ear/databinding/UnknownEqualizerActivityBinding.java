/*
 * Holds the views and bindable variables of the unknown_equalizer_activity layout and offers
 * static ways to get an instance, either by inflating that layout or by binding a view already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. The two setters are
 * abstract, so a concrete subclass decides how a new view model or event handler reaches the
 * views. The getters only return the stored fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.radar.EQDragView;
import com.taltato.ear.R;
import com.taltato.earbase.unknown.UnknownEqualizerActivity;
import com.taltato.earbase.unknown.UnknownSimpleActivityViewModel;

public abstract class UnknownEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final TextView tvPowerBy;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  @NonNull
  public final EQDragView vRadar1;

  /**
   * Backing field for getViewModel; it changes only through the subclass's setViewModel.
   */
  @Bindable
  protected UnknownSimpleActivityViewModel mViewModel;

  @Bindable
  protected UnknownEqualizerActivity mEventHandler;

  /**
   * The local field count goes to ViewDataBinding, which sizes its observer slots for the
   * subclass's registrations; the six views are assigned once here and never change.
   */
  protected UnknownEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, TextView tvPowerBy, View vBottom,
      EQDragView vRadar, EQDragView vRadar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.tvPowerBy = tvPowerBy;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
    this.vRadar1 = vRadar1;
  }

  public abstract void setViewModel(@Nullable UnknownSimpleActivityViewModel viewModel);

  @Nullable
  public UnknownSimpleActivityViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable UnknownEqualizerActivity eventHandler);

  @Nullable
  public UnknownEqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static UnknownEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnknownEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it; root may be null.
    return ViewDataBinding.<UnknownEqualizerActivityBinding>inflateInternal(inflater, R.layout.unknown_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UnknownEqualizerActivityBinding>inflateInternal(inflater, R.layout.unknown_equalizer_activity, null, false, component);
  }

  @NonNull
  public static UnknownEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from unknown_equalizer_activity, because the layout
    // id decides which binding the base class builds.
    return (UnknownEqualizerActivityBinding)bind(component, view, R.layout.unknown_equalizer_activity);
  }
}
