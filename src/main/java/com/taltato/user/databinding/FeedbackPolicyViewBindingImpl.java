/*
 * Concrete binding for the feedback policy layout, whose root is a ConstraintLayout. The
 * constructor lets mapBindings gather the root and four id'd views and hands the four to the base
 * type's public fields. There are no variables or observables, so the dirty flag only records
 * whether the first pass queued by invalidateAll has run. executeBindings clears that flag and
 * touches no views.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class FeedbackPolicyViewBindingImpl extends FeedbackPolicyViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These fill slots 1 to 4 of the five-slot array passed to mapBindings, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.check_policy, 1);
        sViewsWithIds.put(R.id.policy_text, 2);
        sViewsWithIds.put(R.id.bt_continue, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FeedbackPolicyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackPolicyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. So bt_cancel from slot 4 goes first and
        // check_policy from slot 1 goes third.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 0x1, replacing the all-ones starting value, and then asks for a
                // rebind.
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
            // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings
            // turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
