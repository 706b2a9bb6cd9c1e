/*
 * Abstract binding for the os_equalizer_activity layout. It exposes five views, among them a
 * RecyclerView, an EQDragView and an ActionView, and holds an OsEqualizerActivity as event handler
 * and a BaseEqualizerViewModel as model. Static inflate and bind factories create the binding from
 * the layout resource or attach it to an existing view, and the concrete subclass implements the
 * two setters.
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

import com.taltato.base.wiget.ActionView;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.viewmodel.BaseEqualizerViewModel;
import com.taltato.earbase.os.equalizer.OsEqualizerActivity;

public abstract class OsEqualizerActivityBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor from what the subclass maps out of the layout, so
   * callers use these fields in place of findViewById.
   */
  @NonNull
  public final ActionView myAction;

  @NonNull
  public final RecyclerView rvSound;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView tvPowerBy;

  @NonNull
  public final com.taltato.base.wiget.radar.EQDragView vRadar;

  /**
   * Plain field behind getEventHandler; writes go through the subclass setter so that a rebind can
   * be scheduled.
   */
  @Bindable
  protected OsEqualizerActivity mEventHandler;

  @Bindable
  protected BaseEqualizerViewModel mViewModel;

  protected OsEqualizerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionView myAction, RecyclerView rvSound, AppCompatTextView subtitle, TextView tvPowerBy,
      com.taltato.base.wiget.radar.EQDragView vRadar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myAction = myAction;
    this.rvSound = rvSound;
    this.subtitle = subtitle;
    this.tvPowerBy = tvPowerBy;
    this.vRadar = vRadar;
  }

  public abstract void setEventHandler(@Nullable OsEqualizerActivity eventHandler);

  @Nullable
  public BaseEqualizerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BaseEqualizerViewModel viewModel);

  @Nullable
  public OsEqualizerActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static OsEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsEqualizerActivityBinding>inflateInternal(inflater, R.layout.os_equalizer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OsEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsEqualizerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a window or
    // container itself.
    return ViewDataBinding.<OsEqualizerActivityBinding>inflateInternal(inflater, R.layout.os_equalizer_activity, null, false, component);
  }

  public static OsEqualizerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsEqualizerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsEqualizerActivityBinding)bind(component, view, R.layout.os_equalizer_activity);
  }
}
