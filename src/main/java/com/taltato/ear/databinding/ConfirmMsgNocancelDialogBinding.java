/*
 * Declares the binding for the no-cancel confirm dialog layout: it holds the message,
 * positive-button and title views plus the bindable ConfirmMsgViewModel and
 * ConfirmMsgNoCancelDialog handler, and leaves the setters to a concrete subclass. The static
 * inflate and bind entry points all end in inflateInternal or bind with
 * R.layout.confirm_msg_nocancel_dialog, the forms without a component passing DataBindingUtil's
 * default one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog;
import com.taltato.base.dialog.confirm.ConfirmMsgViewModel;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class ConfirmMsgNocancelDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView msg;
    @NonNull
    public final RoundTextView tvPositive;
    @NonNull
    public final AppCompatTextView tvTitle;
    @Bindable
    protected ConfirmMsgViewModel mViewModel;
    @Bindable
    protected ConfirmMsgNoCancelDialog mEventHandler;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the view fields are
     * final, so they are fixed here once.
     */
    protected ConfirmMsgNocancelDialogBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, 
        @NonNull AppCompatTextView msg, @NonNull RoundTextView tvPositive, @NonNull AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msg = msg;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract so the concrete binding can set its dirty bit and request a rebind; the getter just
     * returns the stored field.
     */
    public abstract void setViewModel(@Nullable ConfirmMsgViewModel viewModel);
    @Nullable
    public ConfirmMsgViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setEventHandler(@Nullable ConfirmMsgNoCancelDialog eventHandler);
    @Nullable
    public ConfirmMsgNoCancelDialog getEventHandler() {
        return mEventHandler;
    }
    @NonNull
    public static ConfirmMsgNocancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfirmMsgNocancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ConfirmMsgNocancelDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_nocancel_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static ConfirmMsgNocancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfirmMsgNocancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<ConfirmMsgNocancelDialogBinding>inflateInternal(inflater, R.layout.confirm_msg_nocancel_dialog, null, false, component);
    }
    public static ConfirmMsgNocancelDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConfirmMsgNocancelDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a confirm_msg_nocancel_dialog layout, since the layout id
        // decides which binding class is built.
        return (ConfirmMsgNocancelDialogBinding)bind(component, view, R.layout.confirm_msg_nocancel_dialog);
    }
}
