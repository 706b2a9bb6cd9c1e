/*
 * Typed binding for the acionbar_pop_window layout that exposes its RecyclerView as rvList. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. The shorter
 * overloads pass DataBindingUtil's default component, and the overloads without a parent inflate
 * with no root and without attaching. bind wraps a view that has already been inflated from the
 * same layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltato.ear.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AcionbarPopWindowBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  protected AcionbarPopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static AcionbarPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcionbarPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcionbarPopWindowBinding>inflateInternal(inflater, R.layout.acionbar_pop_window, root, attachToRoot, component);
  }

  @NonNull
  public static AcionbarPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcionbarPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcionbarPopWindowBinding>inflateInternal(inflater, R.layout.acionbar_pop_window, null, false, component);
  }

  public static AcionbarPopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcionbarPopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from acionbar_pop_window, because the bind call looks up the
    // binding for that layout id.
    return (AcionbarPopWindowBinding)bind(component, view, R.layout.acionbar_pop_window);
  }
}
