/*
 * Typed holder for the fragment_reset_password_result layout. It keeps final references to the
 * layout's views, including the nested binding of the included action layout, and it holds the
 * ForgotPasswordModel variable that the layout reads. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with this layout's id, then casts the result to this
 * type. A concrete subclass supplies setViewModel, which stores the model and schedules the views
 * to refresh.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.login.ForgotPasswordModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentResetPasswordResultBinding extends ViewDataBinding {
  public final ViewActionBinding action;

  public final Button btContinue;

  public final FrameLayout emailPanel;

  public final TextView etEmail;

  public final ProgressBar requestProgress;

  public final TextView tvRecoveryEmailHint;

  public final TextView tvRecoveryHint;

  /**
   * Holds the last model handed to setViewModel and is null until one is set; getViewModel returns
   * it as is, and the binding's expressions read it when they run.
   */
  public ForgotPasswordModel mViewModel;

  public FragmentResetPasswordResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewActionBinding action, Button btContinue, FrameLayout emailPanel,
      TextView etEmail, ProgressBar requestProgress, TextView tvRecoveryEmailHint,
      TextView tvRecoveryHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btContinue = btContinue;
    this.emailPanel = emailPanel;
    this.etEmail = etEmail;
    this.requestProgress = requestProgress;
    this.tvRecoveryEmailHint = tvRecoveryEmailHint;
    this.tvRecoveryHint = tvRecoveryHint;
  }

  public abstract void setViewModel(ForgotPasswordModel viewModel);

  public ForgotPasswordModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes a null component on to the four-argument overload, so both paths inflate the same
   * layout the same way.
   */
  public static FragmentResetPasswordResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentResetPasswordResultBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it. The cast holds only while this layout id maps to a subclass of this type.
    return (FragmentResetPasswordResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password_result, root, attachToRoot, component);
  }

  public static FragmentResetPasswordResultBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentResetPasswordResultBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentResetPasswordResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reset_password_result, null, false, component);
  }

  public static FragmentResetPasswordResultBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentResetPasswordResultBinding bind(View view,
      Object component) {
    // Binds an already inflated view instead of inflating a new one. The view should be the root
    // of this same layout, or the returned binding will not match this type.
    return (FragmentResetPasswordResultBinding)bind(component, view, R.layout.fragment_reset_password_result);
  }
}
