/*
 * Abstract binding for the os_detail_anc_item layout. It exposes no views and declares two
 * bindable variables: an ANCItemViewModel and a fragment used as event handler. A concrete
 * subclass implements both setters, and the getters return what they stored. The static factories
 * either inflate the layout or bind an existing view. Those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding with the layout id.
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
import com.taltato.os.device.bluetooth.NothingEarFragment;
import com.taltato.os.device.bluetooth.adapter.ANCItemViewModel;

public abstract class OsDetailAncItemBinding extends ViewDataBinding {
  /**
   * Item state for layout expressions, null until setViewModel runs.
   */
  @Bindable
  protected ANCItemViewModel mViewModel;

  /**
   * The fragment that layout expressions reach for event callbacks. It stays null until
   * setEventHandler is called.
   */
  @Bindable
  protected NothingEarFragment mEventHandler;

  /**
   * The constructor takes no view arguments, so the layout's views are reached only through the
   * root or through binding expressions.
   */
  protected OsDetailAncItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass chooses which dirty bits this sets and whether it rebinds.
   */
  public abstract void setViewModel(@Nullable ANCItemViewModel viewModel);

  @Nullable
  public ANCItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing null clears the handler.
   */
  public abstract void setEventHandler(@Nullable NothingEarFragment eventHandler);

  @Nullable
  public NothingEarFragment getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsDetailAncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailAncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<OsDetailAncItemBinding>inflateInternal(inflater, R.layout.os_detail_anc_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsDetailAncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailAncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so the caller must add it to a container.
    return ViewDataBinding.<OsDetailAncItemBinding>inflateInternal(inflater, R.layout.os_detail_anc_item, null, false, component);
  }

  @NonNull
  public static OsDetailAncItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsDetailAncItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from os_detail_anc_item.
    return (OsDetailAncItemBinding)bind(component, view, R.layout.os_detail_anc_item);
  }
}
