/*
 * Declares the typed binding for the equalizer layout. It holds public view fields supplied by a
 * subclass constructor and the two bindable variables, view model and event handler. Its static
 * inflate and bind factories all resolve through R.layout.ear_stick_equalizer_activity, which
 * leaves ViewDataBinding to construct the concrete implementation.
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
import com.taltato.ear.stick.equalizer.EqualizerActivity;
import com.taltato.ear.stick.equalizer.EqualizerViewModel;

public abstract class EarStickEqualizerActivityBinding extends ViewDataBinding {
  public final RecyclerView rvSound;

  public final AppCompatTextView tvEqTips;

  public final View vBottom;

  public final EQDragView vRadar;

  /**
   * These fields are protected so the implementation's setters can store into them. The getters
   * return whatever was stored last, which is null until it is set.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the implementation registers, and the four
   * views are assigned as given.
   */
  protected EarStickEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom, EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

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
  public static EarStickEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the result matches the deprecated overload called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<EarStickEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_stick_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarStickEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view somewhere.
    return ViewDataBinding.<EarStickEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_stick_equalizer_activity, null, false, component);
  }

  public static EarStickEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated ear_stick_equalizer_activity layout. The result is
    // cast to this type.
    return (EarStickEqualizerActivityBinding)bind(component, view, R.layout.ear_stick_equalizer_activity);
  }
}
