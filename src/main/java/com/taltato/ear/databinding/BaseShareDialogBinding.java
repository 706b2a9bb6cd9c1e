/*
 * Holds typed references to the views of the base_share_dialog layout, together with a bindable
 * ShareDialog event handler, and offers static factories that inflate that layout or attach to a
 * view already inflated from it. Each inflate or bind overload without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil's default component. That twin hands
 * R.layout.base_share_dialog to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass implements setEventHandler and fills the view fields through the protected
 * constructor.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.dialog.ShareDialog;

public abstract class BaseShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView equaliserShareSummary;

  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final RoundTextView nextBt;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvProfileName;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTunedOn;

  /**
   * Written by setEventHandler in BaseShareDialogBindingImpl and read back by getEventHandler; it
   * stays null until a handler is set.
   */
  @Bindable
  protected ShareDialog mEventHandler;

  /**
   * Each view argument is stored as-is in its final field; _localFieldCount goes to
   * ViewDataBinding, and BaseShareDialogBindingImpl passes 0 because it observes no fields.
   */
  protected BaseShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView equaliserShareSummary, AppCompatImageView ivQrcode,
      RoundTextView nextBt, AppCompatTextView tvAuthor, AppCompatTextView tvProfileName,
      AppCompatTextView tvShare, AppCompatTextView tvTunedOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equaliserShareSummary = equaliserShareSummary;
    this.ivQrcode = ivQrcode;
    this.nextBt = nextBt;
    this.tvAuthor = tvAuthor;
    this.tvProfileName = tvProfileName;
    this.tvShare = tvShare;
    this.tvTunedOn = tvTunedOn;
  }

  /**
   * Abstract so the concrete binding can store the handler, mark itself dirty and schedule a
   * rebind in one call.
   */
  public abstract void setEventHandler(@Nullable ShareDialog eventHandler);

  @Nullable
  public ShareDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated view is
    // left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseShareDialogBinding>inflateInternal(inflater, R.layout.base_share_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseShareDialogBinding>inflateInternal(inflater, R.layout.base_share_dialog, null, false, component);
  }

  public static BaseShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root inflated from base_share_dialog, whose recorded
    // binding is of this type.
    return (BaseShareDialogBinding)bind(component, view, R.layout.base_share_dialog);
  }
}
