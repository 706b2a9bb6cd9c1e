/*
 * Declares the binding for a control list item layout: three view references, a
 * ControlGestureViewModel and a ControlActivity as bindable variables, and static helpers that
 * inflate or bind R.layout.donphan_control_item. Subclasses implement the two setters and store
 * into the protected fields that the getters return.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.donphan.control.ControlActivity;
import com.taltato.ear.R;
import com.taltato.earbase.control.ControlGestureViewModel;

public abstract class DonphanControlItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected ControlGestureViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * _localFieldCount is forwarded to the superclass as the number of observable slots the subclass
   * tracks.
   */
  protected DonphanControlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrowRight, AppCompatImageView ivTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ControlGestureViewModel viewModel);

  @Nullable
  public ControlGestureViewModel getViewModel() {
    // Returns null until a subclass setter has stored a view model.
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static DonphanControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // parameters and the item is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DonphanControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DonphanControlItemBinding>inflateInternal(inflater, R.layout.donphan_control_item, root, attachToRoot, component);
  }

  @NonNull
  public static DonphanControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is not attached anywhere and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DonphanControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DonphanControlItemBinding>inflateInternal(inflater, R.layout.donphan_control_item, null, false, component);
  }

  public static DonphanControlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DonphanControlItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view using this item's layout id, then narrows the result to this
    // type.
    return (DonphanControlItemBinding)bind(component, view, R.layout.donphan_control_item);
  }
}
