/*
 * Abstract binding for the os_control_title_item layout. It exposes the title text view and
 * declares two bindable variables, a TitleViewModel and an OsControlActivity event handler. The
 * subclass implements both setters and so decides which changes trigger a rebind. The getters
 * return the last stored values. The static factories fill in the default component when none is
 * given and pass the layout id to ViewDataBinding's inflate or bind.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.os.control.OsControlActivity;
import com.taltato.earbase.os.control.TitleViewModel;

public abstract class OsControlTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Supplies the title text shown in tvTitle. It is null until setViewModel is called.
   */
  @Bindable
  protected TitleViewModel mViewModel;

  /**
   * Stored for layout expressions. In OsControlTitleItemBindingImpl, setting it marks no dirty
   * bit.
   */
  @Bindable
  protected OsControlActivity mEventHandler;

  protected OsControlTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TitleViewModel viewModel);

  @Nullable
  public TitleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing null clears the stored handler.
   */
  public abstract void setEventHandler(@Nullable OsControlActivity eventHandler);

  @Nullable
  public OsControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsControlTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's root view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<OsControlTitleItemBinding>inflateInternal(inflater, R.layout.os_control_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller attaches it.
    return ViewDataBinding.<OsControlTitleItemBinding>inflateInternal(inflater, R.layout.os_control_title_item, null, false, component);
  }

  @NonNull
  public static OsControlTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only for a view inflated from os_control_title_item.
    return (OsControlTitleItemBinding)bind(component, view, R.layout.os_control_title_item);
  }
}
