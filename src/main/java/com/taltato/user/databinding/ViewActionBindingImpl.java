/*
 * Binds the action-bar layout, whose root LinearLayout is exposed as actionMainPanel. The public
 * constructor maps the view tree into a three-slot array, with the root at slot 0 and the back
 * icon and title at the id-keyed slots 1 and 2. The private constructor passes all three views to
 * the parent class. No variables or observed fields exist, so the dirty flag only tracks whether
 * the initial rebind has run.
 */
package com.taltato.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class ViewActionBindingImpl extends ViewActionBinding {

    // Include layout for view
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // All the id views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    
    // ** Static Ids **

    static {
        //Ids
        sViewsWithIds.put(R.id.iv_back,1);
        // tv_title takes slot 2, which the private constructor passes as the TextView argument.
        sViewsWithIds.put(R.id.tv_title,2);
    }

    // Dirty flags for bindings
    private long mDirtyFlags = -1;

    public ViewActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers slots 0 to 2, which are the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because no expressions are bound.
            mDirtyFlags = 0;
        }//End sync

    }

    // Checks if any bindings is dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at -1, so a new binding reports pending work until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }//End sync
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding dirty, and the rebind is requested after the
            // lock is released.
            mDirtyFlags = 1;
        }//End sync
        requestRebind();
    }

    private ViewActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes actionMainPanel itself, so the next line clears the root's tag
        // through that field.
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[0]
            ,(android.widget.ImageView) bindings[1]
            ,(android.widget.TextView) bindings[2]
        );


        // ** Bindings **

    this.actionMainPanel.setTag(null);


        // root tag
        setRootTag(root);

        // Queues the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }
}
