/*
 * Declares the typed binding for an equalizer type row on the ear one screens, holding a bindable
 * EqualizerTypeViewModel and the EqualizerActivity that handles row clicks, with no public view
 * fields. Instances come from inflate on ear_one_equalizer_item or from bind on an existing view,
 * and each short overload forwards the default component. Both setters are abstract, so
 * EarOneEqualizerItemBindingImpl decides how a new value reaches the views and when they are
 * redrawn.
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

import com.taltato.ear.one.equalizer.EqualizerActivity;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel;

/**
 * Binding for one equalizer type row, with no public view fields.
 */
public abstract class EarOneEqualizerItemBinding extends ViewDataBinding {
  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerTypeViewModel mViewModel;

  /**
   * The count is the number of observable fields the implementation watches, two for the item
   * layout.
   */
  protected EarOneEqualizerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // All views stay private to the subclass, so only the root and field count reach
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The handler receives click callbacks from the row.
   */
  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; getViewModel only returns mViewModel, which is null until a model is set.
   */
  public abstract void setViewModel(@Nullable EqualizerTypeViewModel viewModel);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarOneEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable  Object component) {
    // Inflates the equalizer item layout, for example inside a list adapter.
    return ViewDataBinding.<EarOneEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_one_equalizer_item, root, attachToRoot, component);
  }

  /**
   * Parentless path; the returned root has no layout params until it is added to a parent.
   */
  @NonNull
  public static EarOneEqualizerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // Same layout as the three-argument form, with no parent and no attach.
    return ViewDataBinding.<EarOneEqualizerItemBinding>inflateInternal(inflater, R.layout.ear_one_equalizer_item, null, false, component);
  }

  /**
   * Forwards with the default component.
   */
  @NonNull
  public static EarOneEqualizerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneEqualizerItemBinding bind(@NonNull View view, @Nullable  Object component) {
    // The cast holds only for a view inflated from the equalizer item layout.
    return (EarOneEqualizerItemBinding)bind(component, view, R.layout.ear_one_equalizer_item);
  }
}
