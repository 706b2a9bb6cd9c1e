/*
 * Declares the typed binding for the os_control_navivation_item layout, which exposes one
 * HighlyNavigationView as vBottom and defines no bindable variables. The inflate overloads and
 * bind all resolve through ViewDataBinding with that layout id. When no component is passed, they
 * use DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltato.ear.R;
import com.taltato.base.wiget.HighlyNavigationView;

public abstract class OsControlNavivationItemBinding extends ViewDataBinding {
  @NonNull
  public final HighlyNavigationView vBottom;

  protected OsControlNavivationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HighlyNavigationView vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass constructor, which finds the view in the inflated hierarchy; it
    // is final and marked non-null.
    this.vBottom = vBottom;
  }

  @NonNull
  public static OsControlNavivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlNavivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root becomes the parent; with false the root only supplies layout
    // params.
    return ViewDataBinding.<OsControlNavivationItemBinding>inflateInternal(inflater, R.layout.os_control_navivation_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlNavivationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlNavivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root view with no parent.
    return ViewDataBinding.<OsControlNavivationItemBinding>inflateInternal(inflater, R.layout.os_control_navivation_item, null, false, component);
  }

  public static OsControlNavivationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsControlNavivationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from os_control_navivation_item.
    return (OsControlNavivationItemBinding)bind(component, view, R.layout.os_control_navivation_item);
  }
}
