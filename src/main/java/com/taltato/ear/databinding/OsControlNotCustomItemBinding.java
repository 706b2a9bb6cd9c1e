/*
 * Abstract binding for the os_control_not_custom_item layout. It exposes that layout's title text
 * view and holds one bindable variable, an OsControlActivity event handler. A concrete subclass
 * must implement setEventHandler. Each factory that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated overload. That overload calls
 * inflateInternal or bind with the layout id.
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

public abstract class OsControlNotCustomItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Read by getEventHandler and written only through the subclass's setEventHandler. It stays null
   * until a handler is set.
   */
  @Bindable
  protected OsControlActivity mEventHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is forwarded to
   * ViewDataBinding unchanged.
   */
  protected OsControlNotCustomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setEventHandler(@Nullable OsControlActivity eventHandler);

  @Nullable
  public OsControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OsControlNotCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlNotCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OsControlNotCustomItemBinding>inflateInternal(inflater, R.layout.os_control_not_custom_item, root, attachToRoot, component);
  }

  @NonNull
  public static OsControlNotCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlNotCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached, and its root
    // layout_ attributes have no parent to build params from.
    return ViewDataBinding.<OsControlNotCustomItemBinding>inflateInternal(inflater, R.layout.os_control_not_custom_item, null, false, component);
  }

  @NonNull
  public static OsControlNotCustomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OsControlNotCustomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated os_control_not_custom_item layout.
    return (OsControlNotCustomItemBinding)bind(component, view, R.layout.os_control_not_custom_item);
  }
}
