/*
 * Holds typed references to the action bar view and the mask view of the base_action_bar_view
 * layout, and offers static inflate and bind entry points for it. It declares no bindable
 * variable, so it carries only the two view references set in its constructor.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.ActionView;
import com.taltato.ear.R;

public abstract class BaseActionBarViewBinding extends ViewDataBinding {
  @NonNull
  public final ActionView headerBar;

  @NonNull
  public final View ivMask;

  protected BaseActionBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionView headerBar, View ivMask) {
    // Stores both views exactly as given, so a subclass must pass them in this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.ivMask = ivMask;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static BaseActionBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseActionBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseActionBarViewBinding>inflateInternal(inflater, R.layout.base_action_bar_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the view unattached and without parent layout params.
   */
  @NonNull
  public static BaseActionBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseActionBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseActionBarViewBinding>inflateInternal(inflater, R.layout.base_action_bar_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from base_action_bar_view.
   */
  public static BaseActionBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseActionBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returned a binding for base_action_bar_view.
    return (BaseActionBarViewBinding)bind(component, view, R.layout.base_action_bar_view);
  }
}
