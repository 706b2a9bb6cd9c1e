/*
 * Declares the binding type for the dual-connect activity layout and is filled in by a concrete
 * subclass. It holds five views as public final fields, plus the view model and the event handler
 * as @Bindable fields whose setters the subclass must supply. Its static factories inflate or bind
 * ear_elekid_dual_connect_activity. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;
import com.taltato.elekid.dual.DualConnectActivity;
import com.taltato.elekid.dual.DualConnectViewModel;

public abstract class EarElekidDualConnectActivityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat cbDualConnect;

  @NonNull
  public final TextView cbDualConnectClick;

  @NonNull
  public final ConstraintLayout clDualEnable;

  @NonNull
  public final RecyclerView rcyDevice;

  @NonNull
  public final AppCompatTextView tvDualConnect;

  @Bindable
  protected DualConnectViewModel mViewModel;

  @Bindable
  protected DualConnectActivity mEventHandler;

  /**
   * Receives the views already found by the subclass; _localFieldCount tells the base class how
   * many observable slots the subclass tracks.
   */
  protected EarElekidDualConnectActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat cbDualConnect, TextView cbDualConnectClick,
      ConstraintLayout clDualEnable, RecyclerView rcyDevice, AppCompatTextView tvDualConnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDualConnect = cbDualConnect;
    this.cbDualConnectClick = cbDualConnectClick;
    this.clDualEnable = clDualEnable;
    this.rcyDevice = rcyDevice;
    this.tvDualConnect = tvDualConnect;
  }

  /**
   * Left abstract so the subclass can mark its dirty state and request a rebind when the view
   * model is set; the getter only returns the stored field.
   */
  public abstract void setViewModel(@Nullable DualConnectViewModel viewModel);

  @Nullable
  public DualConnectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, the subclass implements this and decides which bindings a new handler
   * refreshes.
   */
  public abstract void setEventHandler(@Nullable DualConnectActivity eventHandler);

  @Nullable
  public DualConnectActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarElekidDualConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which inflates
    // R.layout.ear_elekid_dual_connect_activity under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarElekidDualConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarElekidDualConnectActivityBinding>inflateInternal(inflater, R.layout.ear_elekid_dual_connect_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarElekidDualConnectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarElekidDualConnectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the new view is not added to any parent.
    return ViewDataBinding.<EarElekidDualConnectActivityBinding>inflateInternal(inflater, R.layout.ear_elekid_dual_connect_activity, null, false, component);
  }

  public static EarElekidDualConnectActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarElekidDualConnectActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view that was inflated from this layout, passing the layout id so the
    // matching binding type is built, and casts the result.
    return (EarElekidDualConnectActivityBinding)bind(component, view, R.layout.ear_elekid_dual_connect_activity);
  }
}
