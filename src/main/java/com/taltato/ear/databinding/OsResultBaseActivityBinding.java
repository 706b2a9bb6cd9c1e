/*
 * Typed access to the os_result_base_activity layout: the center guideline, the two button
 * TextViews, and two bindable variables, an OsResultBaseActivity event handler and an
 * OsResultBaseViewModel. The setters are abstract so the concrete binding can record which
 * variable changed and schedule a rebind. The getters just return the last value stored in the
 * protected fields. The inflate and bind overloads resolve the concrete binding from the layout id
 * and fill in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.result.OsResultBaseActivity;
import com.taltato.earbase.result.OsResultBaseViewModel;

public abstract class OsResultBaseActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  /**
   * Written by the subclass setter and may be null; with no handler, button clicks are ignored and
   * the configurationChanged value passed to the right button stays null.
   */
  @Bindable
  protected OsResultBaseActivity mEventHandler;

  /**
   * May be null; the subclass then binds null to every text it sets.
   */
  @Bindable
  protected OsResultBaseViewModel mViewModel;

  protected OsResultBaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView leftButton, TextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  /**
   * Use this setter rather than the field so that the change reaches the views on the next rebind.
   */
  public abstract void setEventHandler(@Nullable OsResultBaseActivity eventHandler);

  @Nullable
  public OsResultBaseActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable OsResultBaseViewModel viewModel);

  @Nullable
  public OsResultBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OsResultBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsResultBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsResultBaseActivityBinding>inflateInternal(inflater, R.layout.os_result_base_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OsResultBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsResultBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsResultBaseActivityBinding>inflateInternal(inflater, R.layout.os_result_base_activity, null, false, component);
  }

  public static OsResultBaseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsResultBaseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsResultBaseActivityBinding)bind(component, view, R.layout.os_result_base_activity);
  }
}
