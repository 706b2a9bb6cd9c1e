/*
 * Declares the typed binding for one control list row: three view references fixed at
 * construction, a bindable row model and a bindable click handler. Callers get an instance from
 * inflate, which inflates ear_one_control_item, or from bind, which attaches to an existing row
 * view. Every short overload forwards to a deprecated one with DataBindingUtil's default
 * component. The subclass decides what setViewModel and setEventHandler do, while the getters only
 * read the protected fields, so they return null until a value is set.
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
import com.taltato.earbase.control.ControlItemViewModel;
import com.taltato.ear.one.control.ControlActivity;

/**
 * Binding for one ear_one_control_item row. It holds a ControlItemViewModel for the row data and
 * the ControlActivity that handles clicks on the row.
 */
public abstract class EarOneControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set only through setViewModel, so the dirty bit for the row is raised along with the value.
   */
  @Bindable
  protected ControlItemViewModel mViewModel;

  /**
   * Read when a click happens, not when the row is bound.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * The three views are the row's arrow, icon and title. The subclass supplies them from its
   * bindings array.
   */
  protected EarOneControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    // The observed-field count comes from the subclass and is passed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract here, so the effect of a new row model depends on the subclass; getViewModel only
   * reads back mViewModel.
   */
  public abstract void setViewModel(@Nullable ControlItemViewModel viewModel);

  @Nullable
  public ControlItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null, in which case getEventHandler also returns null.
   */
  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Inflates one row with the default binding component. A RecyclerView adapter normally passes
   * the parent with attachToRoot false.
   */
  @NonNull
  public static EarOneControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component may be null when the app never set one, and the
    // deprecated overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Tied to ear_one_control_item. The root passed in only supplies layout params unless
    // attachToRoot is true.
    return ViewDataBinding.<EarOneControlItemBinding>inflateInternal(inflater, R.layout.ear_one_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarOneControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless path, routed through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row root has no layout params until it is added.
    return ViewDataBinding.<EarOneControlItemBinding>inflateInternal(inflater, R.layout.ear_one_control_item, null, false, component);
  }

  /**
   * Same layout check as the two-argument bind; only the component is defaulted.
   */
  public static EarOneControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an ear_one_control_item layout, or the cast fails.
   */
  @Deprecated
  public static EarOneControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EarOneControlItemBinding)bind(component, view, R.layout.ear_one_control_item);
  }
}
