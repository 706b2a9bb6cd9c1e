/*
 * Typed holder for the fragment_signup_input_password layout. It keeps final references to the
 * layout's views, among them an editable password field, a show-password icon, an error text and
 * the nested binding of the included action layout, and it holds the CreatePasswordViewModel that
 * the layout reads. Each inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * bind with this layout's id, then casts to this type. setViewModel is left to a concrete
 * subclass, which is expected to store the model and schedule a rebind.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.signup.CreatePasswordViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSignupInputPasswordBinding extends ViewDataBinding {
  public final ViewActionBinding action;

  public final Button btContinue;

  public final AppCompatEditText etPassword;

  public final TextView inputErrorView;

  public final FrameLayout passwordPanel;

  public final ImageView showPasswordIcon;

  public final ProgressBar signUpProgress;

  public final TextView tvPasswordEmailHint;

  public final TextView tvPasswordHint;

  /**
   * Stays null until setViewModel runs. getViewModel returns exactly this reference, so any code
   * that reads the model should allow for null.
   */
  public CreatePasswordViewModel mViewModel;

  public FragmentSignupInputPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewActionBinding action, Button btContinue,
      AppCompatEditText etPassword, TextView inputErrorView, FrameLayout passwordPanel,
      ImageView showPasswordIcon, ProgressBar signUpProgress, TextView tvPasswordEmailHint,
      TextView tvPasswordHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btContinue = btContinue;
    this.etPassword = etPassword;
    this.inputErrorView = inputErrorView;
    this.passwordPanel = passwordPanel;
    this.showPasswordIcon = showPasswordIcon;
    this.signUpProgress = signUpProgress;
    this.tvPasswordEmailHint = tvPasswordEmailHint;
    this.tvPasswordHint = tvPasswordHint;
  }

  public abstract void setViewModel(CreatePasswordViewModel viewModel);

  public CreatePasswordViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSignupInputPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is looked up here, yet the call below still passes null, so this
    // overload behaves exactly like the four-argument one.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentSignupInputPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the password layout by its id and casts the binding it returns. The cast holds only
    // while that layout maps to a subclass of this type.
    return (FragmentSignupInputPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_password, root, attachToRoot, component);
  }

  public static FragmentSignupInputPasswordBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentSignupInputPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return (FragmentSignupInputPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_password, null, false, component);
  }

  public static FragmentSignupInputPasswordBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSignupInputPasswordBinding bind(View view,
      Object component) {
    // Binds a view that is already inflated. It must be the root of fragment_signup_input_password
    // for the cast to succeed.
    return (FragmentSignupInputPasswordBinding)bind(component, view, R.layout.fragment_signup_input_password);
  }
}
