/*
 * Wraps the elekid_ear_detail_switch_dialog layout in a binding that has no view fields and no
 * variables. Its only use is to inflate or bind the layout and reach the root view through
 * ViewDataBinding. All inflate and bind overloads resolve to ViewDataBinding with this layout
 * resource.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class ElekidEarDetailSwitchDialogBinding extends ViewDataBinding {
  /**
   * No views are stored here; _localFieldCount is passed through unchanged.
   */
  protected ElekidEarDetailSwitchDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ElekidEarDetailSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; custom components only enter through the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarDetailSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidEarDetailSwitchDialogBinding>inflateInternal(inflater, R.layout.elekid_ear_detail_switch_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidEarDetailSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarDetailSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached, with no parent layout params applied, and the caller adds it
    // to a hierarchy.
    return ViewDataBinding.<ElekidEarDetailSwitchDialogBinding>inflateInternal(inflater, R.layout.elekid_ear_detail_switch_dialog, null, false, component);
  }

  public static ElekidEarDetailSwitchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidEarDetailSwitchDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast targets this type because the layout resource fixes which binding class is
    // returned.
    return (ElekidEarDetailSwitchDialogBinding)bind(component, view, R.layout.elekid_ear_detail_switch_dialog);
  }
}
