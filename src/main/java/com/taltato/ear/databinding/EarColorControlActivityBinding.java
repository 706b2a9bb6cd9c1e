/*
 * Abstract binding for the color control screen's layout. It holds the nine views the layout
 * exposes and bindable ControlViewModel and ControlActivity references, which a concrete subclass
 * sets through the abstract setters. Static inflate and bind factories create an instance from the
 * ear_color_control_activity layout, and the no-component overloads fill in the default binding
 * component.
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
import com.taltato.ear.color.control.ControlActivity;
import com.taltato.ear.color.control.ControlViewModel;

public abstract class EarColorControlActivityBinding extends ViewDataBinding {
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

  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Holds the ControlActivity that receives this screen's events. It is written only by the
   * subclass's setEventHandler.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observable registrations.
   * The view arguments are stored exactly as the subclass maps them.
   */
  protected EarColorControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static EarColorControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, using whatever default component DataBindingUtil currently
    // holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false create the views detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<EarColorControlActivityBinding>inflateInternal(inflater, R.layout.ear_color_control_activity, null, false, component);
  }

  @NonNull
  public static EarColorControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root as well as returned.
    return ViewDataBinding.<EarColorControlActivityBinding>inflateInternal(inflater, R.layout.ear_color_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarColorControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an ear_color_control_activity layout for the cast to this type
    // to hold.
    return (EarColorControlActivityBinding)bind(component, view, R.layout.ear_color_control_activity);
  }
}
