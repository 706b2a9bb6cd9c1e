/*
 * Binds the help dialog layout to its two views: a learn-more RoundTextView and a hint TextView.
 * The layout has no bindable variables, so the class only holds view references. Every static
 * factory ends in one of two calls. Layout inflation goes through ViewDataBinding.inflateInternal
 * and binding an existing view goes through bind, each with R.layout.girafarig_dialog_help. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class GirafarigDialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView tvHint;

  /**
   * The views come from the subclass, which looks them up when the layout is mapped. They are
   * stored in final fields, so they cannot be swapped after construction.
   */
  protected GirafarigDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.tvHint = tvHint;
  }

  @NonNull
  public static GirafarigDialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.girafarig_dialog_help, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static GirafarigDialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.girafarig_dialog_help under the given parent and builds the binding for it
    // in one step.
    return ViewDataBinding.<GirafarigDialogHelpBinding>inflateInternal(inflater, R.layout.girafarig_dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static GirafarigDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.girafarig_dialog_help, null, false, component)
   */
  @NonNull
  @Deprecated
  public static GirafarigDialogHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, and LayoutInflater
    // then ignores the root's layout_* attributes from the XML.
    return ViewDataBinding.<GirafarigDialogHelpBinding>inflateInternal(inflater, R.layout.girafarig_dialog_help, null, false, component);
  }

  public static GirafarigDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.<GirafarigDialogHelpBinding>bind(component, view, R.layout.girafarig_dialog_help)
   */
  @Deprecated
  public static GirafarigDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from girafarig_dialog_help; a view from another layout
    // will not produce this binding type.
    return (GirafarigDialogHelpBinding)bind(component, view, R.layout.girafarig_dialog_help);
  }
}
