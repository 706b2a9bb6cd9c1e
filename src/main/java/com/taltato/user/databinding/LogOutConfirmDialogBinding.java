/*
 * Holds the three views of the log-out confirmation dialog, a title and cancel and continue
 * buttons. It also supplies the static methods that inflate or bind layout log_out_confirm_dialog
 * into this type. No variable or view model is declared, so callers work only with the view
 * fields.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LogOutConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final TextView confirmTitle;

    /**
     * The subclass passes in the views it located; this dialog tracks no observables, so its
     * subclass passes 0 for _localFieldCount.
     */
    public LogOutConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnCancel
            , Button btnContinue
            , TextView confirmTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.confirmTitle = confirmTitle;
    }

    @NonNull
    public static LogOutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LogOutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static LogOutConfirmDialogBinding bind(@NonNull View view) {
        final DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    @Deprecated
    public static LogOutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here, tying this type to layout log_out_confirm_dialog.
        return ViewDataBinding.inflateInternal(inflater, R.layout.log_out_confirm_dialog, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LogOutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.log_out_confirm_dialog, null, false, component);
    }

    @Nullable
    @Deprecated
    public static LogOutConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LogOutConfirmDialogBinding) bind(component, view, R.layout.log_out_confirm_dialog);
    }
}
