/*
 * Declares the binding for the google_play_score_pop layout: five views and the GooglePlayScorePop
 * handler that receives clicks. The static inflate and bind methods resolve to a concrete binding
 * through ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.score.GooglePlayScorePop;

public abstract class GooglePlayScorePopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  /**
   * Written by the subclass's setEventHandler and read when a click happens.
   */
  @Bindable
  protected GooglePlayScorePop mEventHandler;

  /**
   * _localFieldCount is how many observables the concrete binding may register.
   */
  protected GooglePlayScorePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, TextView msg, TextView no, TextView title, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.msg = msg;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  public abstract void setEventHandler(@Nullable GooglePlayScorePop eventHandler);

  @Nullable
  public GooglePlayScorePop getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static GooglePlayScorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglePlayScorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GooglePlayScorePopBinding>inflateInternal(inflater, R.layout.google_play_score_pop, root, attachToRoot, component);
  }

  @NonNull
  public static GooglePlayScorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglePlayScorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached anywhere.
    return ViewDataBinding.<GooglePlayScorePopBinding>inflateInternal(inflater, R.layout.google_play_score_pop, null, false, component);
  }

  @NonNull
  public static GooglePlayScorePopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglePlayScorePopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from google_play_score_pop.
    return (GooglePlayScorePopBinding)bind(component, view, R.layout.google_play_score_pop);
  }
}
