/*
 * Declares the binding type for the help dialog layout. It exposes its two views, learnMore and
 * tvHint, and offers factory methods that inflate R.layout.crobat_dialog_help or attach to a view
 * already inflated from it. The overloads that take a component are deprecated; the rest pass the
 * default component.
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

public abstract class CrobatDialogHelpBinding extends ViewDataBinding {

  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView tvHint;

  protected CrobatDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.tvHint = tvHint;
  }

  @NonNull
  public static CrobatDialogHelpBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatDialogHelpBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CrobatDialogHelpBinding>inflateInternal(inflater, R.layout.crobat_dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static CrobatDialogHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrobatDialogHelpBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<CrobatDialogHelpBinding>inflateInternal(inflater, R.layout.crobat_dialog_help, null, false, component);
  }

  public static CrobatDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrobatDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the result of the shared bind is cast to this type.
    return (CrobatDialogHelpBinding)bind(component, view, R.layout.crobat_dialog_help);
  }
}
