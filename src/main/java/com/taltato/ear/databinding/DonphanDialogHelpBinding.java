/*
 * Binds the donphan_dialog_help layout to code. It keeps final references to the learnMore
 * RoundTextView and the tvHint text view, and it offers static factories that inflate the layout
 * or attach to a view already inflated from it. It declares no bindable variables.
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

public abstract class DonphanDialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView learnMore;

  @NonNull
  public final TextView tvHint;

  /**
   * Only stores the two views; _localFieldCount goes straight to the base class.
   */
  protected DonphanDialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView learnMore, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.tvHint = tvHint;
  }

  @NonNull
  public static DonphanDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DonphanDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component argument may be null; the overloads without it pass DataBindingUtil's default
    // component instead.
    return ViewDataBinding.<DonphanDialogHelpBinding>inflateInternal(inflater, R.layout.donphan_dialog_help, parent, attachToParent, component);
  }

  @NonNull
  public static DonphanDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DonphanDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<DonphanDialogHelpBinding>inflateInternal(inflater, R.layout.donphan_dialog_help, null, false, component);
  }

  public static DonphanDialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DonphanDialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed down tells the base class which binding to build for the view.
    return (DonphanDialogHelpBinding)bind(component, view, R.layout.donphan_dialog_help);
  }
}
