/*
 * Gives typed access to the learnMore and tvHint views of the elekid_dialog_help layout. It
 * declares no bindable variables, so callers only inflate or bind it and then use the two fields.
 * All of its static overloads resolve to ViewDataBinding with this layout resource.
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

public abstract class ElekidDialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView tvHint;

  /**
   * Both views arrive already resolved from the inflated layout and are kept as final fields for
   * the life of the binding.
   */
  protected ElekidDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ElekidDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; only the deprecated overloads accept a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidDialogHelpBinding>inflateInternal(inflater, R.layout.elekid_dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and must be added to a hierarchy
    // by the caller.
    return ViewDataBinding.<ElekidDialogHelpBinding>inflateInternal(inflater, R.layout.elekid_dialog_help, null, false, component);
  }

  public static ElekidDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an elekid_dialog_help inflation for the lookup by layout
    // resource to match.
    return (ElekidDialogHelpBinding)bind(component, view, R.layout.elekid_dialog_help);
  }
}
