/*
 * Concrete binding for the not-customisable control layout. A static table maps four view ids to
 * slots 1 to 4 of the array that mapBindings fills, slot 0 holding the root ConstraintLayout, and
 * the private constructor casts each slot to the type the parent declares. With no variables or
 * observed fields, a rebind only clears the dirty flag under the object's lock.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.R;

public class EarTwosControlNotCustomisableViewBindingImpl extends EarTwosControlNotCustomisableViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor; for example
        // R.id.rv_not_control goes to slot 3, which is cast to RecyclerView and passed as
        // rvNotControl, so a mismatch would throw ClassCastException on construction.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.not_control_rl, 2);
        sViewsWithIds.put(R.id.rv_not_control, 3);
        sViewsWithIds.put(R.id.bottom_view, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EarTwosControlNotCustomisableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root at index 0 plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EarTwosControlNotCustomisableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is passed because the binding observes no fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on that view finds
        // the existing binding instead of mapping again.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variable or field can change independently.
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
        // Returns true for any variableId and stores nothing, as there are no variable fields to
        // store into.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; clearing the flags makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Read and written only inside synchronized(this); invalidateAll sets it to 1 during
     * construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
