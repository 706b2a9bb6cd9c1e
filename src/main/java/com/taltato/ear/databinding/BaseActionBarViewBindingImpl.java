/*
 * Wires the base action bar layout to its binding: a FrameLayout root, an ActionView header bar
 * and a mask View. mapBindings fills a three-slot array from sViewsWithIds. The private
 * constructor passes slots 1 and 2 to the superclass as the header bar and the mask, in that
 * order. After construction the binding only cycles its dirty flag between invalidateAll and
 * executeBindings.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.ActionView;
import com.taltato.ear.R;

/**
 * The layout declares no variables or expressions, so binding only maps views; the single dirty
 * bit 0x1 just marks pending work.
 */
public class BaseActionBarViewBindingImpl extends BaseActionBarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts below: header_bar at 1 must be an ActionView, and
        // iv_mask at 2 can be any View.
        sViewsWithIds.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.iv_mask, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public BaseActionBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BaseActionBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which leaves this binding findable from the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as there is nothing per field to track.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so scheduling never holds this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Claims every variable as set even though none is stored, so callers never see a
        // rejection.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
