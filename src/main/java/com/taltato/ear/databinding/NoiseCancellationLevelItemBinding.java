/*
 * Wraps the noise_cancellation_level_item layout, exposing only its ivIcon ImageView, and provides
 * factories to inflate that layout or bind a view already built from it. No variables are
 * declared, so the icon's content comes entirely from callers. The factory overloads without a
 * component forward DataBindingUtil's default component to the overloads that accept one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class NoiseCancellationLevelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * The ImageView is found by a subclass in the inflated layout before this constructor runs;
   * _localFieldCount is how many observables that subclass may watch.
   */
  protected NoiseCancellationLevelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static NoiseCancellationLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoiseCancellationLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoiseCancellationLevelItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_level_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoiseCancellationLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoiseCancellationLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned view is detached until the caller adds it.
    return ViewDataBinding.<NoiseCancellationLevelItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_level_item, null, false, component);
  }

  public static NoiseCancellationLevelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoiseCancellationLevelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a binding already tied to the view or creates one for this layout id, then narrows it
    // to this type.
    return (NoiseCancellationLevelItemBinding)bind(component, view, R.layout.noise_cancellation_level_item);
  }
}
