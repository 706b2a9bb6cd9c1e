/*
 * Keeps the check-update screen in step with a FirmwareViewModel. Three ObservableFields on the
 * model drive the current-version text, the new-update text, and the visibility of a progress bar
 * and a content text. A dirty-flag word records what changed: 0x1, 0x2 and 0x4 for the observable
 * fields, 0x8 for the model reference and 0x10 for a full invalidation. setViewModel and the field
 * callbacks set bits and request a rebind. executeBindings then snapshots and clears the word,
 * re-reads and re-registers only the affected fields, and pushes their values into the views.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class DonphanOsCheckUpdateFragmentBindingImpl extends DonphanOsCheckUpdateFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views center and version_des get fixed slots 5 and 6 in the bindings array.
        // They come after the root at 0 and the bound views at 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.version_des, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DonphanOsCheckUpdateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: 0 for the root, 1 to 4 for views with bindings, and 5 and 6 for
        // the id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DonphanOsCheckUpdateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the local field ids 0 to 2 that onFieldChange and updateRegistration use.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clearing these tags removes the markers that mapBindings used to find the bound views.
        this.currentVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressRl.setTag(null);
        this.tvContent.setTag(null);
        this.updateNew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in each mask 0x19, 0x1a and 0x1c, so a full invalidation
                // re-reads all three fields and writes every bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.donphan.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.donphan.ota.FirmwareViewModel ViewModel) {
        // 0x8 is also in all three masks. Swapping the model therefore re-reads each field from
        // the new model and moves every listener onto it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged alerts any callback registered on this binding that its viewModel
        // property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is updateNewText, 1 is
        // isCheckProgress and 2 is currentVersionText. Returning true makes the base class request
        // a rebind.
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
        // ObservableField.set notifies with BR._all, which marks bit 0x1. Any other id is ignored
        // and returns false.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the rest of
        // the method runs then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUpdateNewTextGet = null;
        com.taltato.donphan.ota.FirmwareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;
        java.lang.Boolean viewModelIsCheckProgressGet = null;
        java.lang.String viewModelCurrentVersionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;

        // 0x1f covers every flag bit, and each inner mask is a subset of it.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateNewText
                        viewModelUpdateNewText = viewModel.getUpdateNewText();
                    }
                    // This runs even when the field is null, so the listener on the old field
                    // object is dropped. For example, after setViewModel(null), the old model's
                    // updateNewText no longer triggers rebinds.
                    updateRegistration(0, viewModelUpdateNewText);


                    // If either the model or the field is null, the value stays null and updateNew
                    // is given null text.
                    if (viewModelUpdateNewText != null) {
                        // read viewModel.updateNewText.get()
                        viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCheckProgress
                        viewModelIsCheckProgress = viewModel.isCheckProgress();
                    }
                    updateRegistration(1, viewModelIsCheckProgress);


                    // If isCheckProgress or its content is null, goneUnless receives null.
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
        // Views are written only for the bits that are set. For example, dirty 0x1 (updateNewText
        // changed) matches 0x19 alone, so only updateNew is touched.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The same Boolean is passed for progressRl and tvContent, so both views get the same
            // visibility input.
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
