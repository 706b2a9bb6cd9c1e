/*
 * Exposes the two buttons and three text views of the bottom_alert_dialog layout as typed fields.
 * It provides static factories to inflate that layout or attach to an existing view. No bindable
 * variable is declared, so callers set text and click handling directly on these fields. The
 * overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component, which call ViewDataBinding.inflateInternal or bind with R.layout.bottom_alert_dialog.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class BottomAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btNegative;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLargeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are stored as-is in the matching final fields; _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected BottomAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNegative, Button btPositive, TextView tvBody, TextView tvLargeTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.tvBody = tvBody;
    this.tvLargeTitle = tvLargeTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and the view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomAlertDialogBinding>inflateInternal(inflater, R.layout.bottom_alert_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomAlertDialogBinding>inflateInternal(inflater, R.layout.bottom_alert_dialog, null, false, component);
  }

  public static BottomAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root inflated from bottom_alert_dialog.
    return (BottomAlertDialogBinding)bind(component, view, R.layout.bottom_alert_dialog);
  }
}
