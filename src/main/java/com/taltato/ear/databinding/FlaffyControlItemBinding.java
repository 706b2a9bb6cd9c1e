/*
 * Declares the binding type for a single item layout. It exposes that layout's title image, arrow
 * image and title text views, and holds the viewModel and eventHandler variables that subclasses
 * set. The static inflate and bind methods create or attach a binding for
 * R.layout.flaffy_control_item. The overloads without a component use DataBindingUtil's default
 * component.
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
import com.taltato.ear.flaffy.control.ControlActivity;
import com.taltato.ear.flaffy.control.ControlItemViewModel;

public abstract class FlaffyControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Kept here so the getters can return them; subclass setters write them and schedule a rebind.
   */
  @Bindable
  protected ControlItemViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass will register. The three
   * views arrive already located in the inflated layout.
   */
  protected FlaffyControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ControlItemViewModel viewModel);

  @Nullable
  public ControlItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static FlaffyControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlaffyControlItemBinding>inflateInternal(inflater, R.layout.flaffy_control_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FlaffyControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlaffyControlItemBinding>inflateInternal(inflater, R.layout.flaffy_control_item, null, false, component);
  }

  /**
   * The view must have been inflated from flaffy_control_item, since the result is cast to this
   * type.
   */
  @NonNull
  public static FlaffyControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlaffyControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlaffyControlItemBinding)bind(component, view, R.layout.flaffy_control_item);
  }
}
