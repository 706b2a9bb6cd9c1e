/*
 * Holds the single view ivIcon of the ear_two_personalised_item layout and offers static inflate
 * and bind entry points. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated component-taking versions, which use this layout id.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class EarTwoPersonalisedItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  protected EarTwoPersonalisedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static EarTwoPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<EarTwoPersonalisedItemBinding>inflateInternal(inflater, R.layout.ear_two_personalised_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned view tree is not attached anywhere and gets no parent layout
    // parameters.
    return ViewDataBinding.<EarTwoPersonalisedItemBinding>inflateInternal(inflater, R.layout.ear_two_personalised_item, null, false, component);
  }

  @NonNull
  public static EarTwoPersonalisedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the bind(View) overload instead.
   */
  @NonNull
  @Deprecated
  public static EarTwoPersonalisedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (EarTwoPersonalisedItemBinding)bind(component, view, R.layout.ear_two_personalised_item);
  }
}
