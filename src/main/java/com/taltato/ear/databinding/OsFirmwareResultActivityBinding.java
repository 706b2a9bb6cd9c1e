/*
 * Declares the binding type for the os_firmware_result_activity layout. It exposes the center
 * guideline and the left and right buttons as public views, and it holds an
 * OsFirmwareResultActivity handler and an OsFirmwareResultViewModel as bindable variables. A
 * subclass supplies the setters and the view updates, so this type only stores state and offers
 * factories. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view of it. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.ota.OsFirmwareResultActivity;
import com.taltato.earbase.ota.OsFirmwareResultViewModel;

public abstract class OsFirmwareResultActivityBinding extends ViewDataBinding {
  /**
   * Found by its view id rather than a binding tag, so the subclass never clears a tag on it.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final RoundTextView rightButton;

  /**
   * Receives the three button clicks; null until setEventHandler is called.
   */
  @Bindable
  protected OsFirmwareResultActivity mEventHandler;

  @Bindable
  protected OsFirmwareResultViewModel mViewModel;

  /**
   * The subclass passes all three views straight from the array that mapBindings fills, so none of
   * them is null.
   */
  protected OsFirmwareResultActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull Guideline center, @NonNull TextView leftButton,
      @NonNull RoundTextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setEventHandler(@Nullable OsFirmwareResultActivity eventHandler);

  public abstract void setViewModel(@Nullable OsFirmwareResultViewModel viewModel);

  @Nullable
  public OsFirmwareResultViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OsFirmwareResultActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static OsFirmwareResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsFirmwareResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsFirmwareResultActivityBinding>inflateInternal(inflater, R.layout.os_firmware_result_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller decides where the root view goes.
   */
  @NonNull
  public static OsFirmwareResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsFirmwareResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsFirmwareResultActivityBinding>inflateInternal(inflater, R.layout.os_firmware_result_activity, null, false, component);
  }

  /**
   * Wraps an existing view of the os_firmware_result_activity layout instead of inflating a new
   * one.
   */
  public static OsFirmwareResultActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFirmwareResultActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsFirmwareResultActivityBinding)bind(component, view, R.layout.os_firmware_result_activity);
  }
}
