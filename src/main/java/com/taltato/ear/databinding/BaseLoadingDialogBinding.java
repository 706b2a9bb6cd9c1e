/*
 * Gives typed access to the base_loading_dialog layout by exposing its RelativeLayout and TextView
 * as final fields. It also offers static factories that either inflate the layout or attach to a
 * root that is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads end in the library's bind with the same id, so the
 * library, not this class, picks the concrete subclass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final TextView tag;

  /**
   * Subclasses pass in the views they located; the fields are final, so these references never
   * change after construction.
   */
  protected BaseLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout progressRl, TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressRl = progressRl;
    this.tag = tag;
  }

  @NonNull
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseLoadingDialogBinding>inflateInternal(inflater, R.layout.base_loading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<BaseLoadingDialogBinding>inflateInternal(inflater, R.layout.base_loading_dialog, null, false, component);
  }

  public static BaseLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseLoadingDialogBinding)bind(component, view, R.layout.base_loading_dialog);
  }
}
