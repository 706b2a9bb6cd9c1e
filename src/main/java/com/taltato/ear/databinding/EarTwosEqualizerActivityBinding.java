/*
 * Declares the typed binding for the equalizer screen layout. It holds final references to eight
 * of the layout's views, the bindable event handler and view model, and static factories that
 * either inflate that layout or bind an already inflated view. Subclasses implement the two
 * setters and schedule the resulting view updates.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.radar.EQDragView;
import com.taltato.ear.R;
import com.taltato.ear.twos.equalizer.EqualizerActivity;
import com.taltato.ear.twos.equalizer.EqualizerViewModel;

public abstract class EarTwosEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final View ivBottomMask;

  @NonNull
  public final View ivTopMask;

  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final EQDragView vRadar;

  @NonNull
  public final View vTips;

  /**
   * These are written by the subclass setters and returned as-is by the getters below, and either
   * may be null.
   */
  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields a subclass may track. The view references are
   * stored exactly as passed.
   */
  protected EarTwosEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBottomMask, View ivTopMask, RecyclerView rvSound, NestedScrollView scroll, Space space,
      AppCompatTextView tvEqTips, EQDragView vRadar, View vTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBottomMask = ivBottomMask;
    this.ivTopMask = ivTopMask;
    this.rvSound = rvSound;
    this.scroll = scroll;
    this.space = space;
    this.tvEqTips = tvEqTips;
    this.vRadar = vRadar;
    this.vTips = vTips;
  }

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

  /**
   * This uses the default binding component and inflates without a parent or attaching to one.
   */
  @NonNull
  public static EarTwosEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // All inflate paths end in inflateInternal with the equalizer layout id, and the result is
    // typed to this class.
    return ViewDataBinding.<EarTwosEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_twos_equalizer_activity, null, false, component);
  }

  @NonNull
  public static EarTwosEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's parent and attach choice and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwosEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_twos_equalizer_activity, root, attachToRoot, component);
  }

  /**
   * This binds an already inflated view of this layout using the default binding component.
   */
  @NonNull
  public static EarTwosEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind for the equalizer layout id is cast to this type.
    return (EarTwosEqualizerActivityBinding)bind(component, view, R.layout.ear_twos_equalizer_activity);
  }
}
