/*
 * Binding contract for one row of the equalizer list, built from R.layout.donphan_equalizer_item.
 * Each row carries the screen's EqualizerActivity as event handler and its own
 * EqualizerTypeViewModel, set through the abstract setters and read back through the getters. It
 * exposes no view fields; the static inflate and bind factories mirror those of the screen binding
 * and differ only in the layout id.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.donphan.equalizer.EqualizerActivity;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class DonphanEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerActivity mEventHandler;

  /**
   * mViewModel holds the per-row state whose text and selected fields the row displays.
   */
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  /**
   * Takes no view arguments because the row layout exposes no named child views through this type.
   */
  protected DonphanEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DonphanEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_equalizer_item, root, attachToRoot,
   *     component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Inflates the row layout under root, attaching only when attachToParent is true; for list
    // rows that is normally false.
    return ViewDataBinding.<DonphanEqualizerItemBinding>inflateInternal(inflater, R.layout.donphan_equalizer_item, root, attachToParent, component);
  }

  @NonNull
  public static DonphanEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.donphan_equalizer_item, null, false,
   *     component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the root view itself.
    return ViewDataBinding.<DonphanEqualizerItemBinding>inflateInternal(inflater, R.layout.donphan_equalizer_item, null, false, component);
  }

  @NonNull
  public static DonphanEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static DonphanEqualizerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an already inflated row view by layout id and casts it.
    return (DonphanEqualizerItemBinding)bind(component, view, R.layout.donphan_equalizer_item);
  }
}
