/*
 * Holds typed references to the four views of the ear_two_control_not_customisable_view layout,
 * including a RecyclerView, and declares no bindable variables. Instances come from the static
 * inflate and bind overloads, which all pass this layout's id to ViewDataBinding. Those overloads
 * use DataBindingUtil's default component unless one is given.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;

public abstract class EarTwoControlNotCustomisableViewBinding extends ViewDataBinding {

    @NonNull
    public final View bottomView;
    @NonNull
    public final RoundRelativeLayout notControlRl;
    @NonNull
    public final RecyclerView rvNotControl;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Subclasses pass the views in the order bottomView, notControlRl, rvNotControl, title, and
     * each final field is set once here.
     */
    protected EarTwoControlNotCustomisableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomView, RoundRelativeLayout notControlRl, RecyclerView rvNotControl,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.notControlRl = notControlRl;
        this.rvNotControl = rvNotControl;
        this.title = title;
    }


    @NonNull
    public static EarTwoControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EarTwoControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_two_control_not_customisable_view, root, attachToRoot, component);
    }
    @NonNull
    public static EarTwoControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<EarTwoControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_two_control_not_customisable_view, null, false, component);
    }
    @NonNull
    public static EarTwoControlNotCustomisableViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EarTwoControlNotCustomisableViewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this type, so the view must come from
        // ear_two_control_not_customisable_view.
        return (EarTwoControlNotCustomisableViewBinding)bind(component, view, R.layout.ear_two_control_not_customisable_view);
    }
}
