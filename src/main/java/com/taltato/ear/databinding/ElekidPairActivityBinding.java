/*
 * Holds the typed view references for the elekid_pair_activity layout: eight public view fields,
 * each set once by the constructor, and one bindable variable, a PairActivity event handler. The
 * handler's setter is abstract so that a subclass can mark it changed and schedule a rebind, and
 * getEventHandler returns the last value stored, or null before one is set. Instances come from
 * the inflate overloads, which inflate the layout resource, or from bind, which wraps an existing
 * root view. Both of those paths pass DataBindingUtil's default component when none is given.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.elekid.pair.PairActivity;

/**
 * Binding for the elekid_pair_activity layout.
 */
@SuppressWarnings("all")
public abstract class ElekidPairActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerVerticalView;

  @NonNull
  public final ImageView earImage;

  @NonNull
  public final ImageView earImageTarget;

  @NonNull
  public final TextView earName;

  @NonNull
  public final ConstraintLayout pairCl;

  @NonNull
  public final View rightBound;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final RoundTextView setupDevice;

  /**
   * Read by the subclass when it binds the layout's expressions. It is null until setEventHandler
   * is called.
   */
  @Bindable
  protected PairActivity mEventHandler;

  /**
   * Each view argument is stored exactly as received. _localFieldCount tells the base class how
   * many observable slots the subclass will register.
   */
  protected ElekidPairActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerVerticalView, ImageView earImage, ImageView earImageTarget, TextView earName,
      ConstraintLayout pairCl, View rightBound, TextView scanAgain, RoundTextView setupDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerVerticalView = centerVerticalView;
    this.earImage = earImage;
    this.earImageTarget = earImageTarget;
    this.earName = earName;
    this.pairCl = pairCl;
    this.rightBound = rightBound;
    this.scanAgain = scanAgain;
    this.setupDevice = setupDevice;
  }

  public abstract void setEventHandler(@Nullable PairActivity eventHandler);

  @Nullable
  public PairActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidPairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidPairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidPairActivityBinding>inflateInternal(inflater, R.layout.elekid_pair_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidPairActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidPairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElekidPairActivityBinding>inflateInternal(inflater, R.layout.elekid_pair_activity, null, false, component);
  }

  /**
   * The view must be the root of elekid_pair_activity, because the layout id is passed along so
   * the base class can map the view to this binding type.
   */
  public static ElekidPairActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidPairActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ElekidPairActivityBinding)bind(component, view, R.layout.elekid_pair_activity);
  }
}
