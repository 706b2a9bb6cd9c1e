/*
 * Declares the bindable event handler and view model of the unknown_equalizer_item layout, which
 * exposes no views as fields, and provides inflate and bind entry points for it. Overloads without
 * a component use DataBindingUtil's default component, and each of them ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id. Setting either variable is left to a concrete
 * subclass. The getters return whatever was last stored, which is null until then.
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
import com.taltato.earbase.unknown.UnknownEqualizerActivity;

public abstract class UnknownEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected UnknownEqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  /**
   * Only the root view is kept; the local field count tells the base class how many observable
   * fields a subclass may register.
   */
  protected UnknownEqualizerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable UnknownEqualizerActivity eventHandler);

  @Nullable
  public UnknownEqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnknownEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnknownEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnknownEqualizerItemBinding>inflateInternal(inflater, R.layout.unknown_equalizer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the item comes back detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<UnknownEqualizerItemBinding>inflateInternal(inflater, R.layout.unknown_equalizer_item, null, false, component);
  }

  @NonNull
  public static UnknownEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnknownEqualizerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from unknown_equalizer_item, because the layout id decides which binding
    // the base class builds before the cast.
    return (UnknownEqualizerItemBinding)bind(component, view, R.layout.unknown_equalizer_item);
  }
}
