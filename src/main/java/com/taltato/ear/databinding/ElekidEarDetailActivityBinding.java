/*
 * Exposes the bottomView and tipsCl views of the elekid_ear_detail_activity layout. It holds two
 * bindable variables, an EarDetailViewModel and an EarDetailActivity, for the layout's
 * expressions. The static inflate and bind overloads all resolve to ViewDataBinding with this
 * layout resource. The setters are abstract, so a concrete subclass decides how a new value is
 * stored and when the views are rebound.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.DeviceDetailItemView;
import com.taltato.ear.R;
import com.taltato.elekid.detail.EarDetailActivity;
import com.taltato.elekid.detail.EarDetailViewModel;

public abstract class ElekidEarDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final DeviceDetailItemView tipsCl;

  /**
   * Returned as is by getViewModel and null until a subclass setter assigns it.
   */
  @Bindable
  protected EarDetailViewModel mViewModel;

  /**
   * Returned as is by getEventHandler and likewise null until setEventHandler assigns it.
   */
  @Bindable
  protected EarDetailActivity mEventHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
   */
  protected ElekidEarDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, DeviceDetailItemView tipsCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.tipsCl = tipsCl;
  }

  public abstract void setViewModel(@Nullable EarDetailViewModel viewModel);

  @Nullable
  public EarDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passing null is allowed by the annotation; getEventHandler then returns null.
   */
  public abstract void setEventHandler(@Nullable EarDetailActivity eventHandler);

  @Nullable
  public EarDetailActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidEarDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; only the deprecated overloads accept a
    // custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidEarDetailActivityBinding>inflateInternal(inflater, R.layout.elekid_ear_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidEarDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<ElekidEarDetailActivityBinding>inflateInternal(inflater, R.layout.elekid_ear_detail_activity, null, false, component);
  }

  public static ElekidEarDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidEarDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from elekid_ear_detail_activity for the lookup by layout
    // resource to match.
    return (ElekidEarDetailActivityBinding)bind(component, view, R.layout.elekid_ear_detail_activity);
  }
}
