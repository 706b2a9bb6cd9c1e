/*
 * Concrete binding for the reset-password result layout. The constructor maps the inflated view
 * tree into nine slots, casts them into the base fields, and calls invalidateAll so that the first
 * pass binds everything. setViewModel, the listener on the observed email field and the included
 * action binding each record their change as a bit in mDirtyFlags, under a lock. requestRebind
 * then schedules executeBindings, which takes and clears those bits and copies viewModel.email
 * into etEmail. The flag mapping at the end of the class names each bit.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.BR;

public class FragmentResetPasswordResultBindingImpl extends FragmentResetPasswordResultBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. The view in slot 1 (the FrameLayout) contains the included
        // view_action layout, and its binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_action"},
            new int[] {3},
            new int[] {com.taltato.user.R.layout.view_action});
        // Views that have an id but no expression get slots 4 to 8 through this id map; etEmail
        // and the two bound containers are found in slots 2, 0 and 1 instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltato.user.R.id.request_progress, 4);
        sViewsWithIds.put(com.taltato.user.R.id.tv_recovery_hint, 5);
        sViewsWithIds.put(com.taltato.user.R.id.tv_recovery_email_hint, 6);
        sViewsWithIds.put(com.taltato.user.R.id.email_panel, 7);
        sViewsWithIds.put(com.taltato.user.R.id.bt_continue, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the mask with the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentResetPasswordResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentResetPasswordResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 sets aside two observed-object slots: slot 0 for the included action binding
        // and slot 1 for viewModel.email, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.taltato.user.databinding.ViewActionBinding) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Ties the included binding to this one, so that it takes part in this binding's lifecycle
        // and rebinds.
        setContainedBinding(this.action);
        this.etEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root view with this binding, so a later bind or getBinding on the same view can
        // find it.
        setRootTag(root);
        // Marks all bits dirty before any data exists, so the first executeBindings writes etEmail
        // even when no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than OR-ed. Bit 0x8 is inside the 0xe test in
                // executeBindings, so it forces the email text to be bound again.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included action binding as well, so that both refresh in the same pass.
        action.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when either this binding's own bits or the included binding's bits are
        // still unhandled.
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id leaves everything unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.user.core.login.ForgotPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.taltato.user.core.login.ForgotPasswordModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xe test, so a new or null model makes the next pass re-read
            // the email field and re-register on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot number that updateRegistration or setContainedBinding used.
        // Unknown slots return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.taltato.user.databinding.ViewActionBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(ViewActionBinding Action, int fieldId) {
        // Only a whole-object change marks the bit. A change to any other single property id is
        // ignored and reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0xe test, so the email text is not re-read; the bit
                    // only makes the binding pending, so the rebind pass can run
                    // executeBindingsOn(action).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock, so a change that arrives during this
            // pass sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        com.taltato.user.core.login.ForgotPasswordModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;

        // 0xe is 0x2 (email changed), 0x4 (model replaced) and 0x8 (full rebind). For example,
        // after setViewModel the mask is 0x4, and 0x4 & 0xe = 0x4, so the email value is read
        // again.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Points slot 1 at the current email field, so the field of a replaced model stops
                // driving this binding. A null model registers null, and slot 1 is then left
                // empty.
                updateRegistration(1, viewModelEmail);


                // When the model or its email field is null, the value stays null, and the text
                // view is then set with null.
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
        // Runs the included binding's pending work on every pass, whichever bits were set.
        executeBindingsOn(action);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
