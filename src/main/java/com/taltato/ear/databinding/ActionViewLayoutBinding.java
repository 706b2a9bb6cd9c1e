/*
 * Declares typed view handles and static entry points for the action_view_layout layout under
 * Android data binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.action_view_layout, and bind casts the binding resolved for a view already built from
 * that layout. A subclass fills the final view fields through the protected constructor and
 * implements setData. Callers inflate or bind first, then hand over an ActionView with setData and
 * read it back with getData.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import com.taltato.base.wiget.ActionView;

public abstract class ActionViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final AppCompatTextView osSubtitle;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ImageView rightIv2;

  @NonNull
  public final LinearLayout rightIvPatent;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Backing field for setData. getData returns whatever a subclass stored here, so it is null
   * until something is set.
   */
  @Bindable
  protected ActionView mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments are stored unchanged in the public final fields.
   */
  protected ActionViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv,
      AppCompatTextView osSubtitle,
      ImageView rightIv,
      ImageView rightIv2,
      LinearLayout rightIvPatent,
      TextView rightLabel,
      AppCompatTextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.osSubtitle = osSubtitle;
    this.rightIv = rightIv;
    this.rightIv2 = rightIv2;
    this.rightIvPatent = rightIvPatent;
    this.rightLabel = rightLabel;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setData(@Nullable ActionView data);

  @Nullable
  public ActionView getData() {
    return mData;
  }

  @NonNull
  public static ActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, so binding adapters that need
    // a component see the globally set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. In either case root supplies the
    // layout params.
    return ViewDataBinding.<ActionViewLayoutBinding>inflateInternal(inflater, R.layout.action_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is neither attached nor given layout
    // params from a parent.
    return ViewDataBinding.<ActionViewLayoutBinding>inflateInternal(inflater, R.layout.action_view_layout, null, false, component);
  }

  public static ActionViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from action_view_layout. The cast holds
    // only when the view came from that layout.
    return (ActionViewLayoutBinding)bind(component, view, R.layout.action_view_layout);
  }
}
