/*
 * Binds the avatar dialog layout, which has no data variables and no observed fields. The public
 * constructor maps the inflated view tree into a four-slot array: slot 0 holds the root
 * LinearLayout and slots 1 to 3 hold the three buttons keyed by id in sViewsWithIds. The private
 * constructor then passes those buttons to the parent class. The dirty flag only records whether
 * the rebind queued at construction has run yet.
 */
package com.taltato.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class UserAvatarDialogBindingImpl extends UserAvatarDialogBinding {

    // Views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Include layout for view
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // All the id views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    
    // ** Static Ids **

    static {
        //Ids
        sViewsWithIds.put(R.id.photoLibrary,1);
        // These slot numbers must match the indices the private constructor reads: slot 3 is
        // passed as the first Button argument and slot 1 as the last.
        sViewsWithIds.put(R.id.photo,2);
        sViewsWithIds.put(R.id.bt_cancel,3);
    }

    // Dirty flags for bindings
    private long mDirtyFlags = -1;

    public UserAvatarDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for the root at slot 0 plus the three id-mapped slots, so it
        // must exceed the highest slot number listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }//End sync

    }

    // Checks if any bindings is dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at -1, so this reports pending work until the first executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }//End sync
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending. requestRebind is called outside the lock so that
            // scheduling does not hold this monitor.
            mDirtyFlags = 1;
        }//End sync
        requestRebind();
    }

    private UserAvatarDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.Button) bindings[3]
            ,(android.widget.Button) bindings[2]
            ,(android.widget.Button) bindings[1]
        );


        // ** Bindings **

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, and setRootTag below ties the
        // root view to this binding instead.
        this.mboundView0.setTag(null);
    
          
        // root tag
        setRootTag(root);

        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so no observable change ever needs handling.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id, yet stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }
}
