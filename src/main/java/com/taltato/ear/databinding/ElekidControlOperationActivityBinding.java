/*
 * Exposes the views of the elekid_control_operation_activity layout as typed fields. It also holds
 * the two bindable variables, a ControlViewModel and a ControlOperationActivity, that feed the
 * layout's expressions. Every static inflate and bind overload resolves to ViewDataBinding with
 * this same layout resource. The abstract setters are left to the concrete subclass, which stores
 * the variable, marks it dirty and schedules a rebind.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.elekid.control.ControlOperationActivity;
import com.taltato.elekid.control.ControlViewModel;

public abstract class ElekidControlOperationActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView earName;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ImageView ivRightShadow;

  @NonNull
  public final RecyclerView rvOperation;

  /**
   * Written by the subclass setter and returned as is by getViewModel, so it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * Takes views the subclass has already pulled out of the layout's binding array;
   * _localFieldCount tells ViewDataBinding how many observable fields it must be able to watch.
   */
  protected ElekidControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView earName, AppCompatImageView ivRight, ImageView ivRightShadow,
      RecyclerView rvOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earName = earName;
    this.ivRight = ivRight;
    this.ivRightShadow = ivRightShadow;
    this.rvOperation = rvOperation;
  }

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default DataBindingComponent; a custom component can only be supplied through the
   * deprecated overloads.
   */
  @NonNull
  public static ElekidControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidControlOperationActivityBinding>inflateInternal(inflater, R.layout.elekid_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached, and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ElekidControlOperationActivityBinding>inflateInternal(inflater, R.layout.elekid_control_operation_activity, null, false, component);
  }

  public static ElekidControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from this layout, since the binding is looked up by that
    // layout resource.
    return (ElekidControlOperationActivityBinding)bind(component, view, R.layout.elekid_control_operation_activity);
  }
}
