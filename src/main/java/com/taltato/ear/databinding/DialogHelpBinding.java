/*
 * Abstract data-binding class for the dialog_help layout that exposes its three views (learnMore,
 * msg, tvHint) as final fields and declares no binding variables. Callers get an instance from the
 * static factories. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those call
 * inflateInternal with R.layout.dialog_help. bind does the same for a view that is already
 * inflated. A concrete subclass supplies the views through the protected constructor.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class DialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView tvHint;

  /**
   * The subclass finds these views in the array it maps from the layout and hands them in, so the
   * fields are set once and never reassigned.
   */
  protected DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView msg, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.msg = msg;
    this.tvHint = tvHint;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout params without adding the
    // inflated view to it.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, null, false, component);
  }

  public static DialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_help, so that the shared bind
    // resolves a binding of this type.
    return (DialogHelpBinding)bind(component, view, R.layout.dialog_help);
  }
}
