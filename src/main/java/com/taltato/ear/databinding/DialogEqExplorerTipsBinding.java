/*
 * Binds the dialog_eq_explorer_tips layout. It exposes a title, a message and a positive button as
 * final fields, plus a bindable EqExplorerDialog that handles button clicks. setEventHandler is
 * implemented by the subclass. getEventHandler returns the last handler set, or null before any
 * call. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_eq_explorer_tips, using DataBindingUtil.getDefaultComponent() when no component
 * is given, and bind wraps a view that is already inflated.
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
import com.taltato.earbase.equalizer.dialog.EqExplorerDialog;

@SuppressWarnings("unchecked")
public abstract class DialogEqExplorerTipsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final RoundTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass reads this field at click time, so replacing it sends later clicks to the new
   * handler without rebinding any view.
   */
  @Bindable
  protected EqExplorerDialog mEventHandler;

  /**
   * The subclass passes the views in this order from its mapped array. _localFieldCount is the
   * number of observable slots it uses.
   */
  protected DialogEqExplorerTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView msg, RoundTextView tvPositive,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  public abstract void setEventHandler(@Nullable EqExplorerDialog eventHandler);

  @Nullable
  public EqExplorerDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DialogEqExplorerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEqExplorerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEqExplorerTipsBinding>inflateInternal(inflater, R.layout.dialog_eq_explorer_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEqExplorerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEqExplorerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back without being attached.
    return ViewDataBinding.<DialogEqExplorerTipsBinding>inflateInternal(inflater, R.layout.dialog_eq_explorer_tips, null, false, component);
  }

  public static DialogEqExplorerTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEqExplorerTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view that was inflated from dialog_eq_explorer_tips.
    return (DialogEqExplorerTipsBinding)bind(component, view, R.layout.dialog_eq_explorer_tips);
  }
}
