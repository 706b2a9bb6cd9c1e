/*
 * Binds the views of the elekid_find_dialog layout: it holds typed references to two buttons and a
 * title text view, and its static methods either inflate that layout or attach to a view that is
 * already inflated. The overloads without a component argument add DataBindingUtil's default
 * component and forward to the overloads that take one, which do the work through ViewDataBinding.
 * The layout declares no variables, so callers use the view fields directly.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class ElekidFindDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btPlay;

  @NonNull
  public final TextView title;

  /**
   * Subclasses find the three views in the inflated tree and pass them in. The fields are final,
   * so these references stay the same for the life of the binding.
   */
  protected ElekidFindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btPlay, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btPlay = btPlay;
    this.title = title;
  }

  @NonNull
  public static ElekidFindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_find_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ElekidFindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding for elekid_find_dialog from the given component. The tree is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ElekidFindDialogBinding>inflateInternal(inflater, R.layout.elekid_find_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidFindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_find_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ElekidFindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated tree has no parent until
    // the caller adds it somewhere.
    return ViewDataBinding.<ElekidFindDialogBinding>inflateInternal(inflater, R.layout.elekid_find_dialog, null, false, component);
  }

  public static ElekidFindDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ElekidFindDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from elekid_find_dialog, because the lookup
    // is keyed on that layout id.
    return (ElekidFindDialogBinding)bind(component, view, R.layout.elekid_find_dialog);
  }
}
