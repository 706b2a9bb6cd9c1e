/*
 * Base binding type for the ear_twos_control_activity layout: it holds final references to nine
 * views with ids and two bindable variables, a ControlViewModel and a ControlActivity event
 * handler, and leaves both setters to a subclass. The static inflate and bind methods go through
 * ViewDataBinding for this layout id, and the overloads without a component use DataBindingUtil's
 * default component.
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
import com.taltato.ear.twos.control.ControlActivity;
import com.taltato.ear.twos.control.ControlViewModel;

public abstract class EarTwosControlActivityBinding extends ViewDataBinding {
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
   * Returned by getViewModel; the subclass's setViewModel is expected to assign it.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Returned by getEventHandler; assigned by the subclass's setEventHandler.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  protected EarTwosControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, RecyclerView rvControl, Space spaceLeft, Space spaceRight,
      AppCompatTextView tvLeft, AppCompatTextView tvRight) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass registers. The
    // view arguments arrive already resolved from the layout.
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
   * Abstract so the subclass can mark its own dirty flags and schedule a rebind when the value is
   * set.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarTwosControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout unattached.
    return ViewDataBinding.<EarTwosControlActivityBinding>inflateInternal(inflater, R.layout.ear_twos_control_activity, null, false, component);
  }

  @NonNull
  public static EarTwosControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<EarTwosControlActivityBinding>inflateInternal(inflater, R.layout.ear_twos_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from ear_twos_control_activity, since the result is cast to this type.
    return (EarTwosControlActivityBinding)bind(component, view, R.layout.ear_twos_control_activity);
  }
}
