/*
 * Declares the binding for the simple equaliser screen layout. It exposes that layout's views as
 * final fields and holds a SimpleEQFragment event handler and a SimpleEqualizerViewModel. The
 * static inflate and bind methods create or attach a binding for
 * R.layout.base_equaliser_simple_fragment. The setters are left to
 * BaseEqualiserSimpleFragmentBindingImpl, which decides what each change refreshes.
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
import com.taltato.earbase.equalizer.fragment.SimpleEQFragment;
import com.taltato.earbase.equalizer.viewmodel.SimpleEqualizerViewModel;

/**
 * Subclasses supply setEventHandler and setViewModel, and these must update the protected fields
 * that the getters return.
 */
public abstract class BaseEqualiserSimpleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final HighlyAdaptableTextView gapRadar;

  @NonNull
  public final HighlyAdaptableTextView gapSound;

  /**
   * A plain View at the bottom of the layout; nothing here binds data to it.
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

  /**
   * The view whose style executeBindings sets from viewModel.radarResId.
   */
  @NonNull
  public final EQDragView vRadar;

  /**
   * Read through getEventHandler; only the subclass setter writes it.
   */
  @Bindable
  protected SimpleEQFragment mEventHandler;

  @Bindable
  protected SimpleEqualizerViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass can register; the Impl passes 1.
   */
  protected BaseEqualiserSimpleFragmentBinding(Object _bindingComponent, View _root,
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

  public abstract void setEventHandler(@Nullable SimpleEQFragment eventHandler);

  @Nullable
  public SimpleEQFragment getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable SimpleEqualizerViewModel viewModel);

  @Nullable
  public SimpleEqualizerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; the overloads with a component argument are
    // deprecated but do the same inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and builds the binding for it; attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<BaseEqualiserSimpleFragmentBinding>inflateInternal(inflater, R.layout.base_equaliser_simple_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualiserSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<BaseEqualiserSimpleFragmentBinding>inflateInternal(inflater, R.layout.base_equaliser_simple_fragment, null, false, component);
  }

  public static BaseEqualiserSimpleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEqualiserSimpleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the view having come from
    // base_equaliser_simple_fragment.
    return (BaseEqualiserSimpleFragmentBinding)bind(component, view, R.layout.base_equaliser_simple_fragment);
  }
}
