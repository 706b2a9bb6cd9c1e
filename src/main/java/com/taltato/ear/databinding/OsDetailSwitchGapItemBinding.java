/*
 * Declares the title and summary views and the two bindable variables for the
 * os_detail_switch_gap_item layout, driven by a SwitchItemGapViewModel and a
 * BluetoothDetailsFragment handler. Every static inflate and bind overload resolves to a
 * ViewDataBinding helper called with that layout id. The overloads without a component argument
 * supply DataBindingUtil's default component.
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
import com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel;

public abstract class OsDetailSwitchGapItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    /**
     * Written only through the subclass setter; getViewModel returns it as stored.
     */
    @Bindable
    protected SwitchItemGapViewModel mViewModel;
    @Bindable
    protected BluetoothDetailsFragment mEventHandler;

    /**
     * The views arrive already looked up. _localFieldCount sizes the base class's table of
     * observed slots.
     */
    protected OsDetailSwitchGapItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.title = title;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable SwitchItemGapViewModel ViewModel);

    @Nullable
    public SwitchItemGapViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setEventHandler(@Nullable BluetoothDetailsFragment EventHandler);

    @Nullable
    public BluetoothDetailsFragment getEventHandler() {
      return mEventHandler;
    }

    @NonNull
    public static OsDetailSwitchGapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Keeps the caller's parent and attach choice and defaults only the component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailSwitchGapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<OsDetailSwitchGapItemBinding>inflateInternal(inflater, R.layout.os_detail_switch_gap_item, root, attachToRoot, component);
    }

    @NonNull
    public static OsDetailSwitchGapItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailSwitchGapItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates without a parent or attaching, so the caller must add the returned root view to a
      // container.
      return ViewDataBinding.<OsDetailSwitchGapItemBinding>inflateInternal(inflater, R.layout.os_detail_switch_gap_item, null, false, component);
    }

    public static OsDetailSwitchGapItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OsDetailSwitchGapItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view was inflated from os_detail_switch_gap_item.
      return (OsDetailSwitchGapItemBinding)bind(component, view, R.layout.os_detail_switch_gap_item);
    }
}
