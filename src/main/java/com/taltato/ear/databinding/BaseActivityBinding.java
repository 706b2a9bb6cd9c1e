/*
 * Exposes the views of the base_activity layout as final fields and holds one bindable
 * ToastSnakeBarViewModel. Callers get an instance from the static inflate methods, which inflate
 * R.layout.base_activity, or from bind, which wraps a view already inflated from that layout. The
 * shorter overloads only add DataBindingUtil's default component and pass the call on. The
 * view-model setter is abstract, so rendering and change tracking live in a subclass; this class
 * only keeps the reference that getViewModel returns.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.toast.ToastSnakeBarViewModel;
import com.taltato.ear.R;

public abstract class BaseActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final LinearLayoutCompat llCover;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView snackBar;

  @Bindable
  protected ToastSnakeBarViewModel mViewModel;

  /**
   * The subclass finds these views in the inflated hierarchy and passes them in. _localFieldCount
   * sets how many observable fields the base class will track for it.
   */
  protected BaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contentView, LinearLayoutCompat llCover, FrameLayout rootView,
      TextView snackBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.llCover = llCover;
    this.rootView = rootView;
    this.snackBar = snackBar;
  }

  public abstract void setViewModel(@Nullable ToastSnakeBarViewModel viewModel);

  @Nullable
  public ToastSnakeBarViewModel getViewModel() {
    // This is null until setViewModel has run, and null again after setViewModel is called with
    // null.
    return mViewModel;
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseActivityBinding>inflateInternal(inflater, R.layout.base_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached to anything, and the layout params in its
    // XML are not applied.
    return ViewDataBinding.<BaseActivityBinding>inflateInternal(inflater, R.layout.base_activity, null, false, component);
  }

  public static BaseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseActivityBinding)bind(component, view, R.layout.base_activity);
  }
}
