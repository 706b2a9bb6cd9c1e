/*
 * Declares the typed holder for the views of the gligar_control_activity layout and for the two
 * layout variables it binds: a ControlViewModel and a ControlActivity that receives clicks.
 * Callers get an instance only through the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding so that it builds the matching concrete subclass. The view fields are set
 * once in the constructor and never change. The variable setters are abstract and are left to the
 * subclass, which records the value and schedules a rebind; the getters only return the last
 * stored value.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.gligar.control.ControlActivity;
import com.taltato.gligar.control.ControlViewModel;

public abstract class GligarControlActivityBinding extends ViewDataBinding {
  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RecyclerView rvControl;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Holds the last value passed to setViewModel; it is null until then, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  /**
   * Receives views the subclass has already found in the inflated layout; _localFieldCount is the
   * number of observable fields the subclass listens to, handed on to ViewDataBinding.
   */
  protected GligarControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerLine, ConstraintLayout clTop, AppCompatImageView ivLeft,
      AppCompatImageView ivRight, RecyclerView rvControl, Space spaceLeft, Space spaceRight,
      AppCompatTextView tvLeft, AppCompatTextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLine = centerLine;
    this.clTop = clTop;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvControl = rvControl;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static GligarControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root's context and adds it to root only when attachToRoot is true;
    // the layout id decides which concrete binding is built.
    return ViewDataBinding.<GligarControlActivityBinding>inflateInternal(inflater, R.layout.gligar_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GligarControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GligarControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<GligarControlActivityBinding>inflateInternal(inflater, R.layout.gligar_control_activity, null, false, component);
  }

  public static GligarControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GligarControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the layout id tells ViewDataBinding which binding
    // class to build for it.
    return (GligarControlActivityBinding)bind(component, view, R.layout.gligar_control_activity);
  }
}
