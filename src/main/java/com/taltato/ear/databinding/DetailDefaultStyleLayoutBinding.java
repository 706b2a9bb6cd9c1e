/*
 * Declares the binding for detail_default_style_layout, exposing its title text and divider view
 * as final fields filled once by the constructor. Inflate and bind factories create or attach the
 * binding, and overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.taltato.ear.R;

public abstract class DetailDefaultStyleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final View titleLine;

  /**
   * The subclass locates both views and passes them in along with its observable slot count.
   */
  protected DetailDefaultStyleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, View titleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.titleLine = titleLine;
  }

  @NonNull
  public static DetailDefaultStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDefaultStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailDefaultStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_default_style_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailDefaultStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailDefaultStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view wherever it
    // belongs.
    return ViewDataBinding.<DetailDefaultStyleLayoutBinding>inflateInternal(inflater, R.layout.detail_default_style_layout, null, false, component);
  }

  public static DetailDefaultStyleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailDefaultStyleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from this layout, and the layout id selects which
    // binding is created for it.
    return (DetailDefaultStyleLayoutBinding)bind(component, view, R.layout.detail_default_style_layout);
  }
}
