/*
 * Gives typed access to the os_not_support_activity layout through data binding. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in ViewDataBinding.bind, so the concrete binding object is chosen by the layout id.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The class
 * holds no view fields or variables of its own.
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

public abstract class OsNotSupportActivityBinding extends ViewDataBinding {
  protected OsNotSupportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OsNotSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsNotSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the inflater still takes layout parameters from
    // root but does not add the view to it.
    return ViewDataBinding.<OsNotSupportActivityBinding>inflateInternal(inflater, R.layout.os_not_support_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OsNotSupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsNotSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view gets no parent layout parameters.
    return ViewDataBinding.<OsNotSupportActivityBinding>inflateInternal(inflater, R.layout.os_not_support_activity, null, false, component);
  }

  public static OsNotSupportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsNotSupportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsNotSupportActivityBinding)bind(component, view, R.layout.os_not_support_activity);
  }
}
