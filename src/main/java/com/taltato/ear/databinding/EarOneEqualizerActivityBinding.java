/*
 * Declares the views and variables of the equalizer screen: a sound list, a tips text, a bottom
 * view and an EQDragView, plus an EqualizerActivity handler and an EqualizerViewModel marked
 * @Bindable. The setters are abstract, so the implementing class decides which variable changes
 * lead to a rebind. Static factories inflate the equalizer layout or bind to an existing view,
 * using the default component unless one is given.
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
import com.taltato.ear.one.equalizer.EqualizerActivity;
import com.taltato.ear.one.equalizer.EqualizerViewModel;

public abstract class EarOneEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  /**
   * Protected so the implementing class can write it; the getter returns whatever was set last, or
   * null before any set.
   */
  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerViewModel mViewModel;

  protected EarOneEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom,
      EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * Implemented by the subclass; the argument may be null.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static EarOneEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarOneEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_one_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarOneEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view.
    return ViewDataBinding.<EarOneEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_one_equalizer_activity, null, false, component);
  }

  @NonNull
  public static EarOneEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for or created on a view that must be the root of the equalizer
    // layout.
    return (EarOneEqualizerActivityBinding)bind(component, view, R.layout.ear_one_equalizer_activity);
  }
}
