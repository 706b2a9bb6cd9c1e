/*
 * Declares the binding for one row of the dual-device list: final references to six row views and
 * a single bindable DualDeviceItem variable. The inflate overloads inflate the row layout,
 * optionally into a parent, and bind wraps a row view that is already inflated. All paths go
 * through ViewDataBinding, which returns the concrete subclass for this layout id. setViewModel is
 * abstract, and getViewModel reads the field that subclass writes.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.elekid.dual.entity.DualDeviceItem;

@SuppressWarnings("unchecked")
public abstract class EarElekidOsDualDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox cbSelected;
    @NonNull
    public final TextView deviceCurrent;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final RelativeLayout rlState;
    @NonNull
    public final TextView tvGapLine;
    /**
     * Set only through the subclass's setViewModel and null until then.
     */
    @Bindable
    protected DualDeviceItem mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass can watch. The views arrive
     * already located, in parameter order.
     */
    protected EarElekidOsDualDeviceItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatCheckBox cbSelected, TextView deviceCurrent,
            TextView deviceName, ImageView ivDel, RelativeLayout rlState, TextView tvGapLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelected = cbSelected;
        this.deviceCurrent = deviceCurrent;
        this.deviceName = deviceName;
        this.ivDel = ivDel;
        this.rlState = rlState;
        this.tvGapLine = tvGapLine;
    }

    /**
     * Implementations mark the row dirty and request a rebind, so the views change in a later
     * binding pass.
     */
    public abstract void setViewModel(@Nullable DualDeviceItem viewModel);

    @Nullable
    public DualDeviceItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EarElekidOsDualDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EarElekidOsDualDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EarElekidOsDualDeviceItemBinding>inflateInternal(inflater, R.layout.ear_elekid_os_dual_device_item, root, attachToRoot, component);
    }
    @NonNull
    public static EarElekidOsDualDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EarElekidOsDualDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the row root's layout params are not resolved against a
        // container.
        return ViewDataBinding.<EarElekidOsDualDeviceItemBinding>inflateInternal(inflater, R.layout.ear_elekid_os_dual_device_item, null, false, component);
    }

    public static EarElekidOsDualDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EarElekidOsDualDeviceItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of the row layout; the cast relies on ViewDataBinding mapping this
        // layout id to this class.
        return (EarElekidOsDualDeviceItemBinding)bind(component, view, R.layout.ear_elekid_os_dual_device_item);
    }
}
