/*
 * Gives access to a binding for the rc_navigation_item layout, which exposes no views or variables
 * of its own. The inflate overloads all end in inflateInternal with that layout id and use the
 * default binding component when none is passed. bind wraps a view already inflated from the
 * layout.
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

public abstract class RcNavigationItemBinding extends ViewDataBinding {
  protected RcNavigationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RcNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new views are not
    // added to it.
    return ViewDataBinding.<RcNavigationItemBinding>inflateInternal(inflater, R.layout.rc_navigation_item, root, attachToRoot, component);
  }

  @NonNull
  public static RcNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RcNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the views without attaching them anywhere.
    return ViewDataBinding.<RcNavigationItemBinding>inflateInternal(inflater, R.layout.rc_navigation_item, null, false, component);
  }

  @NonNull
  public static RcNavigationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RcNavigationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects a view inflated from rc_navigation_item; the result is cast to this type.
    return (RcNavigationItemBinding)bind(component, view, R.layout.rc_navigation_item);
  }
}
