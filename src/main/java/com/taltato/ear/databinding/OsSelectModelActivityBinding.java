/*
 * Typed access to the os_select_model_activity layout, exposing its RecyclerView and description
 * TextView as fields set once in the constructor. The class declares no bindable variables, so
 * nothing here is rebound from a model. Every inflate and bind overload resolves the concrete
 * binding from the layout id through ViewDataBinding. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;

public abstract class OsSelectModelActivityBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set only by the constructor, so they point at views of the
   * bound layout for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView rvSelectModel;

  @NonNull
  public final TextView tvDesc;

  protected OsSelectModelActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSelectModel, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSelectModel = rvSelectModel;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static OsSelectModelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsSelectModelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root as well as being returned through
    // the binding.
    return ViewDataBinding.<OsSelectModelActivityBinding>inflateInternal(inflater, R.layout.os_select_model_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OsSelectModelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsSelectModelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsSelectModelActivityBinding>inflateInternal(inflater, R.layout.os_select_model_activity, null, false, component);
  }

  public static OsSelectModelActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsSelectModelActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsSelectModelActivityBinding)bind(component, view, R.layout.os_select_model_activity);
  }
}
