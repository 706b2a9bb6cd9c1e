/*
 * Gives typed access to the prompt text, the list title and the type RecyclerView of the
 * news_widget_config_activity layout, plus the NewsConfigActivity tied to it. Static factories
 * inflate that layout or attach to an existing view. Overloads without a component pass
 * DataBindingUtil's default component to those that take one, which go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.news_widget_config_activity.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.smart.widgets.news.NewsConfigActivity;

public abstract class NewsWidgetConfigActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView promptMsg;

  @NonNull
  public final TextView rycTitle;

  @NonNull
  public final RecyclerView typeRyc;

  /**
   * Only stored; NewsWidgetConfigActivityBindingImpl binds nothing from it and never reports a
   * change to it.
   */
  @Bindable
  protected NewsConfigActivity mEventHandler;

  /**
   * The subclass has already found promptMsg, rycTitle and typeRyc in the layout; it passes
   * _localFieldCount as 0 because no observable is watched.
   */
  protected NewsWidgetConfigActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView promptMsg, TextView rycTitle, RecyclerView typeRyc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptMsg = promptMsg;
    this.rycTitle = rycTitle;
    this.typeRyc = typeRyc;
  }

  public abstract void setEventHandler(@Nullable NewsConfigActivity eventHandler);

  @Nullable
  public NewsConfigActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static NewsWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsWidgetConfigActivityBinding>inflateInternal(inflater, R.layout.news_widget_config_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NewsWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsWidgetConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view unattached, ready for
    // setContentView or a container.
    return ViewDataBinding.<NewsWidgetConfigActivityBinding>inflateInternal(inflater, R.layout.news_widget_config_activity, null, false, component);
  }

  public static NewsWidgetConfigActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsWidgetConfigActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding already tied to the view or creates one by layout id, then narrows it to
    // this type.
    return (NewsWidgetConfigActivityBinding)bind(component, view, R.layout.news_widget_config_activity);
  }
}
