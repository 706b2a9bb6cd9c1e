/*
 * Declares the binding type for the category title row: a final TextView handle and a bindable
 * TitleViewModel whose setter is left to the implementing class. The static inflate and bind
 * overloads create or attach an instance for R.layout.os_detail_category through ViewDataBinding
 * and DataBindingUtil. Callers therefore get this type without naming the implementation. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.os.device.bluetooth.adapter.TitleViewModel;

/**
 * Binding for os_detail_category: a category title row of the device detail list.
 */
public abstract class OsDetailCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCategory;

  /**
   * Written by the implementation's setViewModel; getViewModel returns it as last set, which is
   * null before the first call.
   */
  @Bindable
  protected TitleViewModel mViewModel;

  /**
   * The implementation passes its count of observed fields and the view it mapped for tvCategory.
   * The field is final, so it stays the same view for this binding's life.
   */
  protected OsDetailCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategory = tvCategory;
  }

  public abstract void setViewModel(@Nullable TitleViewModel viewModel);

  @Nullable
  public TitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OsDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for that layout.
    return ViewDataBinding.<OsDetailCategoryBinding>inflateInternal(inflater, R.layout.os_detail_category, root, attachToRoot, component);
  }

  @NonNull
  public static OsDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the returned root view is
    // detached and gets no layout params from a parent.
    return ViewDataBinding.<OsDetailCategoryBinding>inflateInternal(inflater, R.layout.os_detail_category, null, false, component);
  }

  public static OsDetailCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsDetailCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that was already inflated from os_detail_category; the cast holds only for
    // views of that layout.
    return (OsDetailCategoryBinding)bind(component, view, R.layout.os_detail_category);
  }
}
