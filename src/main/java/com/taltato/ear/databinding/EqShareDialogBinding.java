/*
 * Typed handle on the inflated eq_share_dialog layout. It exposes the header, indicator group,
 * close view, pager and title as final fields and holds a bindable ShareDialog handler. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout, and uses the default binding component when none is given. The handler setter is left
 * abstract for EqShareDialogBindingImpl, which wires the clicks.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.taltato.ear.R;
import com.taltato.earbase.equalizer.dialog.ShareDialog;

public abstract class EqShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final LinearLayoutCompat indicatorGroup;

  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final ViewPager2 sharePager2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Handler whose onClickClose, onClickShare and onClickSave methods the subclass calls on clicks.
   * It may be null, and then every click is ignored.
   */
  @Bindable
  protected ShareDialog mEventHandler;

  /**
   * Receives views the subclass has already located and cast. _localFieldCount is the number of
   * observable fields tracked, and the subclass passes 0.
   */
  protected EqShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerBar, LinearLayoutCompat indicatorGroup, LinearLayout ivClose,
      ViewPager2 sharePager2, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.indicatorGroup = indicatorGroup;
    this.ivClose = ivClose;
    this.sharePager2 = sharePager2;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setEventHandler(@Nullable ShareDialog eventHandler);

  @Nullable
  public ShareDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EqShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root, when non-null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EqShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqShareDialogBinding>inflateInternal(inflater, R.layout.eq_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EqShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EqShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root view gets no parent-derived layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<EqShareDialogBinding>inflateInternal(inflater, R.layout.eq_share_dialog, null, false, component);
  }

  @NonNull
  public static EqShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static EqShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was already inflated; the cast holds only if that tree came from
    // eq_share_dialog.
    return (EqShareDialogBinding)bind(component, view, R.layout.eq_share_dialog);
  }
}
