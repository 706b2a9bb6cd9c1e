/*
 * Holds direct references to the four views of the base_eqalizer_import_profile layout: three
 * TextViews and an AppCompatTextView. Static factories inflate that layout or attach to an
 * existing view from it. The non-deprecated inflate and bind overloads pass DataBindingUtil's
 * default component to the Object-typed overloads, which call the ViewDataBinding helpers with
 * R.layout.base_eqalizer_import_profile. No bindable variable is declared, so callers set text and
 * listeners on the fields directly.
 */
package com.taltato.ear.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

/**
 * Abstract, so the factories return whatever concrete binding ViewDataBinding creates for this
 * layout.
 */
public abstract class BaseEqalizerImportProfileBinding extends ViewDataBinding {

    public final TextView btCancel;
    public final TextView gallery;
    public final AppCompatTextView msg;
    public final TextView scan;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the four views are stored in the
     * order given, so callers must match parameter names to views.
     */
    protected BaseEqalizerImportProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btCancel
        , TextView gallery
        , AppCompatTextView msg
        , TextView scan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.gallery = gallery;
        this.msg = msg;
        this.scan = scan;
    }

    @NonNull
    public static BaseEqalizerImportProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot false only supplies layout parameters; the inflated
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static BaseEqalizerImportProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return this binding type for the
        // layout.
        return androidx.databinding.ViewDataBinding.<BaseEqalizerImportProfileBinding>inflateInternal(inflater, R.layout.base_eqalizer_import_profile, root, attachToRoot, component);
    }
    @NonNull
    public static BaseEqalizerImportProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #inflate(android.view.LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static BaseEqalizerImportProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<BaseEqalizerImportProfileBinding>inflateInternal(inflater, R.layout.base_eqalizer_import_profile, null, false, component);
    }
    public static BaseEqalizerImportProfileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link #bind(android.view.View)}.
     */
    @Deprecated
    public static BaseEqalizerImportProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view, which should be the root of
        // base_eqalizer_import_profile; the cast fixes the return type.
        return (BaseEqalizerImportProfileBinding)bind(component, view, R.layout.base_eqalizer_import_profile);
    }
}
