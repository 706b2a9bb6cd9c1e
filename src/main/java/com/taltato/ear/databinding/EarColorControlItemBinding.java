/*
 * Declares the typed binding for one ear_color_control_item row. It exposes the arrow view, the
 * title image and the title text, and holds a ControlItemViewModel and a ControlActivity event
 * handler. Subclasses implement the two setters. The static inflate and bind methods produce an
 * instance from a fresh inflation or from an existing view of that layout.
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
import com.taltato.ear.color.control.ControlActivity;
import com.taltato.ear.color.control.ControlItemViewModel;

public abstract class EarColorControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The view model and event handler are protected so that the subclass setters can store into
   * them. The getters return them unchanged, and they are null until set.
   */
  @Bindable
  protected ControlItemViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * The three view references come from the subclass after it maps the layout, and they are fixed
   * for the life of the binding.
   */
  protected EarColorControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses implement the setters so that each change marks its own dirty bits and schedules a
   * rebind.
   */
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
   * Inflates the row with the default component. With attachToRoot false, root supplies only
   * layout parameters, which suits a list adapter creating rows.
   */
  @NonNull
  public static EarColorControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarColorControlItemBinding>inflateInternal(inflater, R.layout.ear_color_control_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is detached and has no parent layout parameters.
   */
  @NonNull
  public static EarColorControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarColorControlItemBinding>inflateInternal(inflater, R.layout.ear_color_control_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from ear_color_control_item, using the default component.
   */
  public static EarColorControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarColorControlItemBinding)bind(component, view, R.layout.ear_color_control_item);
  }
}
