/*
 * Declares the binding for detail_switch_style_layout: six final view references, including the
 * ConstraintLayout root and the SwitchClickCompat toggle, set once by the constructor. Static
 * inflate and bind factories create the binding by inflating the layout or by wrapping an existing
 * view, and overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.SwitchClickCompat;
import com.taltato.ear.R;

public abstract class DetailSwitchStyleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View center;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ConstraintLayout switchStyle;

  @NonNull
  public final SwitchClickCompat switchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView underText;

  /**
   * The concrete subclass finds every view and passes them here in this fixed order, so it must
   * change together with this parameter list.
   */
  protected DetailSwitchStyleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View center, TextView msg, ConstraintLayout switchStyle,
      SwitchClickCompat switchView, TextView title, AppCompatTextView underText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.msg = msg;
    this.switchStyle = switchStyle;
    this.switchView = switchView;
    this.title = title;
    this.underText = underText;
  }

  @NonNull
  public static DetailSwitchStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailSwitchStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, attaching to
    // root only if attachToRoot is true.
    return ViewDataBinding.<DetailSwitchStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_switch_style_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailSwitchStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailSwitchStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return ViewDataBinding.<DetailSwitchStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_switch_style_layout, null, false, component);
  }

  public static DetailSwitchStyleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailSwitchStyleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created for an already inflated view, and the result
    // is cast back to this type.
    return (DetailSwitchStyleLayoutBinding)bind(component, view, R.layout.detail_switch_style_layout);
  }
}
