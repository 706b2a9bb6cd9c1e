/*
 * Declares the typed binding for the confirm_msg_one_dialog layout: it exposes the tvPositive view
 * and the bindable view model and event handler, leaves their setters to a subclass, and provides
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload ends in ViewDataBinding.bind with that layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.dialog.confirm.ConfirmMsgOneDialog;
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class ConfirmMsgOneDialogBinding extends ViewDataBinding {

  @NonNull
  public final RoundTextView tvPositive;

  @Bindable
  protected ConfirmMsgViewModel mViewModel;

  @Bindable
  protected ConfirmMsgOneDialog mEventHandler;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected ConfirmMsgOneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView tvPositive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPositive = tvPositive;
  }

  /**
   * Left abstract so the implementation can mark a rebind along with storing the value that
   * getViewModel returns.
   */
  public abstract void setViewModel(@Nullable ConfirmMsgViewModel viewModel);

  @Nullable
  public ConfirmMsgViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ConfirmMsgOneDialog eventHandler);

  @Nullable
  public ConfirmMsgOneDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ConfirmMsgOneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies whatever component was set as the default, which is null if
    // none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmMsgOneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmMsgOneDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_one_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmMsgOneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmMsgOneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root detached, without layout
    // params from any parent.
    return ViewDataBinding.<ConfirmMsgOneDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_one_dialog, null, false, component);
  }

  @NonNull
  public static ConfirmMsgOneDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmMsgOneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated confirm_msg_one_dialog layout; the binding found for it
    // is cast to this type.
    return (ConfirmMsgOneDialogBinding)bind(component, view, R.layout.confirm_msg_one_dialog);
  }
}
