/*
 * Holds the tab layout and the ViewPager2 of the customize-case-light layout, which has no bound
 * variables. Its static factories either inflate that layout or bind to a view that is already
 * inflated, and they use the default binding component unless a component is given.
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

public abstract class EarOneCustomizeCaseLightActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount goes to the base class; the two views are kept as final fields for callers to
   * read.
   */
  protected EarOneCustomizeCaseLightActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static EarOneCustomizeCaseLightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the parent is used only to attach when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneCustomizeCaseLightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarOneCustomizeCaseLightActivityBinding>inflateInternal(inflater, R.layout.ear_one_customize_case_light_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarOneCustomizeCaseLightActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneCustomizeCaseLightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<EarOneCustomizeCaseLightActivityBinding>inflateInternal(inflater, R.layout.ear_one_customize_case_light_activity, null, false, component);
  }

  @NonNull
  public static EarOneCustomizeCaseLightActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarOneCustomizeCaseLightActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (EarOneCustomizeCaseLightActivityBinding)bind(component, view, R.layout.ear_one_customize_case_light_activity);
  }
}
