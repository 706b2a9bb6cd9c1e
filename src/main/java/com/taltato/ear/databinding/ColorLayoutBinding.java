/*
 * Binding type for the color_layout layout, which exposes no views or variables beyond the root
 * held by the base class. Its static factories inflate the layout or bind an existing view and
 * return the result as this type. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding with R.layout.color_layout.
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

public abstract class ColorLayoutBinding extends ViewDataBinding {
  /**
   * No view fields are taken, so only the component, the root and the count of observed fields go
   * to the base class.
   */
  protected ColorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColorLayoutBinding>inflateInternal(inflater, R.layout.color_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is detached, and the caller attaches
    // it where needed.
    return ViewDataBinding.<ColorLayoutBinding>inflateInternal(inflater, R.layout.color_layout, null, false, component);
  }

  public static ColorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ColorLayoutBinding)bind(component, view, R.layout.color_layout);
  }
}
