/*
 * Holds typed references to three views of the base_equaliser_activity layout (a mask view, a
 * TabLayout and a ViewPager2) and supplies static factories that produce the binding either by
 * inflating that layout or by binding an existing view tree. The factories without a component
 * argument pass DataBindingUtil's default component to their deprecated counterparts, so every
 * path ends in ViewDataBinding's inflateInternal or bind with R.layout.base_equaliser_activity.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.taltato.ear.R;

public abstract class BaseEqualiserActivityBinding extends ViewDataBinding {
  @NonNull
  public final View eqIvMask;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected BaseEqualiserActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View eqIvMask, TabLayout tabLayout, ViewPager2 viewPager) {
    // The superclass constructor must run before the fields are set, and it receives the binding
    // component, the root view and the count of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqIvMask = eqIvMask;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseEqualiserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent, and with false parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEqualiserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BaseEqualiserActivityBinding>inflateInternal(inflater, R.layout.base_equaliser_activity, parent, attachToParent, component);
  }

  @NonNull
  public static BaseEqualiserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEqualiserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root, so no parent layout parameters are
    // applied to it.
    return ViewDataBinding.<BaseEqualiserActivityBinding>inflateInternal(inflater, R.layout.base_equaliser_activity, null, false, component);
  }

  public static BaseEqualiserActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEqualiserActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning an instance created for R.layout.base_equaliser_activity.
    return (BaseEqualiserActivityBinding)bind(component, view, R.layout.base_equaliser_activity);
  }
}
