/*
 * Gives typed access to the views of the corsola_equalizer_activity layout: a RecyclerView, a tips
 * text view, a bottom view and an EQDragView. It also holds two bindable variables, an
 * EqualizerViewModel and an EqualizerActivity used as the event handler. Static inflate and bind
 * factories create instances, and the overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which hand R.layout.corsola_equalizer_activity to
 * ViewDataBinding. View fields are fixed in the constructor, while the variables are set later
 * through abstract setters and read back through getters.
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
import com.taltato.corsola.equalizer.EqualizerActivity;
import com.taltato.corsola.equalizer.EqualizerViewModel;
import com.taltato.ear.R;

public abstract class CorsolaEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * Follows the same rules as mViewModel; it stays null until assigned.
   */
  @Bindable
  protected EqualizerActivity mEventHandler;

  protected CorsolaEqualizerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom,
      EQDragView vRadar) {
    // The superclass is set up first, and then the four view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
    this.vBottom = vBottom;
    this.vRadar = vRadar;
  }

  /**
   * Declared abstract here; the concrete subclass supplies the body, and null is accepted.
   */
  public abstract void setViewModel(@Nullable EqualizerViewModel viewModel);

  @Nullable
  public EqualizerViewModel getViewModel() {
    // Returns the field unchanged, which is null before any assignment.
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable EqualizerActivity eventHandler);

  @Nullable
  public EqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static CorsolaEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, and the layout id is chosen in the overload this
    // calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CorsolaEqualizerActivityBinding>inflateInternal(inflater, R.layout.corsola_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CorsolaEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false, so the result is a detached layout ready for the caller to
    // attach, for example as an activity's content view.
    return ViewDataBinding.<CorsolaEqualizerActivityBinding>inflateInternal(inflater, R.layout.corsola_equalizer_activity, null, false, component);
  }

  @NonNull
  public static CorsolaEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaEqualizerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the ViewDataBinding found for, or created on, the given view; the view must be the
    // root of this layout for the cast to hold.
    return (CorsolaEqualizerActivityBinding)bind(component, view, R.layout.corsola_equalizer_activity);
  }
}
