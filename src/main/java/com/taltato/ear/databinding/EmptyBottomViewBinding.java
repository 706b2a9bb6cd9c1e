/*
 * Abstract base for the binding of the empty_bottom_view layout; it declares no views and no
 * variables. The overloads without a component pass DataBindingUtil's default component on to the
 * deprecated overloads. Those overloads do the actual work through inflateInternal or bind, keyed
 * by R.layout.empty_bottom_view.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class EmptyBottomViewBinding extends ViewDataBinding {
  protected EmptyBottomViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false inflates the view on its own, so it receives no
    // layout params from a parent.
    return ViewDataBinding.<EmptyBottomViewBinding>inflateInternal(inflater, R.layout.empty_bottom_view, null, false, component);
  }

  @NonNull
  public static EmptyBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflater adds the inflated view to root, as LayoutInflater
    // does.
    return ViewDataBinding.<EmptyBottomViewBinding>inflateInternal(inflater, R.layout.empty_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyBottomViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind selects the binding class from the layout id, and that is what makes this cast valid.
    return (EmptyBottomViewBinding)bind(component, view, R.layout.empty_bottom_view);
  }
}
