/*
 * Abstract binding for the os_control_operation_activity layout. It exposes the layout's
 * RecyclerView as rvOperation and declares no bindable variables. Its static factories either
 * inflate the layout or bind an already inflated view. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;

public abstract class OsControlOperationActivityBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view that the subclass maps, and non-null by
   * annotation.
   */
  @NonNull
  public final RecyclerView rvOperation;

  protected OsControlOperationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvOperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOperation = rvOperation;
  }

  @NonNull
  public static OsControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot parameters follow LayoutInflater rules: root gives layout params,
    // and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsControlOperationActivityBinding>inflateInternal(inflater, R.layout.os_control_operation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlOperationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must attach the returned root view itself.
    return ViewDataBinding.<OsControlOperationActivityBinding>inflateInternal(inflater, R.layout.os_control_operation_activity, null, false, component);
  }

  @NonNull
  public static OsControlOperationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlOperationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from os_control_operation_activity for the cast to succeed.
    return (OsControlOperationActivityBinding)bind(component, view, R.layout.os_control_operation_activity);
  }
}
