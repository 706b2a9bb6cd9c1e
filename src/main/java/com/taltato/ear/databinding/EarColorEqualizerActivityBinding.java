/*
 * Connects the views of the ear_color_equalizer_activity layout, including a RecyclerView and an
 * EQDragView, to final fields, and holds an EqualizerViewModel and an EqualizerActivity as
 * bindable variables. The inflate overloads create the view tree and the binding in one step,
 * while bind wraps a view tree that already exists. Both paths pass the default component when the
 * caller gives none.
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
import com.taltato.ear.color.equalizer.EqualizerActivity;
import com.taltato.ear.color.equalizer.EqualizerViewModel;

/**
 * The subclass implements the two setters. The getters here only return whatever that subclass
 * stored.
 */
public abstract class EarColorEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  /**
   * Holds the custom EQDragView from the layout exactly as it was passed to the constructor.
   */
  @NonNull
  public final EQDragView vRadar;

  /**
   * Stays null until setViewModel is called, so layout expressions and getViewModel must allow for
   * that.
   */
  @Bindable
  protected EqualizerViewModel mViewModel;

  @Bindable
  protected EqualizerActivity mEventHandler;

  protected EarColorEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom,
      EQDragView vRadar) {
    // The superclass keeps the root view and the local field count. The four views are then stored
    // unchanged.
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
  public static EarColorEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the top view its layout params, and the view is attached to it only
    // when attachToRoot is true.
    return ViewDataBinding.<EarColorEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_color_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarColorEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the top element's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<EarColorEqualizerActivityBinding>inflateInternal(inflater, R.layout.ear_color_equalizer_activity, null, false, component);
  }

  public static EarColorEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass resolves the binding for this layout id, and the result is cast, so the view
    // should have come from ear_color_equalizer_activity.
    return (EarColorEqualizerActivityBinding)bind(component, view, R.layout.ear_color_equalizer_activity);
  }
}
