/*
 * Binds the check-update screen to a FirmwareViewModel. updateNewText fills the updateNew text,
 * currentVersionText fills currentVersion, and isCheckProgress shows or hides both progressRl and
 * tvContent through goneUnless. Setting the model, or a change in any observed field, only sets a
 * bit in mDirtyFlags under the lock and requests a rebind; executeBindings then reads and clears
 * the bits and re-reads only the fields whose masks match. Registration slots 0, 1 and 2 keep
 * listeners on the three fields, so replacing or clearing the model moves or drops them. The
 * center guideline and versionDes are mapped by id but never bound.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Binding for the check-update screen. Dirty bits: 0x1 updateNewText, 0x2 isCheckProgress, 0x4
 * currentVersionText, 0x8 viewModel, 0x10 full rebind.
 */
public class EarOneOsCheckUpdateFragmentBindingImpl extends EarOneOsCheckUpdateFragmentBinding  {

    /**
     * Null because the screen includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids with no binding expression to their slot in the bindings array (5 and 6),
        // so mapBindings can locate them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.version_des, 6);
    }
    /**
     * Root of the screen; it is held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EarOneOsCheckUpdateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped, indices 0 to 6; the private constructor reads each slot by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EarOneOsCheckUpdateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable fields are tracked, matching the registration slots 0 to 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clearing the layout tags stops these views from being matched again as binding targets.
        this.currentVersion.setTag(null);
        // The array order is fixed by mapBindings: 0 root, 1 progressRl, 2 tvContent, 3
        // currentVersion, 4 updateNew, 5 center, 6 versionDes.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressRl.setTag(null);
        this.tvContent.setTag(null);
        this.updateNew.setTag(null);
        // Attaches this binding to the root so a later lookup on the same view finds it.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 alone is enough because each update mask
                // includes it.
                mDirtyFlags = 0x10L;
        }
        // Schedules the pass instead of running it, so it happens later on the main thread.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from construction until the first pass clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id; a value that is not a FirmwareViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.one.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taltato.ear.one.ota.FirmwareViewModel ViewModel) {
        // Written before the bit is set, so the pass that bit triggers reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model dirties every field read through it, because the masks 0x19, 0x1a
            // and 0x1c all include 0x8.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding itself; the view updates come from the dirty bit.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateRegistration: 0 is updateNewText, 1 is
        // isCheckProgress, 2 is currentVersionText.
        switch (localFieldId) {
            // A slot id outside 0 to 2 falls through and returns false.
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
        // Only BR._all, sent by ObservableField.set, marks the field dirty; any other id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as updateNewText, but with bit 0x2, read only by mask 0x1a.
     */
    private boolean onChangeViewModelIsCheckProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, with bit 0x4, read only by mask 0x1c.
     */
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
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a change arriving during the
            // bind dirties the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start null, so with no model each text is set to null and goneUnless receives
        // null.
        java.lang.String viewModelCurrentVersionTextGet = null;
        java.lang.String viewModelUpdateNewTextGet = null;
        com.taltato.ear.one.ota.FirmwareViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsCheckProgressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;

        // 0x19 is updateNewText (0x1), viewModel (0x8) or full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                // For example, after setViewModel(null) the flags are 0x8, all three blocks run,
                // every field stays null and every slot is unregistered.
                if (viewModel != null) {
                    // read viewModel.updateNewText
                    viewModelUpdateNewText = viewModel.getUpdateNewText();
                }
                // Called even with null, which drops the listener on any previously observed field
                // when the view model is cleared.
                updateRegistration(0, viewModelUpdateNewText);


                if (viewModelUpdateNewText != null) {
                    // read viewModel.updateNewText.get()
                    viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
                }
        }
        // 0x1a is isCheckProgress (0x2), viewModel or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isCheckProgress
                    viewModelIsCheckProgress = viewModel.isCheckProgress();
                }
                // Slot 1 must match case 1 in onFieldChange, or progress changes would raise the
                // wrong bit.
                updateRegistration(1, viewModelIsCheckProgress);


                if (viewModelIsCheckProgress != null) {
                    // read viewModel.isCheckProgress.get()
                    viewModelIsCheckProgressGet = viewModelIsCheckProgress.get();
                }
        }
        // 0x1c is currentVersionText (0x4), viewModel or full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentVersionText
                    viewModelCurrentVersionText = viewModel.getCurrentVersionText();
                }
                // Slot 2 matches case 2, which raises 0x4.
                updateRegistration(2, viewModelCurrentVersionText);


                if (viewModelCurrentVersionText != null) {
                    // read viewModel.currentVersionText.get()
                    viewModelCurrentVersionTextGet = viewModelCurrentVersionText.get();
                }
        }
        // For example, a set on currentVersionText triggers onFieldChange with slot 2 and raises
        // 0x4; 0x4 matches 0x1c but neither 0x1a nor 0x19, so only currentVersion is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both views get the same Boolean; with no view model it stays null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
        }
        // Runs on 0x1, 0x8 or 0x10; with a null model updateNew receives null text.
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
