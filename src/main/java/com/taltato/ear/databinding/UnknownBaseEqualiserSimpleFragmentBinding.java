/*
 * Declares the typed handle for the simple equaliser fragment layout. Eight views with ids are
 * exposed as final fields, among them an EQDragView radar, a RecyclerView of sounds and two mask
 * views. A subclass supplies the setters for the UnknownSimpleFragmentViewModel and
 * UnknownSimpleFragment variables. All static inflate and bind methods resolve to
 * R.layout.unknown_base_equaliser_simple_fragment. Those without a component argument use
 * DataBindingUtil's default one, and those without a parent inflate detached.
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

import com.taltato.base.wiget.HighlyAdaptableTextView;
import com.taltato.base.wiget.HighlyNavigationView;
import com.taltato.base.wiget.radar.EQDragView;
import com.taltato.ear.R;
import com.taltato.earbase.unknown.UnknownSimpleFragment;
import com.taltato.earbase.unknown.UnknownSimpleFragmentViewModel;

public abstract class UnknownBaseEqualiserSimpleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HighlyAdaptableTextView gapRadar;

  @NonNull
  public final HighlyAdaptableTextView gapSound;

  /**
   * Typed only as View, so a caller needing a narrower type must cast these itself.
   */
  @NonNull
  public final View ivBottomMask;

  @NonNull
  public final View ivTopMask;

  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final HighlyNavigationView vBottom;

  @NonNull
  public final EQDragView vRadar;

  @Bindable
  protected UnknownSimpleFragmentViewModel mViewModel;

  /**
   * The getter returns this as last set, and it is null until setEventHandler has run.
   */
  @Bindable
  protected UnknownSimpleFragment mEventHandler;

  /**
   * Views arrive already found in the inflated tree, in the order of the fields above, and the
   * local field count goes straight to ViewDataBinding.
   */
  protected UnknownBaseEqualiserSimpleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HighlyAdaptableTextView gapRadar, HighlyAdaptableTextView gapSound,
      View ivBottomMask, View ivTopMask, RecyclerView rvSound, AppCompatTextView tvEqTips,
      HighlyNavigationView vBottom, EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gapRadar = gapRadar;
    this.gapSound = gapSound;
    this.ivBottomMask = ivBottomMask;
    this.ivTopMask = ivTopMask;
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  public abstract void setViewModel(@Nullable UnknownSimpleFragmentViewModel viewModel);

  @Nullable
  public UnknownSimpleFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable UnknownSimpleFragment eventHandler);

  @Nullable
  public UnknownSimpleFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static UnknownBaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownBaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, and the returned binding owns the new tree and holds its
    // views in the fields above.
    return ViewDataBinding.<UnknownBaseEqualiserSimpleFragmentBinding>inflateInternal(inflater, R.layout.unknown_base_equaliser_simple_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UnknownBaseEqualiserSimpleFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownBaseEqualiserSimpleFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root view to a container
    // itself.
    return ViewDataBinding.<UnknownBaseEqualiserSimpleFragmentBinding>inflateInternal(inflater, R.layout.unknown_base_equaliser_simple_fragment, null, false, component);
  }

  public static UnknownBaseEqualiserSimpleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnknownBaseEqualiserSimpleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this type.
    return (UnknownBaseEqualiserSimpleFragmentBinding)bind(component, view, R.layout.unknown_base_equaliser_simple_fragment);
  }
}
