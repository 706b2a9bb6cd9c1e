/*
 * Binds three observable fields of a FirmwareViewModel to the check-update screen: current version
 * text, update text, and a Boolean passed to two views. Setting the view model or changing one of
 * those fields sets bits in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings then snapshots and clears the flags. It re-reads only the fields whose bits are
 * set, moves their change listeners to the current field objects, and writes the values into the
 * views. The constructor ends with invalidateAll, so the first pass reads every field.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class CrobatOsCheckUpdateFragmentBindingImpl extends CrobatOsCheckUpdateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids that get a view field but no expression, mapped to slots 5 and 6 of the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.version_des, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CrobatOsCheckUpdateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root, slots 1 to 4 hold the views with expressions, and slots
        // 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CrobatOsCheckUpdateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three registration ids 0, 1 and 2 used by
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The views are already mapped, so their lookup tags are cleared here.
        this.currentVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressRl.setTag(null);
        this.tvContent.setTag(null);
        this.updateNew.setTag(null);
        setRootTag(root);
        // Flag 4 (0x10) is part of every mask in executeBindings, so this first pass reads all
        // three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already matches every mask that the
                // other bits could.
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for any id other than viewModel. A non-null value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.crobat.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.crobat.ota.FirmwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model re-reads every field and moves
            // each listener to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // ViewDataBinding is observable itself, so this tells its own listeners that the viewModel
        // property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the ids passed to updateRegistration: 0 is updateNewText, 1 is
        // isCheckProgress and 2 is currentVersionText. Returning true asks the framework for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUpdateNewText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheckProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentVersionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUpdateNewText(androidx.databinding.ObservableField<java.lang.String> ViewModelUpdateNewText, int fieldId) {
        // Only BR._all marks the field dirty. Any other id returns false, so no rebind is
        // scheduled for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentVersionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsCheckProgressGet = null;
        java.lang.String viewModelUpdateNewTextGet = null;
        com.taltato.crobat.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;
        java.lang.String viewModelCurrentVersionTextGet = null;

        // 0x1f is every flag at once, so nothing below runs when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: updateNewText changed, a new view model, or invalidateAll.
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the field stays null, and updateRegistration below
                    // then drops the old listener.
                    if (viewModel != null) {
                        // read viewModel.updateNewText
                        viewModelUpdateNewText = viewModel.getUpdateNewText();
                    }
                    // Registers slot 0 on the current field, so its later set() calls reach
                    // onFieldChange case 0.
                    updateRegistration(0, viewModelUpdateNewText);


                    if (viewModelUpdateNewText != null) {
                        // read viewModel.updateNewText.get()
                        viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
                    }
            }
            // For example, isCheckProgress.set(true) sets 0x2. Then 0x2 & 0x1a is non-zero, while
            // 0x2 & 0x19 and 0x2 & 0x1c are zero, so only this block runs.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCheckProgress
                        viewModelIsCheckProgress = viewModel.isCheckProgress();
                    }
                    updateRegistration(1, viewModelIsCheckProgress);


                    if (viewModelIsCheckProgress != null) {
                        // read viewModel.isCheckProgress.get()
                        viewModelIsCheckProgressGet = viewModelIsCheckProgress.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentVersionText
                        viewModelCurrentVersionText = viewModel.getCurrentVersionText();
                    }
                    updateRegistration(2, viewModelCurrentVersionText);


                    if (viewModelCurrentVersionText != null) {
                        // read viewModel.currentVersionText.get()
                        viewModelCurrentVersionTextGet = viewModelCurrentVersionText.get();
                    }
            }
        }
        // Each view write uses the same mask as its read. A view is written only when its value
        // was just read, so a stale null is never written over it.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // progressRl and tvContent both receive the same Boolean, which is null if the view
            // model or the field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateNew, viewModelUpdateNewTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.updateNewText
        flag 1 (0x2L): viewModel.isCheckProgress
        flag 2 (0x4L): viewModel.currentVersionText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
