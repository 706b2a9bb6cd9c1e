/*
 * Binds the frequency popup layout: it exposes four views, namely apply and cancel text views, an
 * input field and a title, plus one bindable variable, the popup window that handles events. The
 * inflate overloads build the tree from frequency_popup_window, inside a parent or detached, and
 * the bind overloads wrap a view already inflated from that layout. Overloads without a component
 * pass DataBindingUtil's default one. The concrete subclass implements the handler setter.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.popupwindow.FrequencyPopupWindow;
import com.taltato.ear.R;

public abstract class FrequencyPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  @Bindable
  protected FrequencyPopupWindow mEventHandler;

  /**
   * Stores the views the concrete subclass located in the inflated tree; the fields are final and
   * set only here.
   */
  protected FrequencyPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apply, TextView cancel, EditText input, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.cancel = cancel;
    this.input = input;
    this.title = title;
  }

  /**
   * The concrete binding decides whether a new handler schedules a rebind.
   */
  public abstract void setEventHandler(@Nullable FrequencyPopupWindow eventHandler);

  @Nullable
  public FrequencyPopupWindow getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static FrequencyPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrequencyPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaches the inflated popup content to parent only when attachToParent is true.
    return ViewDataBinding.<FrequencyPopupWindowBinding>inflateInternal(inflater, R.layout.frequency_popup_window, parent, attachToParent, component);
  }

  @NonNull
  public static FrequencyPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrequencyPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, which the popup window must install as its content itself.
    return ViewDataBinding.<FrequencyPopupWindowBinding>inflateInternal(inflater, R.layout.frequency_popup_window, null, false, component);
  }

  public static FrequencyPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrequencyPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from frequency_popup_window.
    return (FrequencyPopupWindowBinding)bind(component, view, R.layout.frequency_popup_window);
  }
}
