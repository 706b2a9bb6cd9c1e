/*
 * Gives typed access to the two views of the corsola_dialog_help layout: a RoundTextView named
 * learnMore and a TextView for the hint. It has no bindable variables. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which hand
 * R.layout.corsola_dialog_help to ViewDataBinding to inflate the layout or to bind an existing
 * view.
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

public abstract class CorsolaDialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView tvHint;

  protected CorsolaDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView tvHint) {
    // After the superclass setup, the constructor only stores the two view references, since this
    // binding declares no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.tvHint = tvHint;
  }

  @NonNull
  public static CorsolaDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return ViewDataBinding.<CorsolaDialogHelpBinding>inflateInternal(inflater, R.layout.corsola_dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static CorsolaDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must place the returned root, for example
    // as a dialog's content.
    return ViewDataBinding.<CorsolaDialogHelpBinding>inflateInternal(inflater, R.layout.corsola_dialog_help, null, false, component);
  }

  @NonNull
  public static CorsolaDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CorsolaDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (CorsolaDialogHelpBinding)bind(component, view, R.layout.corsola_dialog_help);
  }
}
