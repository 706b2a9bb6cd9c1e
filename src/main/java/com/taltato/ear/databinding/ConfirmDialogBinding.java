/*
 * Binding type for confirm_dialog: it holds the message text view and the negative and positive
 * RoundTextView buttons, and carries a ConfirmViewModel and a ConfirmDialog event handler as
 * bindable variables. Callers obtain an instance through the static inflate or bind methods, each
 * of which routes to ViewDataBinding with R.layout.confirm_dialog, and then set the two variables.
 * The abstract setters leave to a subclass how a new value is stored and rebound, while the
 * getters return the stored fields directly.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.dialog.confirm.ConfirmDialog;
import com.taltato.base.dialog.confirm.ConfirmViewModel;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final RoundTextView tvNegative;

  @NonNull
  public final RoundTextView tvPositive;

  /**
   * Holds the last value given to setViewModel and stays null until one is stored.
   */
  @Bindable
  protected ConfirmViewModel mViewModel;

  /**
   * Receiver for button clicks; null until setEventHandler stores a handler.
   */
  @Bindable
  protected ConfirmDialog mEventHandler;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView content, RoundTextView tvNegative, RoundTextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  /**
   * Abstract, so the subclass can store the value and schedule a rebind in the same call;
   * getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable ConfirmViewModel viewModel);

  @Nullable
  public ConfirmViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ConfirmDialog eventHandler);

  @Nullable
  public ConfirmDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets inflation use that parent's layout params even when attachToRoot is
    // false.
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, null, false, component);
  }

  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBinding)bind(component, view, R.layout.confirm_dialog);
  }
}
