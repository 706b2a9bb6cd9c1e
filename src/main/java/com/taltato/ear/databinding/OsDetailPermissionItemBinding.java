/*
 * Declares the view fields and the two bindable variables for the os_detail_permission_item
 * layout: an icon, a title and a summary, driven by a PermissionItemViewModel and a
 * BluetoothDetailsFragment handler. The static inflate and bind overloads all funnel into
 * ViewDataBinding helpers with that layout id. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.os.device.bluetooth.BluetoothDetailsFragment;
import com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel;

public abstract class OsDetailPermissionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView permissionIcon;
    @NonNull
    public final TextView permissionSummary;
    @NonNull
    public final TextView permissionTitle;
    /**
     * Written only by the subclass setter; the getter below returns it as stored.
     */
    @Bindable
    protected PermissionItemViewModel mViewModel;
    @Bindable
    protected BluetoothDetailsFragment mEventHandler;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The views arrive already looked up from the inflated layout.
     */
    protected OsDetailPermissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView permissionIcon, TextView permissionSummary, TextView permissionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionIcon = permissionIcon;
        this.permissionSummary = permissionSummary;
        this.permissionTitle = permissionTitle;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PermissionItemViewModel ViewModel);

    @Nullable
    public PermissionItemViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setEventHandler(@Nullable BluetoothDetailsFragment EventHandler);

    @Nullable
    public BluetoothDetailsFragment getEventHandler() {
      return mEventHandler;
    }

    @NonNull
    public static OsDetailPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Passes the caller's parent and attach choice through. Only the binding component is
      // defaulted.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<OsDetailPermissionItemBinding>inflateInternal(inflater, R.layout.os_detail_permission_item, root, attachToRoot, component);
    }

    @NonNull
    public static OsDetailPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OsDetailPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must add the returned root
      // view to a container itself.
      return ViewDataBinding.<OsDetailPermissionItemBinding>inflateInternal(inflater, R.layout.os_detail_permission_item, null, false, component);
    }

    public static OsDetailPermissionItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OsDetailPermissionItemBinding bind(@NonNull View view, @Nullable Object component) {
      // Binds a view that was already inflated from this layout. The cast assumes the view really
      // came from os_detail_permission_item.
      return (OsDetailPermissionItemBinding)bind(component, view, R.layout.os_detail_permission_item);
    }
}
