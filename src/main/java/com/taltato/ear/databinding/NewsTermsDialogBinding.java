/*
 * Gives typed access to the views of the news_terms_dialog layout and to the NewsTermsDialog that
 * handles its clicks, and offers static factories for that layout. The inflate overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those pass
 * R.layout.news_terms_dialog to ViewDataBinding.inflateInternal, and bind follows the same path
 * through ViewDataBinding.bind. Storing the handler and reacting to it are left to
 * NewsTermsDialogBindingImpl.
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

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;
import com.taltato.smart.widgets.news.NewsTermsDialog;

public abstract class NewsTermsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RoundRelativeLayout contentView;

  @NonNull
  public final TextView tryNow;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * May be null; NewsTermsDialogBindingImpl reads it only when a click arrives and skips the call
   * when it is null.
   */
  @Bindable
  protected NewsTermsDialog mEventHandler;

  /**
   * The subclass has already found these views in the inflated layout; _localFieldCount counts the
   * observables the binding may watch, which NewsTermsDialogBindingImpl passes as 0.
   */
  protected NewsTermsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, RoundRelativeLayout contentView, TextView tryNow, TextView tvSummary,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.contentView = contentView;
    this.tryNow = tryNow;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  public abstract void setEventHandler(@Nullable NewsTermsDialog eventHandler);

  @Nullable
  public NewsTermsDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static NewsTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsTermsDialogBinding>inflateInternal(inflater, R.layout.news_terms_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NewsTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached, so the
    // caller must add it to a container.
    return ViewDataBinding.<NewsTermsDialogBinding>inflateInternal(inflater, R.layout.news_terms_dialog, null, false, component);
  }

  public static NewsTermsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsTermsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view by layout id, then narrows it to this type.
    return (NewsTermsDialogBinding)bind(component, view, R.layout.news_terms_dialog);
  }
}
