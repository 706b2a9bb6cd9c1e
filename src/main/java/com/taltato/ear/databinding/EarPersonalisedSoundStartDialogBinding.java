/*
 * Declares the binding for the start dialog layout: it holds the five TextViews a concrete
 * subclass passes in and the PersonalisedSoundStartDialog handler, and offers static factories
 * that either inflate the layout or bind a view already inflated from it. Storing the handler and
 * scheduling updates is left to the subclass through setEventHandler.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.two.equalizer.PersonalisedSoundStartDialog;

public abstract class EarPersonalisedSoundStartDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvLater;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvSummaryHead;

    /**
     * Written by subclasses when a handler is set; getEventHandler returns it as it stands, so it
     * is null before any handler is stored.
     */
    @Bindable
    protected PersonalisedSoundStartDialog mEventHandler;

    /**
     * _localFieldCount goes to the base class, which sizes its observable listener slots from it;
     * the views are stored as given and never reassigned.
     */
    protected EarPersonalisedSoundStartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView title,
        @NonNull TextView tvLater,
        @NonNull TextView tvStart,
        @NonNull TextView tvSummary,
        @NonNull TextView tvSummaryHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.tvLater = tvLater;
        this.tvStart = tvStart;
        this.tvSummary = tvSummary;
        this.tvSummaryHead = tvSummaryHead;
    }

    public abstract void setEventHandler(@Nullable PersonalisedSoundStartDialog eventHandler);

    @Nullable
    public PersonalisedSoundStartDialog getEventHandler() {
        return mEventHandler;
    }

    @NonNull
    public static EarPersonalisedSoundStartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarPersonalisedSoundStartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EarPersonalisedSoundStartDialogBinding>inflateInternal(inflater, R.layout.ear_personalised_sound_start_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static EarPersonalisedSoundStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarPersonalisedSoundStartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is never attached.
        return ViewDataBinding.<EarPersonalisedSoundStartDialogBinding>inflateInternal(inflater, R.layout.ear_personalised_sound_start_dialog, null, false, component);
    }
    public static EarPersonalisedSoundStartDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EarPersonalisedSoundStartDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from ear_personalised_sound_start_dialog.
        return (EarPersonalisedSoundStartDialogBinding)bind(component, view, R.layout.ear_personalised_sound_start_dialog);
    }
}
