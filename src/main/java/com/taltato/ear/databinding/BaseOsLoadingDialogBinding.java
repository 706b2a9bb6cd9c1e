/*
 * Gives typed access to the base_os_loading_dialog layout, exposing its ProgressBar and a bindable
 * String named content. The text is supplied through the abstract setContent, which the concrete
 * binding implements to store mContent and schedule a rebind; getContent simply reads the field
 * back. The static inflate and bind overloads all route to the library with this layout id.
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
import android.widget.ProgressBar;

public abstract class BaseOsLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the only data-driven value in the layout; the concrete binding copies it into a
   * TextView during its binding pass.
   */
  @Bindable
  protected String mContent;

  protected BaseOsLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * Accepts null, in which case the binding passes null text to the view.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static BaseOsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseOsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseOsLoadingDialogBinding>inflateInternal(inflater, R.layout.base_os_loading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseOsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseOsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseOsLoadingDialogBinding>inflateInternal(inflater, R.layout.base_os_loading_dialog, null, false, component);
  }

  public static BaseOsLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseOsLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseOsLoadingDialogBinding)bind(component, view, R.layout.base_os_loading_dialog);
  }
}
