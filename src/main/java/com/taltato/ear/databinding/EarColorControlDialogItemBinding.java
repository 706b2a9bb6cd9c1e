/*
 * Declares the typed binding for the ear_color_control_dialog_item layout. It keeps the notTitle
 * view and three bindable variables: a ControlOperationViewModel, a ControlItemViewModel and a
 * ControlOperationActivity handler. Subclasses supply the setters. The static inflate and bind
 * methods create an instance either by inflating the layout or by wrapping a view already inflated
 * from it.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.color.control.ControlItemViewModel;
import com.taltato.ear.color.control.ControlOperationActivity;
import com.taltato.earbase.control.ControlOperationViewModel;

public abstract class EarColorControlDialogItemBinding extends ViewDataBinding {
  public final TextView notTitle;

  @Bindable
  protected ControlOperationViewModel mViewModel;

  @Bindable
  protected ControlItemViewModel mItemViewModel;

  @Bindable
  protected ControlOperationActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch, and it is passed
   * straight to ViewDataBinding.
   */
  protected EarColorControlDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notTitle = notTitle;
  }

  /**
   * Each setter is abstract so that the subclass can mark its own dirty bits and schedule a
   * rebind. The getters only return the last stored value, which is null until it is set.
   */
  public abstract void setViewModel(@Nullable ControlOperationViewModel viewModel);

  @Nullable
  public ControlOperationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setItemViewModel(@Nullable ControlItemViewModel itemViewModel);

  @Nullable
  public ControlItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlOperationActivity eventHandler);

  @Nullable
  public ControlOperationActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Inflates the layout with the app-wide default binding component. With attachToRoot false, root
   * is used only for layout parameters.
   */
  @NonNull
  public static EarColorControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarColorControlDialogItemBinding>inflateInternal(inflater, R.layout.ear_color_control_dialog_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and gets no layout parameters from
   * one.
   */
  @NonNull
  public static EarColorControlDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarColorControlDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarColorControlDialogItemBinding>inflateInternal(inflater, R.layout.ear_color_control_dialog_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static EarColorControlDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from ear_color_control_dialog_item.
    return (EarColorControlDialogItemBinding)bind(component, view, R.layout.ear_color_control_dialog_item);
  }
}
