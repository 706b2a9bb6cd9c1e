/*
 * Declares the typed handle for an equaliser mode list item layout that exposes no view fields. It
 * holds only two bindable variables, an EqualizerTypeViewModel and an UnknownSimpleFragment event
 * handler, whose setters a subclass supplies. All static inflate and bind methods resolve to
 * R.layout.unknown_base_equalizer_mode_item, using DataBindingUtil's default component where none
 * is given.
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

import com.taltato.ear.R;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;
import com.taltato.earbase.unknown.UnknownSimpleFragment;

public abstract class UnknownBaseEqualizerModeItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  @Bindable
  protected UnknownSimpleFragment mEventHandler;

  /**
   * Takes no views, so only the component, root and local observable count reach ViewDataBinding.
   */
  protected UnknownBaseEqualizerModeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    // Returns the model last passed to setViewModel, or null before that.
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable UnknownSimpleFragment eventHandler);

  @Nullable
  public UnknownSimpleFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static UnknownBaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownBaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item under root, returning a binding whose root is the new item view.
    return ViewDataBinding.<UnknownBaseEqualizerModeItemBinding>inflateInternal(inflater, R.layout.unknown_base_equalizer_mode_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnknownBaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownBaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller places the returned view itself.
    return ViewDataBinding.<UnknownBaseEqualizerModeItemBinding>inflateInternal(inflater, R.layout.unknown_base_equalizer_mode_item, null, false, component);
  }

  public static UnknownBaseEqualizerModeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnknownBaseEqualizerModeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this item layout, since the result is cast to this
    // type.
    return (UnknownBaseEqualizerModeItemBinding)bind(component, view, R.layout.unknown_base_equalizer_mode_item);
  }
}
