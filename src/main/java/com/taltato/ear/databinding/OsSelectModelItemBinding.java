/*
 * Typed access to the os_select_model_item layout, which has no view fields but two bindable
 * variables: an AirpodsItemViewModel and an AirpodsSelectModelActivity used as event handler. The
 * abstract setters leave it to the concrete binding to store the value and schedule a rebind. The
 * getters return the protected fields as last stored. The inflate and bind overloads pick the
 * concrete binding by layout id and use DataBindingUtil.getDefaultComponent() when no component is
 * passed.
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
import com.taltato.os.device.earpods.AirpodsItemViewModel;
import com.taltato.os.device.earpods.AirpodsSelectModelActivity;

public abstract class OsSelectModelItemBinding extends ViewDataBinding {
  /**
   * Holds null by default; the getter returns this field directly, so it reflects only what the
   * concrete setter stores.
   */
  @Bindable
  protected AirpodsItemViewModel mViewModel;

  @Bindable
  protected AirpodsSelectModelActivity mEventHandler;

  protected OsSelectModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AirpodsItemViewModel viewModel);

  @Nullable
  public AirpodsItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable AirpodsSelectModelActivity eventHandler);

  @Nullable
  public AirpodsSelectModelActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsSelectModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsSelectModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsSelectModelItemBinding>inflateInternal(inflater, R.layout.os_select_model_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsSelectModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsSelectModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, no parent layout parameters are applied to the inflated view; the
    // three-argument form with attachToRoot false applies them without attaching the view.
    return ViewDataBinding.<OsSelectModelItemBinding>inflateInternal(inflater, R.layout.os_select_model_item, null, false, component);
  }

  public static OsSelectModelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsSelectModelItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OsSelectModelItemBinding)bind(component, view, R.layout.os_select_model_item);
  }
}
