/*
 * Gives typed access to the forgot-password layout and the ForgotPasswordModel it shows. The
 * layout holds an included action binding, an e-mail panel with an edit text and an error text, a
 * progress bar, two hint texts and a continue button. The concrete subclass stores the model in
 * mViewModel through setViewModel and reads it when binding. Each inflate overload ends in one of
 * the two deprecated forms that pass the layout id to ViewDataBinding.inflateInternal.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.login.ForgotPasswordModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ViewActionBinding action;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final FrameLayout emailPanel;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final TextView inputErrorView;

  @NonNull
  public final ProgressBar requestProgress;

  @NonNull
  public final TextView tvRecoveryEmailHint;

  @NonNull
  public final TextView tvRecoveryHint;

  /**
   * Public so the subclass can write it. It stays null until setViewModel runs.
   */
  public ForgotPasswordModel mViewModel;

  public FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewActionBinding action, Button btContinue, FrameLayout emailPanel,
      AppCompatEditText etEmail, TextView inputErrorView, ProgressBar requestProgress,
      TextView tvRecoveryEmailHint, TextView tvRecoveryHint) {
    // The local field count tells the base how many observables the subclass may register
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btContinue = btContinue;
    this.emailPanel = emailPanel;
    this.etEmail = etEmail;
    this.inputErrorView = inputErrorView;
    this.requestProgress = requestProgress;
    this.tvRecoveryEmailHint = tvRecoveryEmailHint;
    this.tvRecoveryHint = tvRecoveryHint;
  }

  /**
   * The concrete subclass stores the model, marks the dependent views dirty and schedules a
   * rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordModel viewModel);

  @Nullable
  public ForgotPasswordModel getViewModel() {
    // Returns the model last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component. attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Attaches to an existing view inflated from fragment_forgot_password instead of inflating
    // one.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
