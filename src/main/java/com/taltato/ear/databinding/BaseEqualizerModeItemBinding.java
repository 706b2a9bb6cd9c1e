/*
 * Declares the binding for the equaliser mode item layout. It holds a SimpleEQFragment event
 * handler and an EqualizerTypeViewModel but exposes no views as fields. The setters are abstract,
 * so a subclass decides what each change refreshes and must write the protected fields that the
 * getters return. The static inflate and bind overloads create or attach the binding for
 * R.layout.base_equalizer_mode_item.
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
import com.taltato.earbase.equalizer.fragment.SimpleEQFragment;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

public abstract class BaseEqualizerModeItemBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and returned as is by getEventHandler, so it may be null.
   */
  @Bindable
  protected SimpleEQFragment mEventHandler;

  /**
   * Same rule as the handler, for the view model.
   */
  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  /**
   * Takes only the root view and observable-field count, since the layout exposes no named views.
   */
  protected BaseEqualizerModeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEventHandler(@Nullable SimpleEQFragment eventHandler);

  @Nullable
  public SimpleEQFragment getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the deprecated overloads take one explicitly but inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root.
    return ViewDataBinding.<BaseEqualizerModeItemBinding>inflateInternal(inflater, R.layout.base_equalizer_mode_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualizerModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<BaseEqualizerModeItemBinding>inflateInternal(inflater, R.layout.base_equalizer_mode_item, null, false, component);
  }

  public static BaseEqualizerModeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEqualizerModeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_equalizer_mode_item.
    return (BaseEqualizerModeItemBinding)bind(component, view, R.layout.base_equalizer_mode_item);
  }
}
