/*
 * Typed handle on one equaliser_guide_item view, made of an image and two text views, bound to an
 * EqGuideItem held in mData. The static overloads inflate or bind that layout with the default
 * component. setData, implemented in EqualiserGuideItemBindingImpl, triggers a rebind that pushes
 * the item's image, title and message into the views.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog;

public abstract class EqualiserGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  /**
   * Item whose image, title and msg values fill the views. When it is null, the views are bound
   * with an image value of 0 and null texts.
   */
  @Bindable
  protected EqualiserGuideDialog.EqGuideItem mData;

  /**
   * Views arrive already cast by the subclass, which passes a local field count of 0.
   */
  protected EqualiserGuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView msg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.msg = msg;
    this.title = title;
  }

  /**
   * The subclass stores the item, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setData(@Nullable EqualiserGuideDialog.EqGuideItem data);

  @Nullable
  public EqualiserGuideDialog.EqGuideItem getData() {
    return mData;
  }

  @NonNull
  public static EqualiserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item view is added to root; otherwise root, when non-null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqualiserGuideItemBinding>inflateInternal(inflater, R.layout.equaliser_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static EqualiserGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached.
    return ViewDataBinding.<EqualiserGuideItemBinding>inflateInternal(inflater, R.layout.equaliser_guide_item, null, false, component);
  }

  @NonNull
  public static EqualiserGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view tree came from equaliser_guide_item.
    return (EqualiserGuideItemBinding)bind(component, view, R.layout.equaliser_guide_item);
  }
}
