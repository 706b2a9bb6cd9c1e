/*
 * Holds typed references to the views of the ear_two_control_activity layout, plus the two
 * variables its expressions read: a ControlViewModel and a ControlActivity that receives clicks.
 * Every static inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind
 * with that one layout id. The result is an instance of a subclass that implements the abstract
 * setters. Callers inflate or bind first, then call setViewModel and setEventHandler. The getters
 * return the last value set, or null before any set.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.ear.two.control.ControlActivity;
import com.taltato.ear.two.control.ControlViewModel;

public abstract class EarTwoControlActivityBinding extends ViewDataBinding {
  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Read by the subclass's executeBindings to reach the observable fields behind the two arrow
   * images and the two label visibilities; null until setViewModel is called.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Receives click callbacks. The subclass hands it the current mViewModel on each click and skips
   * the call while this is null.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount tells the base class how many observable fields it may keep listeners on; the
   * view references are stored once and never reassigned.
   */
  protected EarTwoControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, RecyclerView rvControl, Space spaceLeft, Space spaceRight,
      AppCompatTextView tvLeft, AppCompatTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLine = centerLine;
    this.clTop = clTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvControl = rvControl;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * Abstract so the implementation can also set a dirty bit and request a rebind; assigning
   * mViewModel directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel: the implementation records the handler and schedules a rebind.
   */
  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarTwoControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers avoid the deprecated overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwoControlActivityBinding>inflateInternal(inflater, R.layout.ear_two_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root stays detached; the caller must add
    // getRoot() to a window or container itself.
    return ViewDataBinding.<EarTwoControlActivityBinding>inflateInternal(inflater, R.layout.ear_two_control_activity, null, false, component);
  }

  public static EarTwoControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwoControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an ear_two_control_activity layout for the cast to this type to
    // hold.
    return (EarTwoControlActivityBinding)bind(component, view, R.layout.ear_two_control_activity);
  }
}
