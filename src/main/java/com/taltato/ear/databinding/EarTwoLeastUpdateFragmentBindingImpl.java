/*
 * Concrete binding for the firmware-update fragment; it keeps a reference to the root
 * `ConstraintLayout` and stores a `FirmwareViewModel`. Nothing is ever written into a view:
 * `setViewModel` stores the field without marking dirty or notifying, and `executeBindings` only
 * clears the flag. The only dirty bit used is 0x2, set by `invalidateAll`.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

public class EarTwoLeastUpdateFragmentBindingImpl extends EarTwoLeastUpdateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public EarTwoLeastUpdateFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root view found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EarTwoLeastUpdateFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots, which matches the empty switch in `onFieldChange`.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag on the root once it has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses, so `hasPendingBindings` returns true from
                // here until the next binding pass.
                mDirtyFlags = 0x2L;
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
        // Only `BR.viewModel` is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.ear.two.ota.FirmwareViewModel ViewModel) {
        // Does not call `requestRebind`, so setting the model alone triggers no binding pass,
        // while `getViewModel` still returns the new value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are ever registered, so every notification returns false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
