/*
 * Typed access to the flaffy_control_not_customisable_view layout: the title text, the rounded
 * container, its RecyclerView and the bottom view are exposed as final fields, set once in the
 * constructor. Callers get an instance through the static inflate or bind methods. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * Those overloads hand the layout id to ViewDataBinding, which builds the concrete subclass.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;

public abstract class FlaffyControlNotCustomisableViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final RoundRelativeLayout notControlRl;

  @NonNull
  public final RecyclerView rvNotControl;

  @NonNull
  public final TextView title;

  /**
   * Only subclasses call this, after they have resolved the views from the tree. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected FlaffyControlNotCustomisableViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, RoundRelativeLayout notControlRl,
      RecyclerView rvNotControl, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.notControlRl = notControlRl;
    this.rvNotControl = rvNotControl;
    this.title = title;
  }

  @NonNull
  public static FlaffyControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply: with attachToRoot true the new view is added to root;
    // with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlaffyControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlaffyControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.flaffy_control_not_customisable_view, root, attachToRoot, component);
  }

  @NonNull
  public static FlaffyControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlaffyControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated view is detached and has no
    // parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<FlaffyControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.flaffy_control_not_customisable_view, null, false, component);
  }

  public static FlaffyControlNotCustomisableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlaffyControlNotCustomisableViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this same layout, because the lookup is keyed by this layout
    // id and the result is cast to this type.
    return (FlaffyControlNotCustomisableViewBinding)bind(component, view, R.layout.flaffy_control_not_customisable_view);
  }
}
