/*
 * Declares the binding for the equaliser tab item layout, which holds a single text view and no
 * bindable variables. The static inflate and bind overloads create the binding from
 * R.layout.base_equaliser_tab_item or attach it to an existing view, using the default binding
 * component unless one is given.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

/**
 * There are no variables to set, so callers use tvTab directly.
 */
public abstract class BaseEqualiserTabItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTab;

  /**
   * Only stores the text view after the base class has set up the root.
   */
  protected BaseEqualiserTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab = tvTab;
  }

  @NonNull
  public static BaseEqualiserTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualiserTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed tab layout; attachToRoot decides whether it is added to root.
    return ViewDataBinding.<BaseEqualiserTabItemBinding>inflateInternal(inflater, R.layout.base_equaliser_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEqualiserTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseEqualiserTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<BaseEqualiserTabItemBinding>inflateInternal(inflater, R.layout.base_equaliser_tab_item, null, false, component);
  }

  public static BaseEqualiserTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEqualiserTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_equaliser_tab_item.
    return (BaseEqualiserTabItemBinding)bind(component, view, R.layout.base_equaliser_tab_item);
  }
}
