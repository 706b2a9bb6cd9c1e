/*
 * Declares the binding for detail_arrow_style_layout: five public, final view references set once
 * by the constructor, plus static factories that either inflate the layout or attach to a view
 * already inflated. Each overload without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), so those twins do the work.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class DetailArrowStyleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowInput;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView updateIv;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks. The views
   * arrive already located by that subclass.
   */
  protected DetailArrowStyleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView arrowInput, LinearLayoutCompat llTitle,
      AppCompatTextView msg, TextView title, ImageView updateIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowInput = arrowInput;
    this.llTitle = llTitle;
    this.msg = msg;
    this.title = title;
    this.updateIv = updateIv;
  }

  @NonNull
  public static DetailArrowStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, and with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailArrowStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailArrowStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_arrow_style_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailArrowStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailArrowStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the view detached and without parent-derived layout parameters.
    return ViewDataBinding.<DetailArrowStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_arrow_style_layout, null, false, component);
  }

  public static DetailArrowStyleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailArrowStyleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to create for the view, and the result is
    // cast back to this type.
    return (DetailArrowStyleLayoutBinding)bind(component, view, R.layout.detail_arrow_style_layout);
  }
}
