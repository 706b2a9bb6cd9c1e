/*
 * Connects an activity layout whose root is a FrameLayout to the fields of
 * ActivityUserCenterBinding. The constructor lets mapBindings collect the root and its three id'd
 * children, passes the children to the base type and marks the binding dirty. It has no variables
 * and observes nothing, so executeBindings only clears the one bit that invalidateAll sets, and
 * hasPendingBindings stays true until that first pass runs.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the four-slot array holds the root plus these three views.
        sViewsWithIds.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.snack_bar, 2);
        sViewsWithIds.put(R.id.main_progress, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityUserCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, and the slots are passed in the base constructor's
        // order rather than slot order: content from 1, progress from 3, snack bar from 2.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit that executeBindings
                // later clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
