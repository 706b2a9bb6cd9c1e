/*
 * Declares typed handles for the views of the ear_one_control_activity layout and two bindable
 * variables, an event handler and a view model. It also provides static factories that inflate or
 * bind that layout. A caller gets an instance from inflate or bind, then supplies a
 * ControlActivity and a ControlViewModel through the setters. The concrete subclass implements
 * those setters and turns the values into view updates and click dispatch. Each overload without a
 * component forwards to its sibling that takes one, passing DataBindingUtil's default component.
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
import com.taltato.ear.one.control.ControlActivity;
import com.taltato.ear.one.control.ControlViewModel;

public abstract class EarOneControlActivityBinding extends ViewDataBinding {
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
   * Read back by getEventHandler and written only through the subclass's setEventHandler.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * Read back by getViewModel; the subclass setter also marks the view-model fields for
   * re-reading.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register. The view
   * arguments arrive already located in the inflated hierarchy and are stored as given.
   */
  protected EarOneControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Abstract so the implementation can set its dirty flag and request a rebind as well as storing
   * the value.
   */
  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place binding.getRoot()
   * into a hierarchy, for example as the activity's content view.
   */
  @NonNull
  public static EarOneControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ear_one_control_activity, null,
   *     false, dataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static EarOneControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // The fixed layout id decides which XML is inflated; with a null root the XML root's layout
    // params are not resolved against any parent.
    return ((EarOneControlActivityBinding)ViewDataBinding.<EarOneControlActivityBinding>inflateInternal(inflater, R.layout.ear_one_control_activity, null, false, dataBindingComponent));
  }

  /**
   * With attachToRoot true, the inflated tree is added to root at once and root must not be null.
   */
  @NonNull
  public static EarOneControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ear_one_control_activity, root,
   *     attachToRoot, dataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static EarOneControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ((EarOneControlActivityBinding)ViewDataBinding.<EarOneControlActivityBinding>inflateInternal(inflater, R.layout.ear_one_control_activity, root, attachToRoot, dataBindingComponent));
  }

  /**
   * Binds a view that was already inflated from ear_one_control_activity, because the layout id is
   * passed along to find the matching binding.
   */
  @NonNull
  public static EarOneControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, dataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static EarOneControlActivityBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    return (EarOneControlActivityBinding)bind(dataBindingComponent, view, R.layout.ear_one_control_activity);
  }
}
