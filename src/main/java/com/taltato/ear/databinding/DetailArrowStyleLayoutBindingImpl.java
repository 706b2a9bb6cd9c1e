/*
 * Concrete binding that maps the views of the detail arrow-style layout and hands them to its
 * abstract parent. The public constructor asks mapBindings to walk the root and fill a six-slot
 * array, where slot 0 is the root ConstraintLayout and slots 1 to 5 come from the id table built
 * in the static block. The private constructor casts those slots and forwards them. Rebinding
 * exists only to clear the dirty flag, since no view in the layout depends on data.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

/**
 * The layout declares no variables or expressions, so binding only maps views; the single dirty
 * bit 0x1 just marks pending work.
 */
public class DetailArrowStyleLayoutBindingImpl extends DetailArrowStyleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the slots must match the indices the
     * private constructor casts, e.g. R.id.arrow_input goes to slot 5, which becomes the first
     * view argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.update_iv, 3);
        sViewsWithIds.put(R.id.msg, 4);
        sViewsWithIds.put(R.id.arrow_input, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 6 is the root plus five id-mapped views, and it must cover the highest slot, 5.
     */
    public DetailArrowStyleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0, as nothing observable is tracked; the parent takes the views in its own
     * parameter order, which differs from the slot order.
     */
    private DetailArrowStyleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared, then setRootTag stores this binding on the root so a
        // later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and requests the first pass, so
        // executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as there is nothing per field to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the bit.
     */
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
    public boolean setVariable(int variableId, Object variable) {
        // Claims every variable as set even though none is stored, so callers never see a
        // rejection.
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * No observable is ever registered, so every change report is declined and never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
