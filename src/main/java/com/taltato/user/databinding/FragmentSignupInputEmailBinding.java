/*
 * Typed holder for the fragment_signup_input_email layout. It keeps final references to the
 * layout's views, among them an editable email field, an error text and the nested binding of the
 * included action layout, and it holds the RegisterViewModel variable that the layout reads. The
 * static inflate and bind overloads all go through ViewDataBinding.inflateInternal or bind with
 * this layout's id and cast the result to this type. A concrete subclass supplies setViewModel.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.signup.RegisterViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSignupInputEmailBinding extends ViewDataBinding {
  public final ViewActionBinding action;

  public final Button btContinue;

  public final AppCompatEditText etEmail;

  public final TextView inputErrorView;

  public final ProgressBar signUpProgress;

  public final TextView tvHint;

  public final TextView tvPrivacyHint;

  /**
   * The last model passed to setViewModel, and null until one is set. getViewModel returns this
   * value, and the edit listener of the concrete binding writes the typed email back into it.
   */
  public RegisterViewModel mViewModel;

  public FragmentSignupInputEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewActionBinding action, Button btContinue,
      AppCompatEditText etEmail, TextView inputErrorView, ProgressBar signUpProgress,
      TextView tvHint, TextView tvPrivacyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btContinue = btContinue;
    this.etEmail = etEmail;
    this.inputErrorView = inputErrorView;
    this.signUpProgress = signUpProgress;
    this.tvHint = tvHint;
    this.tvPrivacyHint = tvPrivacyHint;
  }

  public abstract void setViewModel(RegisterViewModel viewModel);

  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with a null component, so this overload and the four-argument one inflate the same
   * layout.
   */
  public static FragmentSignupInputEmailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentSignupInputEmailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast succeeds only while this layout id is mapped to a subclass of this type.
    return (FragmentSignupInputEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_email, root, attachToRoot, component);
  }

  public static FragmentSignupInputEmailBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentSignupInputEmailBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentSignupInputEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_email, null, false, component);
  }

  public static FragmentSignupInputEmailBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Wraps a view that is already inflated. It must be the root of fragment_signup_input_email
    // for the result to be of this type.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSignupInputEmailBinding bind(View view,
      Object component) {
    return (FragmentSignupInputEmailBinding)bind(component, view, R.layout.fragment_signup_input_email);
  }
}
