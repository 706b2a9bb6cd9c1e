/*
 * Declares the views and view model slot of the sign-up verification code screen, and the static
 * entry points that inflate or bind its layout. Every entry point ends in
 * ViewDataBinding.inflateInternal or bind with layout fragment_signup_input_verify_code. A
 * concrete subclass such as FragmentSignupInputVerifyCodeBindingImpl fills the final view fields
 * and implements setViewModel.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;
import com.taltato.user.core.signup.VerifyCodeViewMode;
import com.taltato.base.wiget.verify.VerifyCodeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentSignupInputVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final ViewActionBinding action;
    @NonNull
    public final LinearLayout llVerifyInput;
    @NonNull
    public final LinearLayout llVerifyTop;
    @NonNull
    public final ProgressBar signUpProgress;
    @NonNull
    public final TextView tvSendAgain;
    @NonNull
    public final VerifyCodeLayout vcCodeView;
    /**
     * setViewModel in the subclass stores the model here and schedules a rebind; assigning this
     * public field directly schedules nothing and leaves the views unchanged.
     */
    @Nullable
    public VerifyCodeViewMode mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks; the views arrive already
     * located by that subclass's mapBindings call.
     */
    public FragmentSignupInputVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewActionBinding action
            , LinearLayout llVerifyInput
            , LinearLayout llVerifyTop
            , ProgressBar signUpProgress
            , TextView tvSendAgain
            , VerifyCodeLayout vcCodeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.llVerifyInput = llVerifyInput;
        this.llVerifyTop = llVerifyTop;
        this.signUpProgress = signUpProgress;
        this.tvSendAgain = tvSendAgain;
        this.vcCodeView = vcCodeView;
    }

    @Nullable
    public VerifyCodeViewMode getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable VerifyCodeViewMode viewModel);

    @NonNull
    public static FragmentSignupInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentSignupInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static FragmentSignupInputVerifyCodeBinding bind(@NonNull View view) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static FragmentSignupInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here; the layout id ties this binding type to
        // fragment_signup_input_verify_code.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_verify_code, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSignupInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_input_verify_code, null, false, component);
    }

    @Nullable
    @Deprecated
    public static FragmentSignupInputVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSignupInputVerifyCodeBinding) bind(component, view, R.layout.fragment_signup_input_verify_code);
    }
}
