/*
 * Declares the binding for the dual-connection screen layout. It holds final references to five of
 * the layout's views and two bindable variables: an OSDualConnectActivity used as the event
 * handler, and a DualConnectViewModel. The static inflate methods inflate the layout resource, and
 * the bind methods wrap a view that is already inflated; both paths end in ViewDataBinding, which
 * returns the concrete subclass for this layout id. The setters are abstract, so storing a
 * variable and scheduling a rebind belong to the subclass, while the getters only read the
 * protected fields that subclass writes.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.SwitchClick;
import com.taltato.ear.R;
import com.taltato.elekid.dual.DualConnectViewModel;
import com.taltato.elekid.dual.os.OSDualConnectActivity;

/**
 * Instances come only from inflate or bind, because the constructor is protected and the concrete
 * subclass supplies the setters and the rebinding work.
 */
@SuppressWarnings("unchecked")
public abstract class EarElekidOsDualConnectionActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat myDevice;
    @NonNull
    public final SwitchClick personalisedSwitch;
    @NonNull
    public final RecyclerView rcyDevice;
    @NonNull
    public final RoundRelativeLayout rlSwitch;
    @NonNull
    public final TextView tvSummary;
    /**
     * Written only by the subclass's setEventHandler and null until then; getEventHandler returns
     * it unchanged.
     */
    @Bindable
    protected OSDualConnectActivity mEventHandler;
    @Bindable
    protected DualConnectViewModel mViewModel;

    /**
     * Receives views the subclass has already located, in the order myDevice, personalisedSwitch,
     * rcyDevice, rlSwitch, tvSummary. _localFieldCount is how many observable fields the subclass
     * can watch; its implementation passes 4.
     */
    protected EarElekidOsDualConnectionActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayoutCompat myDevice, SwitchClick personalisedSwitch,
            RecyclerView rcyDevice, RoundRelativeLayout rlSwitch, TextView tvSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myDevice = myDevice;
        this.personalisedSwitch = personalisedSwitch;
        this.rcyDevice = rcyDevice;
        this.rlSwitch = rlSwitch;
        this.tvSummary = tvSummary;
    }

    /**
     * Implementations store the handler, mark it dirty and request a rebind, so views change in a
     * later binding pass, not inside this call.
     */
    public abstract void setEventHandler(@Nullable OSDualConnectActivity eventHandler);

    @Nullable
    public OSDualConnectActivity getEventHandler() {
        return mEventHandler;
    }

    public abstract void setViewModel(@Nullable DualConnectViewModel viewModel);

    @Nullable
    public DualConnectViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EarElekidOsDualConnectionActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil, which can be
        // null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EarElekidOsDualConnectionActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; by LayoutInflater's
        // rules root may be null only when attachToRoot is false.
        return ViewDataBinding.<EarElekidOsDualConnectionActivityBinding>inflateInternal(inflater, R.layout.ear_elekid_os_dual_connection_activity, root, attachToRoot, component);
    }
    @NonNull
    public static EarElekidOsDualConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EarElekidOsDualConnectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view's layout params are not resolved against any
        // container.
        return ViewDataBinding.<EarElekidOsDualConnectionActivityBinding>inflateInternal(inflater, R.layout.ear_elekid_os_dual_connection_activity, null, false, component);
    }

    public static EarElekidOsDualConnectionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EarElekidOsDualConnectionActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on ViewDataBinding mapping this layout id to its binding class; view
        // must be the root of this layout.
        return (EarElekidOsDualConnectionActivityBinding)bind(component, view, R.layout.ear_elekid_os_dual_connection_activity);
    }
}
