/*
 * Typed view holder for the ear_stick_control_item layout: it keeps two image views and a title
 * text view, plus two bindable variables, a gesture view model and a ControlActivity used as event
 * handler. Instances come from the inflate overloads or from bind, which pass the layout id to
 * ViewDataBinding's internal inflate or bind. A concrete subclass implements the abstract setters
 * that store the two variables.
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
import com.taltato.ear.stick.control.ControlActivity;
import com.taltato.earbase.control.ControlGestureViewModel;

public abstract class EarStickControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Filled only through the abstract setViewModel, so getViewModel returns null until a view model
   * is set.
   */
  @Bindable
  protected ControlGestureViewModel mViewModel;

  /**
   * Set through setEventHandler; like the view model, it stays null until assigned.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  protected EarStickControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ControlGestureViewModel viewModel);

  @Nullable
  public ControlGestureViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarStickControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; with attachToRoot true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarStickControlItemBinding>inflateInternal(inflater, R.layout.ear_stick_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarStickControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarStickControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<EarStickControlItemBinding>inflateInternal(inflater, R.layout.ear_stick_control_item, null, false, component);
  }

  public static EarStickControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarStickControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for a view already inflated from ear_stick_control_item; the base bind
    // result is cast to this type.
    return (EarStickControlItemBinding)bind(component, view, R.layout.ear_stick_control_item);
  }
}
