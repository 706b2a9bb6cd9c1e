/*
 * Concrete binding for view_battery that captures the root ConstraintLayout and the five child
 * views. On each full refresh it applies fixed size arguments to every child through
 * BindingAdapter.setHeightAdapt. It declares no variables and observes no fields, so bit 0x1 from
 * invalidateAll is its only dirty state. executeBindings therefore does work only after
 * construction or a later invalidateAll.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewBatteryBindingImpl extends ViewBatteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewBatteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 tvBattery, 2 pbConnecting, 3 pbBattery, 4 pbBatteryLow, 5
        // ivCharging, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing in this layout is observed, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.taltato.base.wiget.WaitingProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on every captured view, the root included, once mapBindings no longer
        // needs them.
        this.ivCharging.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbBattery.setTag(null);
        this.pbBatteryLow.setTag(null);
        this.pbConnecting.setTag(null);
        this.tvBattery.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass that applies the size arguments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a second invalidateAll during this
            // pass triggers another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit ever set, so the size adapters run once per invalidation and never
        // otherwise.
        if ((dirtyFlags & 0x1L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.ivCharging, 16, 16, null, null, null, null, false, null, null, null, null);
            // The three progress bars get the same argument list, so they size alike; the image
            // and the text each get their own values.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.pbBattery, null, 4, 8, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.pbBatteryLow, null, 4, 8, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.pbConnecting, null, 4, 8, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.tvBattery, null, 20, null, null, null, null, false, null, null, null, null);
        }
    }
}
