/*
 * Binds the gligar_control_item layout to a ControlItemViewModel and a ControlActivity click
 * handler. It keeps the three views callers may reach directly and holds the two bindable
 * variables, whose setters the concrete subclass implements. The static inflate and bind factories
 * either inflate the layout or attach to an existing view, and all of them reach ViewDataBinding
 * through the default binding component unless a component is passed.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.gligar.control.ControlActivity;
import com.taltato.gligar.control.ControlItemViewModel;

/**
 * Subclasses fill the view fields through the constructor and decide how setting a variable
 * schedules a rebind.
 */
public abstract class GligarControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Starts as null and holds whatever setEventHandler last stored, which getEventHandler returns
   * unchanged.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * Starts as null until setViewModel is called, and getViewModel returns it as stored.
   */
  @Bindable
  protected ControlItemViewModel mViewModel;

  protected GligarControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ControlItemViewModel viewModel);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static GligarControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GligarControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GligarControlItemBinding>inflateInternal(inflater, R.layout.gligar_control_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static GligarControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GligarControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GligarControlItemBinding>inflateInternal(inflater, R.layout.gligar_control_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated gligar_control_item layout for the cast in the
   * two-argument bind to hold.
   */
  @NonNull
  public static GligarControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GligarControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GligarControlItemBinding)bind(component, view, R.layout.gligar_control_item);
  }
}
