/*
 * Binding type for confirm_msg_dialog: it exposes a title view, a message text view and the
 * negative and positive RoundTextView buttons, and carries a ConfirmMsgViewModel and a
 * ConfirmMsgDialog event handler as bindable variables. Its static inflate and bind methods all
 * end in ViewDataBinding calls with R.layout.confirm_msg_dialog; the ones without a component
 * first fetch DataBindingUtil's default component. Variables are set through the abstract setters,
 * which a concrete subclass implements, while the getters just return the protected fields.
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

import com.taltato.base.dialog.confirm.ConfirmMsgDialog;
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class ConfirmMsgDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final RoundTextView tvNegative;

  @NonNull
  public final RoundTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected ConfirmMsgViewModel mViewModel;

  /**
   * Null until setEventHandler stores a handler.
   */
  @Bindable
  protected ConfirmMsgDialog mEventHandler;

  /**
   * The four views arrive already found in the inflated tree and are kept as final fields, so they
   * cannot be swapped after construction.
   */
  protected ConfirmMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView msg, RoundTextView tvNegative, RoundTextView tvPositive,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ConfirmMsgViewModel viewModel);

  @Nullable
  public ConfirmMsgViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ConfirmMsgDialog eventHandler);

  @Nullable
  public ConfirmMsgDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ConfirmMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmMsgDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmMsgDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_dialog, null, false, component);
  }

  public static ConfirmMsgDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmMsgDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an existing view by layout id; the cast narrows the base-class result
    // to this type.
    return (ConfirmMsgDialogBinding)bind(component, view, R.layout.confirm_msg_dialog);
  }
}
