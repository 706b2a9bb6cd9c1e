/*
 * Declares the typed binding for the equalizer screen: references to five views of
 * R.layout.gligar_equalizer_activity, including an EQDragView and a RecyclerView, plus bindable
 * variables for an EqualizerActivity handler and an EqualizerViewModel. The static inflate and
 * bind methods resolve to ViewDataBinding.inflateInternal or bind, keyed on that layout id. A
 * concrete subclass supplies the two setters.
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
import com.taltato.gligar.equalizer.EqualizerActivity;
import com.taltato.gligar.equalizer.EqualizerViewModel;

public abstract class GligarEqualizerActivityBinding extends ViewDataBinding {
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

  /**
   * Written through setEventHandler in the implementing class; it may be null.
   */
  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * Views arrive in a fixed parameter order. _localFieldCount is the number of observable slots
   * the implementing class registers.
   */
  protected GligarEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, TextView tvPowerBy,
      View vBottom, EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.tvPowerBy = tvPowerBy;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * Abstract: what a new handler or view model causes to rebind is decided by the implementing
   * class.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GligarEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot keep LayoutInflater's usual
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GligarEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component, to which the overload above forwards.
    return ViewDataBinding.<GligarEqualizerActivityBinding>inflateInternal(inflater, R.layout.gligar_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GligarEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GligarEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root view unattached.
    return ViewDataBinding.<GligarEqualizerActivityBinding>inflateInternal(inflater, R.layout.gligar_equalizer_activity, null, false, component);
  }

  public static GligarEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a layout inflated from gligar_equalizer_activity. The result of the
   * base bind is cast to this type.
   */
  @Deprecated
  public static GligarEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GligarEqualizerActivityBinding)bind(component, view, R.layout.gligar_equalizer_activity);
  }
}
