/*
 * Declares the binding for the new_guide_item layout, which holds a direction image and a message
 * text view and declares no variables. The static inflate overloads inflate that layout through
 * ViewDataBinding, and bind attaches to a view already inflated; the shorter overloads pass
 * DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class NewGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView directionImage;

  @NonNull
  public final TextView textMsg;

  /**
   * Keeps the two views the concrete binding found in the inflated layout so callers can reach
   * them directly.
   */
  protected NewGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView directionImage, TextView textMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionImage = directionImage;
    this.textMsg = textMsg;
  }

  @NonNull
  public static NewGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only provides layout
    // parameters.
    return ViewDataBinding.<NewGuideItemBinding>inflateInternal(inflater, R.layout.new_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<NewGuideItemBinding>inflateInternal(inflater, R.layout.new_guide_item, null, false, component);
  }

  @NonNull
  public static NewGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from new_guide_item.
    return (NewGuideItemBinding)bind(component, view, R.layout.new_guide_item);
  }
}
