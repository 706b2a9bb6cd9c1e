/*
 * Holds the typed handle for the crobat_equalizer_activity layout: four views as final fields,
 * plus two bindable variables, an EqualizerActivity event handler and an EqualizerViewModel.
 * Callers get an instance from inflate, which creates the views from the layout, or from bind,
 * which wraps a view that is already inflated. Both pass the layout id to ViewDataBinding, which
 * returns the concrete implementation for that layout. The setters are abstract, so that
 * implementation decides which variable changes schedule a rebind, and the getters return the last
 * stored value.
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
import com.taltato.crobat.equalizer.EqualizerActivity;
import com.taltato.crobat.equalizer.EqualizerViewModel;
import com.taltato.ear.R;

public abstract class CrobatEqualizerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView tvEqTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final EQDragView vRadar;

  @Bindable
  protected EqualizerActivity mEventHandler;

  @Bindable
  protected EqualizerViewModel mViewModel;

  /**
   * The views arrive already located in the inflated hierarchy and are stored unchanged;
   * _localFieldCount tells the base class how many observable slots the implementation watches.
   */
  protected CrobatEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSound, AppCompatTextView tvEqTips, View vBottom, EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSound = rvSound;
    this.tvEqTips = tvEqTips;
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

  /**
   * Delegates to the four-argument form with DataBindingUtil's default binding component.
   */
  @NonNull
  public static CrobatEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  @Deprecated
  public static CrobatEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable  Object component) {
    return ViewDataBinding.<CrobatEqualizerActivityBinding>inflateInternal(inflater, R.layout.crobat_equalizer_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static CrobatEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    return ViewDataBinding.<CrobatEqualizerActivityBinding>inflateInternal(inflater, R.layout.crobat_equalizer_activity, null, false, component);
  }

  @NonNull
  public static CrobatEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from crobat_equalizer_activity, because
   * ViewDataBinding.bind uses that layout id to choose the implementation.
   */
  @NonNull
  @Deprecated
  public static CrobatEqualizerActivityBinding bind(@NonNull View view, @Nullable  Object component) {
    return (CrobatEqualizerActivityBinding)bind(component, view, R.layout.crobat_equalizer_activity);
  }
}
