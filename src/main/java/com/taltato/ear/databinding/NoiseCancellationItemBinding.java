/*
 * Gives typed access to the ivIcon ImageView of the noise_cancellation_item layout, with factories
 * that inflate that layout or attach to a view already inflated from it. It declares no variables,
 * so nothing is bound to the icon and callers set it themselves. Overloads without a component
 * pass DataBindingUtil's default component to those that take one.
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

public abstract class NoiseCancellationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * A subclass locates ivIcon in the inflated layout; _localFieldCount counts the observables that
   * subclass may watch.
   */
  protected NoiseCancellationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static NoiseCancellationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoiseCancellationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoiseCancellationItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoiseCancellationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoiseCancellationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives back an unattached view for the caller to place.
    return ViewDataBinding.<NoiseCancellationItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_item, null, false, component);
  }

  public static NoiseCancellationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoiseCancellationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to the view or creates one by layout id, then narrows it to
    // this type.
    return (NoiseCancellationItemBinding)bind(component, view, R.layout.noise_cancellation_item);
  }
}
