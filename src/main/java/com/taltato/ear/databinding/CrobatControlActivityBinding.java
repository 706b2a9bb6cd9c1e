/*
 * Declares the view fields and the two bindable variables for the crobat_control_activity layout,
 * leaving setViewModel and setEventHandler to a concrete subclass. The static inflate and bind
 * methods pass that layout id to ViewDataBinding's inflateInternal or bind and cast the result to
 * this type. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.crobat.control.ControlActivity;
import com.taltato.crobat.control.ControlViewModel;
import com.taltato.ear.R;

public abstract class CrobatControlActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlToolbar;

  @NonNull
  public final TextView earName;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ImageView ivRightShadow;

  @NonNull
  public final RecyclerView rvControl;

  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; each view argument
   * is stored once and never reassigned.
   */
  protected CrobatControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlToolbar, TextView earName, AppCompatImageView ivRight,
      ImageView ivRightShadow, RecyclerView rvControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlToolbar = controlToolbar;
    this.earName = earName;
    this.ivRight = ivRight;
    this.ivRightShadow = ivRightShadow;
    this.rvControl = rvControl;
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
  public static CrobatControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (CrobatControlActivityBinding)inflateInternal(inflater, R.layout.crobat_control_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CrobatControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return (CrobatControlActivityBinding)inflateInternal(inflater, R.layout.crobat_control_activity, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from crobat_control_activity, using the default component.
   */
  public static CrobatControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrobatControlActivityBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (CrobatControlActivityBinding)bind(_bindingComponent, view, R.layout.crobat_control_activity);
  }
}
