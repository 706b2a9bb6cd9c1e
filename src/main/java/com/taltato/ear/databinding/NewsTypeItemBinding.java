/*
 * Declares the binding for one news_type_item row. It holds the NewsType shown and the
 * NewsConfigActivity that handles the row's click, and offers static factories that inflate
 * R.layout.news_type_item or attach to an existing view. It exposes no view fields, so callers
 * reach the row only through its two variables. NewsTypeItemBindingImpl stores those variables and
 * drives the views.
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
import com.taltato.smart.widgets.entity.NewsType;
import com.taltato.smart.widgets.news.NewsConfigActivity;

public abstract class NewsTypeItemBinding extends ViewDataBinding {
  /**
   * NewsTypeItemBindingImpl reads this on each binding pass and passes it unchanged to selectType
   * on a click, so it may reach the handler as null.
   */
  @Bindable
  protected NewsType mViewModel;

  @Bindable
  protected NewsConfigActivity mEventHandler;

  /**
   * Takes no view arguments, because every view of this layout stays private to the subclass.
   */
  protected NewsTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsType viewModel);

  @Nullable
  public NewsType getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable NewsConfigActivity eventHandler);

  @Nullable
  public NewsConfigActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static NewsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsTypeItemBinding>inflateInternal(inflater, R.layout.news_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached row view, so the caller attaches
    // it.
    return ViewDataBinding.<NewsTypeItemBinding>inflateInternal(inflater, R.layout.news_type_item, null, false, component);
  }

  public static NewsTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already tied to the view or creates one by layout id, then narrows it to
    // this type.
    return (NewsTypeItemBinding)bind(component, view, R.layout.news_type_item);
  }
}
