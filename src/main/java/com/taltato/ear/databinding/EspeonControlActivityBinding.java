/*
 * Binds the espeon_control_activity layout to code by holding final references to its views, plus
 * the ControlViewModel and ControlActivity variables that the layout's expressions read. Static
 * inflate overloads create the layout, and bind overloads attach to a view that is already
 * inflated. Both kinds of overload hand the layout resource to ViewDataBinding, which builds the
 * concrete subclass. The variable setters are abstract so that the subclass can flag each change
 * for rebinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.espeon.control.ControlActivity;
import com.taltato.espeon.control.ControlViewModel;

public abstract class EspeonControlActivityBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the views the subclass found in the
   * inflated layout.
   */
  @NonNull
  public final ImageView caseImage;

  @NonNull
  public final Space caseLine;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final Space leftLine;

  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * The subclass's setViewModel assigns this field and marks the binding dirty; getViewModel only
   * returns it and starts no rebind.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  /**
   * The subclass reads this field again on every click, so it is the handler present at click time
   * that receives the call.
   */
  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass can register for change
   * tracking; each view argument is stored in the public field of the same name.
   */
  protected EspeonControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView caseImage, Space caseLine, Guideline centerLine, ConstraintLayout clTop,
      AppCompatImageView ivLeft, AppCompatImageView ivRight, Space leftLine, RecyclerView rvControl,
      AppCompatTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caseImage = caseImage;
    this.caseLine = caseLine;
    this.centerLine = centerLine;
    this.clTop = clTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.leftLine = leftLine;
    this.rvControl = rvControl;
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

  /**
   * Uses DataBindingUtil's default component; the overload that takes a component is deprecated,
   * so callers should use this one.
   */
  @NonNull
  public static EspeonControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EspeonControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new view is added to root, and with
    // false root only supplies layout parameters.
    return ViewDataBinding.<EspeonControlActivityBinding>inflateInternal(inflater, R.layout.espeon_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EspeonControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EspeonControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<EspeonControlActivityBinding>inflateInternal(inflater, R.layout.espeon_control_activity, null, false, component);
  }

  public static EspeonControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EspeonControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, because the layout id passed here
    // fixes which binding is created.
    return (EspeonControlActivityBinding)bind(component, view, R.layout.espeon_control_activity);
  }
}
