/*
 * Binds the equalizer screen layout `ear_two_equalizer_activity` to its data. The class holds
 * final references to eight views from that layout, plus two bindable variables: a view model and
 * the `EqualizerActivity` that handles events. Every `inflate` and `bind` factory ends in
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` with this layout id, and uses
 * `DataBindingUtil`'s default component when the caller passes none. The object returned is the
 * concrete subclass, which implements the two setters and pushes values into the views.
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
import com.taltato.ear.two.equalizer.EqualizerActivity;
import com.taltato.ear.two.equalizer.EqualizerViewModel;

public abstract class EarTwoEqualizerActivityBinding extends ViewDataBinding {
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
   * Written only through the abstract setter, so `getViewModel` returns whatever was last set,
   * which may be null.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * The subclass passes the views it resolved from the inflated hierarchy in exactly this
   * parameter order. `_localFieldCount` is how many observable fields the subclass watches: 2 in
   * the concrete class, one for the radar resource and one for the configuration flag.
   */
  protected EarTwoEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The concrete class stores the value, sets a dirty bit, notifies listeners of `BR.viewModel`
   * and requests a rebind, so views update on the next binding pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented like `setViewModel`, but it marks its own dirty bit and notifies
   * `BR.eventHandler`.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component and otherwise behaves like `LayoutInflater.inflate` with the same
   * `root` and `attachToRoot`.
   */
  @NonNull
  public static EarTwoEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every three-argument inflate lands here, so the layout id is supplied in one place for a given
   * parent.
   */
  @Deprecated
  @NonNull
  public static EarTwoEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwoEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_two_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the root element's layout parameters are not
   * resolved against any container.
   */
  @Deprecated
  @NonNull
  public static EarTwoEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarTwoEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_two_equalizer_activity, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating; it must be the root of an inflated
   * `ear_two_equalizer_activity` layout.
   */
  @NonNull
  public static EarTwoEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EarTwoEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the layout id up to build the concrete binding, and the cast narrows its
    // general `ViewDataBinding` result.
    return (EarTwoEqualizerActivityBinding)bind(component, view, R.layout.ear_two_equalizer_activity);
  }
}
