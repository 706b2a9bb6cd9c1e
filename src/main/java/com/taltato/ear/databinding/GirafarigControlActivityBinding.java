/*
 * Abstract binding for the girafarig_control_activity layout. It holds final references to nine
 * views of that layout and two bindable variables: a ControlViewModel and a ControlActivity that
 * receives clicks. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those inflate
 * R.layout.girafarig_control_activity through ViewDataBinding.inflateInternal. bind wraps a view
 * tree that is already inflated. The setters are abstract, so a subclass decides how an assignment
 * schedules a rebind, and the getters just return the protected fields.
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
import com.taltato.girafarig.control.ControlActivity;
import com.taltato.girafarig.control.ControlViewModel;

public abstract class GirafarigControlActivityBinding extends ViewDataBinding {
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
   * Written by the subclass's setViewModel. getViewModel returns whatever was last set, or null
   * before the first set.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * Null is allowed here, and getEventHandler returns null until a handler is set.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * The views arrive already looked up by the caller. _localFieldCount goes to ViewDataBinding as
   * the number of observable fields the subclass registers.
   */
  protected GirafarigControlActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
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
   * Implementations must store the value in mViewModel, because getViewModel reads only that
   * field.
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
  public static GirafarigControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the returned root view
   * is not added to it.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GirafarigControlActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GirafarigControlActivityBinding>inflateInternal(inflater, R.layout.girafarig_control_activity, null, false, component);
  }

  @NonNull
  public static GirafarigControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the layout id lets ViewDataBinding build the binding for that layout, and the result
   * is cast to this type.
   */
  @Deprecated
  @NonNull
  public static GirafarigControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (GirafarigControlActivityBinding)bind(component, view, R.layout.girafarig_control_activity);
  }
}
