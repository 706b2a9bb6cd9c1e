/*
 * Declares the binding type for one equaliser profile item layout. It holds an AdvanceEQFragment
 * event handler and a ProfileViewModel as bindable fields and leaves their setters abstract. Its
 * static inflate and bind helpers all resolve to the base_equaliser_profile_item layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

/**
 * The binding data class.
 *
 */
public abstract class BaseEqualiserProfileItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    protected com.taltato.earbase.equalizer.fragment.AdvanceEQFragment mEventHandler;
    @androidx.databinding.Bindable
    protected com.taltato.earbase.equalizer.viewmodel.ProfileViewModel mViewModel;

    /**
     * The base constructor.
     *
     * @param bindingComponent the binding component
     * @param root the root view of the binding layout.
     * @param localFieldCount the local field count
     */
    protected BaseEqualiserProfileItemBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is the number of observables the concrete binding can listen to.
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The setter is abstract; getEventHandler only returns the stored field and does no binding
     * work.
     */
    public abstract void setEventHandler(@Nullable com.taltato.earbase.equalizer.fragment.AdvanceEQFragment eventHandler);

    public com.taltato.earbase.equalizer.fragment.AdvanceEQFragment getEventHandler() {
        return mEventHandler;
    }

    public abstract void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.ProfileViewModel viewModel);

    public com.taltato.earbase.equalizer.viewmodel.ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BaseEqualiserProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root and attachToRoot have the same meaning as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseEqualiserProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout producing a subclass of this type.
        return (BaseEqualiserProfileItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_equaliser_profile_item, root, attachToRoot, component);
    }
    @NonNull
    public static BaseEqualiserProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as the overload below shows.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseEqualiserProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BaseEqualiserProfileItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_equaliser_profile_item, null, false, component);
    }
    /**
     * Binds to a view already inflated from this layout.
     */
    public static BaseEqualiserProfileItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseEqualiserProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id selects which binding type is created for the view.
        return (BaseEqualiserProfileItemBinding)bind(component, view, R.layout.base_equaliser_profile_item);
    }
}
