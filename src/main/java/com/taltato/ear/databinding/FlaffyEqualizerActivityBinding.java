/*
 * Declares the view fields and bindable variables of the equalizer layout, plus the static entry
 * points that create a binding for it. The inflate overloads inflate
 * R.layout.flaffy_equalizer_activity, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component. A subclass
 * implements the two setters, and the getters return the protected fields those setters fill.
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
import com.taltato.ear.flaffy.equalizer.EqualizerActivity;
import com.taltato.ear.flaffy.equalizer.EqualizerViewModel;

public abstract class FlaffyEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  /**
   * Written by the subclass setter and returned by getViewModel.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * _localFieldCount is how many observable slots the subclass registers, and the views arrive
   * already resolved from the layout.
   */
  protected FlaffyEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom,
      EQDragView vRadar) {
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
  public static FlaffyEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FlaffyEqualizerActivityBinding>inflateInternal(inflater, R.layout.flaffy_equalizer_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FlaffyEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FlaffyEqualizerActivityBinding>inflateInternal(inflater, R.layout.flaffy_equalizer_activity, null, false, _bindingComponent);
  }

  @NonNull
  public static FlaffyEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on the binding created for the flaffy_equalizer_activity layout id passed
    // here.
    return (FlaffyEqualizerActivityBinding)bind(_bindingComponent, view, R.layout.flaffy_equalizer_activity);
  }
}
