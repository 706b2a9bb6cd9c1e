/*
 * Abstract data-binding class for the dialog_radio_service_tips layout with five views and one
 * bindable variable, eventHandler, of type RadioServiceTermDialog. The setter is abstract. The
 * implementing class stores the handler, marks it dirty, notifies observers and requests a rebind.
 * The getter returns whatever was last stored, and it is null before any set. The static inflate
 * and bind overloads mirror each other: the ones without a component pass
 * DataBindingUtil.getDefaultComponent(), and the ones with a component call inflateInternal or
 * bind with R.layout.dialog_radio_service_tips.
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

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.elekid.control.RadioServiceTermDialog;

public abstract class DialogRadioServiceTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AppCompatTextView msgTips;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final RoundTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The click callbacks in the implementing class read this field when a click happens. While it
   * is null, taps on the cancel and positive views do nothing.
   */
  @Bindable
  protected RadioServiceTermDialog mEventHandler;

  protected DialogRadioServiceTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView msg, AppCompatTextView msgTips,
      AppCompatTextView tvCancel, RoundTextView tvPositive, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.msgTips = msgTips;
    this.tvCancel = tvCancel;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  /**
   * This is also reached through setVariable when the id is BR.eventHandler, and a null value is
   * accepted.
   */
  public abstract void setEventHandler(@Nullable RadioServiceTermDialog EventHandler);

  @Nullable
  public RadioServiceTermDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DialogRadioServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRadioServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parent supplies layout params. The view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogRadioServiceTipsBinding>inflateInternal(inflater, R.layout.dialog_radio_service_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRadioServiceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRadioServiceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<DialogRadioServiceTipsBinding>inflateInternal(inflater, R.layout.dialog_radio_service_tips, null, false, component);
  }

  public static DialogRadioServiceTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRadioServiceTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from dialog_radio_service_tips.
    return (DialogRadioServiceTipsBinding)bind(component, view, R.layout.dialog_radio_service_tips);
  }
}
