/*
 * Binds the elekid_magic_msg_dialog layout: it exposes the message text, the title text and a
 * positive button view, and holds one bindable MagicDialog that receives the button's click. A
 * subclass implements the setter, and the getter returns the stored handler. Each inflate and bind
 * overload without a component argument forwards to its counterpart, adding DataBindingUtil's
 * default component.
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
import com.taltato.elekid.control.MagicDialog;

public abstract class ElekidMagicMsgDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final RoundTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Null until setEventHandler is called. The subclass reads it at click time, so while it is null
   * the positive click does nothing.
   */
  @Bindable
  protected MagicDialog mEventHandler;

  /**
   * The subclass resolves the three views from the inflated tree and passes them in this order.
   */
  protected ElekidMagicMsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView msg, RoundTextView tvPositive, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the handler and marks the binding dirty.
   */
  public abstract void setEventHandler(@Nullable MagicDialog eventHandler);

  @Nullable
  public MagicDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidMagicMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_magic_msg_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ElekidMagicMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates elekid_magic_msg_dialog through the given component. root serves as parent, and the
    // tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ElekidMagicMsgDialogBinding>inflateInternal(inflater, R.layout.elekid_magic_msg_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidMagicMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_magic_msg_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ElekidMagicMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, with a null parent and attachToRoot false.
    return ViewDataBinding.<ElekidMagicMsgDialogBinding>inflateInternal(inflater, R.layout.elekid_magic_msg_dialog, null, false, component);
  }

  public static ElekidMagicMsgDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ElekidMagicMsgDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from elekid_magic_msg_dialog, the layout id passed to
    // the lookup.
    return (ElekidMagicMsgDialogBinding)bind(component, view, R.layout.elekid_magic_msg_dialog);
  }
}
