/*
 * Gives typed access to the e-mail login layout and the UserNameViewModel it shows. The layout
 * holds an included action binding, an e-mail edit text with an error text, a login button, a
 * sign-up text with its hint row and progress bar, a Google row and an "or" separator. A concrete
 * subclass stores the model in mViewModel through setViewModel. Each inflate overload ends in one
 * of the two deprecated forms that pass fragment_login_input_email to
 * ViewDataBinding.inflateInternal, and each bind overload ends in the base bind.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.login.UserNameViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoginInputEmailBinding extends ViewDataBinding {
  @NonNull
  public final ViewActionBinding action;

  @NonNull
  public final Button btLogin;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView btSignUp;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final TextView inputErrorView;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout parentSignUpHint;

  @NonNull
  public final ProgressBar signUpProgress;

  @NonNull
  public final TextView tvOr;

  /**
   * Public so the subclass can assign it. It stays null until setViewModel is called.
   */
  public UserNameViewModel mViewModel;

  public FragmentLoginInputEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewActionBinding action, Button btLogin, TextView btSignUp,
      AppCompatEditText etEmail, TextView inputErrorView, LinearLayout llGoogle,
      LinearLayout parentSignUpHint, ProgressBar signUpProgress, TextView tvOr) {
    // The local field count is the number of observables the subclass tracks listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btLogin = btLogin;
    this.btSignUp = btSignUp;
    this.etEmail = etEmail;
    this.inputErrorView = inputErrorView;
    this.llGoogle = llGoogle;
    this.parentSignUpHint = parentSignUpHint;
    this.signUpProgress = signUpProgress;
    this.tvOr = tvOr;
  }

  /**
   * The concrete subclass supplies the body. A null model is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable UserNameViewModel viewModel);

  @Nullable
  public UserNameViewModel getViewModel() {
    // Returns the model last stored by setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component. attachToRoot decides whether the inflated view joins root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The end point of the three-argument inflate, which loads this layout's id through the base.
    return ViewDataBinding.<FragmentLoginInputEmailBinding>inflateInternal(inflater, R.layout.fragment_login_input_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FragmentLoginInputEmailBinding>inflateInternal(inflater, R.layout.fragment_login_input_email, null, false, component);
  }

  @NonNull
  public static FragmentLoginInputEmailBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Attaches to an already inflated view of this layout instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLoginInputEmailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind builds the binding registered for this layout id, and the result is cast to
    // this type.
    return (FragmentLoginInputEmailBinding)bind(component, view, R.layout.fragment_login_input_email);
  }
}
