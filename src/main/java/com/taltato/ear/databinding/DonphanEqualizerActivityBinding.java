/*
 * Holds the views and bindable variables of the equalizer screen layout,
 * R.layout.donphan_equalizer_activity. Callers obtain an instance through the static inflate or
 * bind factories. The overloads without a component argument forward to the component overloads
 * with DataBindingUtil's default component. A concrete subclass supplies setEventHandler and
 * setViewModel, which fill the protected fields that the getters return.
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
import com.taltato.donphan.equalizer.EqualizerActivity;
import com.taltato.donphan.equalizer.EqualizerViewModel;
import com.taltato.ear.R;

/**
 * Abstract: inflateInternal and bind return the layout's concrete binding, cast to this type.
 */
public abstract class DonphanEqualizerActivityBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so after binding it can be read
   * without a null check.
   */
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
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its table of
   * observable-field registrations.
   */
  protected DonphanEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, TextView tvPowerBy, View vBottom,
      EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.tvPowerBy = tvPowerBy;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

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

  @NonNull
  public static DonphanEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default binding component, so any custom adapters registered globally apply.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_equalizer_activity, root, attachToRoot,
   *     component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout with root as its parent for layout params and attaches
    // it only when attachToParent is true.
    return ViewDataBinding.<DonphanEqualizerActivityBinding>inflateInternal(inflater, R.layout.donphan_equalizer_activity, root, attachToParent, component);
  }

  @NonNull
  public static DonphanEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_equalizer_activity, null, false,
   *     component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and no attach, so the returned root view has no parent and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<DonphanEqualizerActivityBinding>inflateInternal(inflater, R.layout.donphan_equalizer_activity, null, false, component);
  }

  @NonNull
  public static DonphanEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout, identified by the layout id, and casts
    // the result to this type.
    return (DonphanEqualizerActivityBinding)bind(component, view, R.layout.donphan_equalizer_activity);
  }
}
