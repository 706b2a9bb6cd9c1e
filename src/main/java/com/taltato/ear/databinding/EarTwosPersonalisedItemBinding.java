/*
 * Base binding for the personalised item layout, exposing its single ivIcon view and static
 * factories that inflate or bind that layout. Each overload without a component forwards to the
 * matching one that takes a component, passing DataBindingUtil's default component.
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

public abstract class EarTwosPersonalisedItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * ivIcon is stored exactly as given and, being final, stays the same view for the life of the
   * binding.
   */
  protected EarTwosPersonalisedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static EarTwosPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflated layout is added to root.
    return ViewDataBinding.<EarTwosPersonalisedItemBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_item, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<EarTwosPersonalisedItemBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_item, null, false, component);
  }

  public static EarTwosPersonalisedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosPersonalisedItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for this layout id to this binding type.
    return (EarTwosPersonalisedItemBinding)bind(component, view, R.layout.ear_twos_personalised_item);
  }
}
