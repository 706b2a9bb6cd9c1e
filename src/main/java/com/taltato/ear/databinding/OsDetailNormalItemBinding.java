/*
 * Declares the binding type for a normal detail row. It holds three TextView handles, a
 * NormalItemViewModel and the BluetoothDetailsFragment that receives its events. The setters are
 * abstract, so the implementing class decides which changes schedule a rebind; the getters only
 * return the stored fields. The static inflate and bind overloads create or attach instances for
 * R.layout.os_detail_normal_item through DataBindingUtil, using the default component unless one
 * is given.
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
import com.taltato.os.device.bluetooth.BluetoothDetailsFragment;
import com.taltato.os.device.bluetooth.adapter.NormalItemViewModel;

/**
 * Base type for the normal detail row binding: its right-hand count text, summary and title views
 * and the two bindable variables.
 */
public abstract class OsDetailNormalItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView rightIcon;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * Stored by the implementation's setViewModel; null until set.
     */
    @Bindable
    protected NormalItemViewModel mViewModel;
    /**
     * Stored by the implementation's setEventHandler; null until set.
     */
    @Bindable
    protected BluetoothDetailsFragment mEventHandler;

    /**
     * The views arrive already cast from the implementation's binding array, in rightIcon,
     * summary, title order.
     */
    protected OsDetailNormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView rightIcon, TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightIcon = rightIcon;
        this.summary = summary;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable NormalItemViewModel ViewModel);

    @Nullable
    public NormalItemViewModel getViewModel() {
      return mViewModel;
    }

    /**
     * Implementations must store the handler in mEventHandler for getEventHandler to return it.
     */
    public abstract void setEventHandler(@Nullable BluetoothDetailsFragment EventHandler);

    @Nullable
    public BluetoothDetailsFragment getEventHandler() {
      return mEventHandler;
    }

    @NonNull
    public static OsDetailNormalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailNormalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates into root, attaching only when attachToRoot is true, and returns the binding
      // created for this layout.
      return ViewDataBinding.<OsDetailNormalItemBinding>inflateInternal(inflater, R.layout.os_detail_normal_item, root, attachToRoot, component);
    }

    @NonNull
    public static OsDetailNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailNormalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // With no parent and no attach, the returned root view is detached.
      return ViewDataBinding.<OsDetailNormalItemBinding>inflateInternal(inflater, R.layout.os_detail_normal_item, null, false, component);
    }

    public static OsDetailNormalItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OsDetailNormalItemBinding bind(@NonNull View view, @Nullable Object component) {
      // Works on a view already inflated from os_detail_normal_item; the cast holds only for that
      // layout.
      return (OsDetailNormalItemBinding)bind(component, view, R.layout.os_detail_normal_item);
    }
}
