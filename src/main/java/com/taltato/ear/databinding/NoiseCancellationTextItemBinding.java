/*
 * Holds the one TextView of the noise_cancellation_text_item layout and gives static factories
 * that either inflate that layout or attach to a view already inflated from it. Each inflate and
 * bind overload without a component argument forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(), so the component-taking overloads are the only places
 * that name R.layout.noise_cancellation_text_item.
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

public abstract class NoiseCancellationTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoiseLight;

  protected NoiseCancellationTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNoiseLight) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set once here, so the view instance stays fixed for the life of the
    // binding.
    this.tvNoiseLight = tvNoiseLight;
  }

  @NonNull
  public static NoiseCancellationTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoiseCancellationTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false root only
    // supplies layout parameters, and a null root gives none.
    return ViewDataBinding.<NoiseCancellationTextItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoiseCancellationTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoiseCancellationTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned view stands alone with no
    // layout parameters from a parent.
    return ViewDataBinding.<NoiseCancellationTextItemBinding>inflateInternal(inflater, R.layout.noise_cancellation_text_item, null, false, component);
  }

  public static NoiseCancellationTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoiseCancellationTextItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding framework which binding type to build, so the cast only
    // holds for a view inflated from noise_cancellation_text_item.
    return (NoiseCancellationTextItemBinding)bind(component, view, R.layout.noise_cancellation_text_item);
  }
}
