/*
 * Declares the binding type for the layout ear_color_control_not_customisable_view. It exposes
 * four views as public final fields set once by the constructor. Its static entry points all
 * resolve to that layout id. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The type declares no variables.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;

public abstract class EarColorControlNotCustomisableViewBinding extends ViewDataBinding {

  @NonNull
  public final View bottomView;

  @NonNull
  public final RoundRelativeLayout notControlRl;

  @NonNull
  public final RecyclerView rvNotControl;

  @NonNull
  public final TextView title;

  /**
   * Protected because a subclass maps the views from the inflated layout and hands them in here;
   * none of the four is replaced afterwards.
   */
  protected EarColorControlNotCustomisableViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, RoundRelativeLayout notControlRl, RecyclerView rvNotControl,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.notControlRl = notControlRl;
    this.rvNotControl = rvNotControl;
    this.title = title;
  }

  public static EarColorControlNotCustomisableViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlNotCustomisableViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<EarColorControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_color_control_not_customisable_view, root, attachToRoot, component);
  }

  public static EarColorControlNotCustomisableViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlNotCustomisableViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and false inflates the view detached, with no parent layout
    // parameters.
    return ViewDataBinding.<EarColorControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_color_control_not_customisable_view, null, false, component);
  }

  public static EarColorControlNotCustomisableViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarColorControlNotCustomisableViewBinding bind(View view, Object component) {
    // The cast relies on view having been inflated from this layout, since bind looks up the
    // binding by that layout id.
    return (EarColorControlNotCustomisableViewBinding)bind(component, view, R.layout.ear_color_control_not_customisable_view);
  }
}
