/*
 * Abstract binding for eq_gain_item_layout. It holds the gain drag bar and gain text view, plus
 * three bindable variables: an observable configuration-changed flag, a gain-range callback and
 * the drag bar's view model. The subclass implements the setters, which store the value, set dirty
 * bits and request a rebind, while the getters here only return the protected fields. The static
 * factories pass the default component on to inflateInternal or bind with
 * R.layout.eq_gain_item_layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.radar.EQGainDragBar;
import com.taltato.base.wiget.radar.EQGainDragBarViewModel;
import com.taltato.ear.R;

public abstract class EqGainItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EQGainDragBar eqGain;

  @NonNull
  public final AppCompatTextView tvGain;

  /**
   * Set only through setConfigurationChanged; the subclass also observes it, so calling set() on
   * the field triggers a rebind.
   */
  @Bindable
  protected ObservableField<Boolean> mConfigurationChanged;

  /**
   * Handed, together with the view model, to EQGainDragBar.eqGainViewModel during binding.
   */
  @Bindable
  protected EQGainDragBar.GainRangedChangeCallback mEventHandler;

  /**
   * The subclass observes this model's textGainValue and gainValueVisible fields to drive tvGain.
   */
  @Bindable
  protected EQGainDragBarViewModel mViewModel;

  /**
   * The subclass passes in the views it took from mapBindings, so both fields are set before any
   * binding runs.
   */
  protected EqGainItemLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, EQGainDragBar eqGain, AppCompatTextView tvGain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqGain = eqGain;
    this.tvGain = tvGain;
  }

  /**
   * Left abstract so the subclass can register observation and set its dirty bit together with
   * storing the field.
   */
  public abstract void setConfigurationChanged(@Nullable ObservableField<Boolean> ConfigurationChanged);

  @Nullable
  public ObservableField<Boolean> getConfigurationChanged() {
    return mConfigurationChanged;
  }

  public abstract void setEventHandler(@Nullable EQGainDragBar.GainRangedChangeCallback EventHandler);

  @Nullable
  public EQGainDragBar.GainRangedChangeCallback getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable EQGainDragBarViewModel ViewModel);

  @Nullable
  public EQGainDragBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EqGainItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false inflates the layout standalone.
    return ViewDataBinding.<EqGainItemLayoutBinding>inflateInternal(inflater, R.layout.eq_gain_item_layout, null, false, component);
  }

  @NonNull
  public static EqGainItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqGainItemLayoutBinding>inflateInternal(inflater, R.layout.eq_gain_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EqGainItemLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which makes the cast valid.
    return (EqGainItemLayoutBinding)bind(component, view, R.layout.eq_gain_item_layout);
  }
}
