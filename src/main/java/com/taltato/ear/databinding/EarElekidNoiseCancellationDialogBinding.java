/*
 * Typed binding for the noise-cancellation dialog layout. It holds the llTab control view and the
 * two bindable variables, and it leaves their setters abstract for the layout-specific subclass.
 * Every inflate and bind form resolves to inflateInternal or bind with
 * R.layout.ear_elekid_noise_cancellation_dialog. The forms without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import com.taltato.earbase.anc.NoiseControlView;
import com.taltato.elekid.anc.ANCDialog;
import com.taltato.elekid.anc.ANCViewModel;

public abstract class EarElekidNoiseCancellationDialogBinding extends ViewDataBinding {
  @NonNull
  public final NoiseControlView llTab;

  @Bindable
  protected ANCDialog mEventHandler;

  @Bindable
  protected ANCViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected EarElekidNoiseCancellationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoiseControlView llTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTab = llTab;
  }

  public abstract void setEventHandler(@Nullable ANCDialog eventHandler);

  @Nullable
  public ANCDialog getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable ANCViewModel viewModel);

  @Nullable
  public ANCViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root. root may be null, which is what the
   * inflater-only form passes, together with false.
   */
  @NonNull
  public static EarElekidNoiseCancellationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarElekidNoiseCancellationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarElekidNoiseCancellationDialogBinding>inflateInternal(inflater, R.layout.ear_elekid_noise_cancellation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EarElekidNoiseCancellationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarElekidNoiseCancellationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarElekidNoiseCancellationDialogBinding>inflateInternal(inflater, R.layout.ear_elekid_noise_cancellation_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static EarElekidNoiseCancellationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarElekidNoiseCancellationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarElekidNoiseCancellationDialogBinding)bind(component, view, R.layout.ear_elekid_noise_cancellation_dialog);
  }
}
