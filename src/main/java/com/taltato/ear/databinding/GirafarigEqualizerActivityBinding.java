/*
 * Declares the binding for the equalizer activity layout. It holds five views: the sound list, the
 * tips text, the powered-by text, a bottom view and an EQDragView. It also carries two bindable
 * variables, the EqualizerViewModel and the EqualizerActivity as event handler. Their setters are
 * abstract, so a concrete subclass decides how a new value triggers rebinding, and the getters
 * just return the protected fields. The static factories funnel into inflateInternal or bind with
 * R.layout.girafarig_equalizer_activity, with the default component filled in when none is given.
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
import com.taltato.girafarig.equalizer.EqualizerActivity;
import com.taltato.girafarig.equalizer.EqualizerViewModel;

public abstract class GirafarigEqualizerActivityBinding extends ViewDataBinding {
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

  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * Takes the views already resolved by the subclass and stores them once; the bindable variables
   * stay null until their setters run.
   */
  protected GirafarigEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, TextView tvPowerBy, View vBottom,
      EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.tvPowerBy = tvPowerBy;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * The subclass implements this, typically storing mViewModel, flagging the binding dirty and
   * requesting a rebind.
   */
  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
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
  public static GirafarigEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.girafarig_equalizer_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GirafarigEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the activity layout under the given parent and returns the binding attached to the
    // inflated root.
    return ViewDataBinding.<GirafarigEqualizerActivityBinding>inflateInternal(inflater, R.layout.girafarig_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.girafarig_equalizer_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GirafarigEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the root's XML layout parameters are dropped.
    return ViewDataBinding.<GirafarigEqualizerActivityBinding>inflateInternal(inflater, R.layout.girafarig_equalizer_activity, null, false, component);
  }

  public static GirafarigEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.<GirafarigEqualizerActivityBinding>bind(component, view, R.layout.girafarig_equalizer_activity)
   */
  @Deprecated
  public static GirafarigEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind, so the view must be the root of a girafarig_equalizer_activity
    // layout.
    return (GirafarigEqualizerActivityBinding)bind(component, view, R.layout.girafarig_equalizer_activity);
  }
}
