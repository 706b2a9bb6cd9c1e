/*
 * Abstract binding for the os_edit_input_dialog layout. It holds the five views found in that
 * layout (title, input field, apply and cancel buttons, divider) and two bindable variables: a
 * dialog acting as event handler and an EditInputViewModel. The static inflate and bind factories
 * create a binding from the layout's resource id or attach one to an existing view. The concrete
 * subclass implements the setters that schedule a rebind.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.dialog.confirm.EditInputViewModel;
import com.taltato.base.dialog.confirm.OSEditInputDialog;
import com.taltato.ear.R;

public abstract class OsEditInputDialogBinding extends ViewDataBinding {
  /**
   * View fields are assigned once in the constructor and never reassigned, so callers read them
   * directly instead of calling findViewById.
   */
  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vLine;

  /**
   * Read back by getEventHandler; only the subclass setter writes it, so the subclass decides when
   * a rebind follows.
   */
  @Bindable
  protected OSEditInputDialog mEventHandler;

  @Bindable
  protected EditInputViewModel mViewModel;

  protected OsEditInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apply, TextView cancel, AppCompatEditText input, TextView title, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.cancel = cancel;
    this.input = input;
    this.title = title;
    this.vLine = vLine;
  }

  public abstract void setEventHandler(@Nullable OSEditInputDialog eventHandler);

  @Nullable
  public EditInputViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EditInputViewModel viewModel);

  @Nullable
  public OSEditInputDialog getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, and with a null root nothing is attached.
   */
  @NonNull
  public static OsEditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsEditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsEditInputDialogBinding>inflateInternal(inflater, R.layout.os_edit_input_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OsEditInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  @Deprecated
  public static OsEditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsEditInputDialogBinding>inflateInternal(inflater, R.layout.os_edit_input_dialog, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast in the two-argument overload assumes the view is the
   * root of os_edit_input_dialog.
   */
  public static OsEditInputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsEditInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsEditInputDialogBinding)bind(component, view, R.layout.os_edit_input_dialog);
  }
}
