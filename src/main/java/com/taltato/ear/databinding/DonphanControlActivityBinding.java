/*
 * Abstract data-binding class for the donphan_control_activity layout, with nine view fields and
 * two bindable variables. The variables are viewModel, a ControlViewModel, and eventHandler, a
 * ControlActivity. Both setters are abstract and left to a subclass. Both getters return the
 * protected fields as last written, which are null until set. Instances come from the static
 * factories. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the ones that take it, and those call inflateInternal with R.layout.donphan_control_activity.
 * The bind overloads do the same for a view that is already inflated.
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

import com.taltato.donphan.control.ControlActivity;
import com.taltato.donphan.control.ControlViewModel;
import com.taltato.ear.R;

public abstract class DonphanControlActivityBinding extends ViewDataBinding {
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
   * Holds the last ControlActivity passed to setEventHandler. Its getter returns null until one is
   * set.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * All nine views arrive from the subclass's mapped array and are stored once as final fields.
   */
  protected DonphanControlActivityBinding(Object _bindingComponent, View _root,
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
   * Declared here but left to the subclass, which decides how a new view model is stored and
   * marked for rebinding.
   */
  public abstract void setViewModel(@Nullable ControlViewModel ViewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, this is abstract, so storing the handler and any rebind are up to the
   * subclass.
   */
  public abstract void setEventHandler(@Nullable ControlActivity EventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DonphanControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DonphanControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params. attachToRoot decides whether the inflated view is added
    // to it.
    return ViewDataBinding.<DonphanControlActivityBinding>inflateInternal(inflater, R.layout.donphan_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DonphanControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must place the root itself, for
    // example through setContentView.
    return ViewDataBinding.<DonphanControlActivityBinding>inflateInternal(inflater, R.layout.donphan_control_activity, null, false, component);
  }

  public static DonphanControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DonphanControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from donphan_control_activity, so that the
    // shared bind returns this type.
    return (DonphanControlActivityBinding)bind(component, view, R.layout.donphan_control_activity);
  }
}
