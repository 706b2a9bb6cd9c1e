/*
 * Declares the view references and the view-model slot for the password login layout, and offers
 * static helpers that inflate or bind that layout. Every helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_login_input_password. A concrete subclass fills these fields from the inflated
 * views and turns setViewModel into dirty flags and a rebind.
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
import com.taltato.user.core.login.PasswordViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentLoginInputPasswordBinding extends ViewDataBinding {

    /**
     * Binding of the included action layout; its views are reached through this object.
     */
    public final ViewActionBinding action;
    public final Button btContinue;

    public final TextView btForgetPassword;

    public final AppCompatEditText etPassword;

    public final TextView inputErrorView;

    public final FrameLayout passwordPanel;

    public final ImageView showPasswordIcon;

    public final ProgressBar signUpProgress;

    public final TextView textWelcomeBack;

    public final TextView tvPasswordEmailHint;
    /**
     * Read by the subclass on each bind pass and by its text listener. Assign it through
     * setViewModel, because writing the field directly schedules no rebind.
     */
    public PasswordViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass can watch at once. The view
     * arguments come from the subclass's binding array.
     */
    public FragmentLoginInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount







            , ViewActionBinding action, Button btContinue, TextView btForgetPassword, AppCompatEditText etPassword, TextView inputErrorView, FrameLayout passwordPanel, ImageView showPasswordIcon, ProgressBar signUpProgress, TextView textWelcomeBack, TextView tvPasswordEmailHint) {
        super(_bindingComponent, _root, _localFieldCount);


        this.action = action;
        this.btContinue = btContinue;
        this.btForgetPassword = btForgetPassword;
        this.etPassword = etPassword;
        this.inputErrorView = inputErrorView;
        this.passwordPanel = passwordPanel;
        this.showPasswordIcon = showPasswordIcon;
        this.signUpProgress = signUpProgress;
        this.textWelcomeBack = textWelcomeBack;
        this.tvPasswordEmailHint = tvPasswordEmailHint;



    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static FragmentLoginInputPasswordBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentLoginInputPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentLoginInputPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_password, null, false, component);
    }

    public PasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and request a rebind so the views follow it.
     */
    public abstract void setViewModel(PasswordViewModel ViewModel);

    /**
     * Binds a view that was already inflated; that view must come from
     * fragment_login_input_password.
     */
    public static FragmentLoginInputPasswordBinding bind(View view) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * When attachToViewGroup is true the root is added to viewGroup. When it is false, viewGroup
     * only supplies layout parameters.
     */
    public static FragmentLoginInputPasswordBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, viewGroup, attachToViewGroup, null);
    }

    @Deprecated
    public static FragmentLoginInputPasswordBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToViewGroup, Object component) {
        return (FragmentLoginInputPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_input_password, viewGroup, attachToViewGroup, component);
    }

    @Deprecated
    public static FragmentLoginInputPasswordBinding bind(View view, Object component) {
        return (FragmentLoginInputPasswordBinding) ViewDataBinding.bind(component, view, R.layout.fragment_login_input_password);
    }
}
