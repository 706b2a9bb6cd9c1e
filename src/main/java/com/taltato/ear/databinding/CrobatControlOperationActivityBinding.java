/*
 * Declares the binding type for the control operation screen layout. It exposes the layout's views
 * as final fields, holds the two bindable variables whose setters the subclass implements, and
 * offers factory methods that inflate that layout or attach to an already-inflated view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.taltato.crobat.control.ControlOperationActivity;
import com.taltato.crobat.control.ControlViewModel;
import com.taltato.ear.R;

public abstract class CrobatControlOperationActivityBinding extends ViewDataBinding {

  @NonNull
  public final Guideline center2;

  @NonNull
  public final LinearLayout controlToolbar;

  @NonNull
  public final TextView earName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ImageView ivRightShadow;

  @NonNull
  public final LinearLayoutCompat llOperation;

  @NonNull
  public final LottieAnimationView rightLottie;

  @NonNull
  public final RecyclerView rvOperation;

  /**
   * Written only by the subclass setter; getViewModel returns whatever was last set, possibly
   * null.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * The views are handed in by the subclass from its mapped bindings array. _localFieldCount is
   * the number of observable slots the subclass watches.
   */
  protected CrobatControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center2, LinearLayout controlToolbar, TextView earName,
      ImageView ivIcon, AppCompatImageView ivRight, ImageView ivRightShadow,
      LinearLayoutCompat llOperation, LottieAnimationView rightLottie, RecyclerView rvOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center2 = center2;
    this.controlToolbar = controlToolbar;
    this.earName = earName;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.ivRightShadow = ivRightShadow;
    this.llOperation = llOperation;
    this.rightLottie = rightLottie;
    this.rvOperation = rvOperation;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default component; the overloads that take a component are deprecated.
   */
  @NonNull
  public static CrobatControlOperationActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatControlOperationActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.crobat_control_operation_activity under root and returns
    // the binding created for it.
    return ViewDataBinding.<CrobatControlOperationActivityBinding>inflateInternal(inflater, R.layout.crobat_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatControlOperationActivityBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the layout's root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatControlOperationActivityBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CrobatControlOperationActivityBinding>inflateInternal(inflater, R.layout.crobat_control_operation_activity, null, false, component);
  }

  public static CrobatControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrobatControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the result of the shared bind is cast to this type.
    return (CrobatControlOperationActivityBinding)bind(component, view, R.layout.crobat_control_operation_activity);
  }
}
