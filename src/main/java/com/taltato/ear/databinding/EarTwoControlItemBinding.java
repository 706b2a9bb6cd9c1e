/*
 * Binding for the ear_two_control_item layout, holding its arrow image, title image and title text
 * plus two variables: an earbase ControlItemViewModel for the row and a ControlActivity that
 * handles its clicks. The setters are abstract, so an implementing subclass records each value and
 * schedules a rebind. The getters return the last value set, or null. Every inflate and bind
 * overload targets the same layout id through ViewDataBinding, with the shorter overloads
 * supplying DataBindingUtil's default component.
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
import com.taltato.ear.two.control.ControlActivity;
import com.taltato.earbase.control.ControlItemViewModel;

public abstract class EarTwoControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Per-row data from com.taltato.earbase.control, a different type from the dialog item's
   * ControlItemViewModel.
   */
  @Bindable
  protected ControlItemViewModel mViewModel;

  /**
   * The same activity type used by EarTwoControlActivityBinding, so row clicks reach the screen
   * that hosts the list.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * The three views are stored once; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected EarTwoControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation must set a dirty bit and request a rebind, or a recycled row would keep
   * showing its previous item.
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

  @NonNull
  public static EarTwoControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the RecyclerView as root with attachToRoot false lets the row take its layout params
    // without being added, as an adapter needs.
    return ViewDataBinding.<EarTwoControlItemBinding>inflateInternal(inflater, R.layout.ear_two_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the row's layout params are not resolved against any container.
    return ViewDataBinding.<EarTwoControlItemBinding>inflateInternal(inflater, R.layout.ear_two_control_item, null, false, component);
  }

  public static EarTwoControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwoControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an ear_two_control_item layout for the cast to hold.
    return (EarTwoControlItemBinding)bind(component, view, R.layout.ear_two_control_item);
  }
}
