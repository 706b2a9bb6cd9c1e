/*
 * Declares the typed binding for the edit_input_dialog layout: public references to its six views,
 * the two bindable variables, and static factories that inflate or bind that layout. The setters
 * are abstract while the getters return the protected fields, so a concrete subclass must store
 * each value and trigger the rebind. Every inflate and bind overload ends in the library's
 * inflateInternal or bind call with this layout id. The short forms pass DataBindingUtil's default
 * component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.dialog.confirm.EditInputDialog;
import com.taltato.base.dialog.confirm.EditInputViewModel;
import com.taltato.ear.R;

public abstract class EditInputDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final View vLine;

  /**
   * Protected so that the subclass's setters and executeBindings can read and write the bound
   * values directly.
   */
  @Bindable
  protected EditInputViewModel mViewModel;

  @Bindable
  protected EditInputDialog mEventHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register;
   * the views arrive already located by the subclass.
   */
  protected EditInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView apply, TextView cancel, AppCompatEditText input, TextView title,
      AppCompatTextView tvError, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.cancel = cancel;
    this.input = input;
    this.title = title;
    this.tvError = tvError;
    this.vLine = vLine;
  }

  public abstract void setViewModel(@Nullable EditInputViewModel viewModel);

  @Nullable
  public EditInputViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable EditInputDialog eventHandler);

  @Nullable
  public EditInputDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditInputDialogBinding>inflateInternal(inflater, R.layout.edit_input_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EditInputDialogBinding>inflateInternal(inflater, R.layout.edit_input_dialog, null, false, component);
  }

  @NonNull
  public static EditInputDialogBinding bind(@NonNull View view) {
    // The view must be the root of an inflated edit_input_dialog layout for the binding to map its
    // children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditInputDialogBinding)bind(component, view, R.layout.edit_input_dialog);
  }
}
