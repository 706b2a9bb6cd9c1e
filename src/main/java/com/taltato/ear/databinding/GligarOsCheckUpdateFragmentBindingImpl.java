/*
 * Pushes FirmwareViewModel state into the gligar_os_check_update_fragment views. updateNewText and
 * currentVersionText become the texts of updateNew and currentVersion, and isCheckProgress drives
 * goneUnless on progressRl and tvContent. Three field listeners and setViewModel set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, rereads only the
 * fields whose masks match, re-registers each field in its slot and then updates the matching
 * views.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class GligarOsCheckUpdateFragmentBindingImpl extends GligarOsCheckUpdateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Setting sIncludes to null means this layout includes no other binding layouts.
        sIncludes = null;
        // Views with an id but no binding expression, mapped to their slots in the bindings array:
        // center to 5 and version_des to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center, 5);
        sViewsWithIds.put(R.id.version_des, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GligarOsCheckUpdateFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root, 1 to 4 are views with expressions, and 5 and 6 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GligarOsCheckUpdateFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: updateNewText (0), isCheckProgress (1) and
        // currentVersionText (2).
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clearing the tags removes the binding markers left in the layout so they are not shown
        // as view tags.
        this.currentVersion.setTag(null);
        // The root is kept here, not in the base type, which exposes only the six named views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressRl.setTag(null);
        this.tvContent.setTag(null);
        this.updateNew.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" flag; each mask tested in executeBindings contains it, so a
                // full invalidate rereads every expression.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag, including the initial all-ones value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is rejected with false, not ignored silently.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.ota.FirmwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.taltato.gligar.ota.FirmwareViewModel ViewModel) {
        // The field is written before the bit is set, so a pass triggered by this rebind request
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model itself as changed, which forces every observable read from
            // it to be fetched and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Listeners on this binding's viewModel property are told of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is updateNewText, 1 is
        // isCheckProgress and 2 is currentVersionText; any other slot reports no change.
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
        // Only a change reported as BR._all counts; an ObservableField notifies with that id when
        // its value is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCheckProgress, int fieldId) {
        // Sets 0x2. For example, a progress toggle gives 0x2, which fails masks 0x19 and 0x1c, so
        // only the goneUnless calls run and neither text is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVersionText(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentVersionText, int fieldId) {
        // Sets 0x4, which matches mask 0x1c and not 0x19 or 0x1a, so only currentVersion's text is
        // reread and set.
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
        // The flags are copied and cleared under the lock, so changes arriving during the bind
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every field in this pass comes from the same model; a
        // setViewModel call made during the pass sets 0x8 for the next pass.
        com.taltato.gligar.ota.FirmwareViewModel viewModel = mViewModel;
        java.lang.String viewModelUpdateNewTextGet = null;
        java.lang.Boolean viewModelIsCheckProgressGet = null;
        java.lang.String viewModelCurrentVersionTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCheckProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUpdateNewText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentVersionText = null;

        // 0x1f is the union of all five bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is updateNewText (0x1), viewModel (0x8) and all (0x10); for example a new view
            // model gives 0x8 & 0x19 = 0x8, so the text is reread.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.updateNewText
                        viewModelUpdateNewText = viewModel.getUpdateNewText();
                    }
                    // Registering is done even with null, which drops the listener on a previous
                    // view model's field.
                    updateRegistration(0, viewModelUpdateNewText);


                    // A null field leaves the value null, and setText is then given null.
                    if (viewModelUpdateNewText != null) {
                        // read viewModel.updateNewText.get()
                        viewModelUpdateNewTextGet = viewModelUpdateNewText.get();
                    }
            }
            // 0x1a covers isCheckProgress (0x2), viewModel and all.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isCheckProgress
                        viewModelIsCheckProgress = viewModel.isCheckProgress();
                    }
                    // Slot 1 is registered even when the field is null, as slot 0 is.
                    updateRegistration(1, viewModelIsCheckProgress);


                    if (viewModelIsCheckProgress != null) {
                        // read viewModel.isCheckProgress.get()
                        viewModelIsCheckProgressGet = viewModelIsCheckProgress.get();
                    }
            }
            // 0x1c covers currentVersionText (0x4), viewModel and all.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentVersionText
                        viewModelCurrentVersionText = viewModel.getCurrentVersionText();
                    }
                    // Slot 2 follows the same rule, so a new model moves the version listener to
                    // its own field.
                    updateRegistration(2, viewModelCurrentVersionText);


                    if (viewModelCurrentVersionText != null) {
                        // read viewModel.currentVersionText.get()
                        viewModelCurrentVersionTextGet = viewModelCurrentVersionText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs under mask 0x1c, the same mask that reread the version text, so the value set
            // here is always the one just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentVersion, viewModelCurrentVersionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The same Boolean controls both the progress bar and the content text; a null view
            // model passes null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.progressRl, viewModelIsCheckProgressGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvContent, viewModelIsCheckProgressGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // updateNew gets null when the model or its field is null.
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
