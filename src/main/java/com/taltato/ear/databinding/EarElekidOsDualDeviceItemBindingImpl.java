/*
 * Binds a single device row. On each rebind it reads four ObservableFields from the DualDeviceItem
 * (isChangeState, ownerDevice, connected, name) and writes them to the checkbox, a progress bar,
 * the current-device label and the name text. setViewModel and the field-change callbacks only set
 * bits in mDirtyFlags under synchronized(this) and request a rebind. executeBindings takes and
 * clears the bits and updates just the views whose inputs changed. Every field is registered again
 * when read, so a new item moves the listeners off the old item's fields.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarElekidOsDualDeviceItemBindingImpl extends EarElekidOsDualDeviceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 5 to 7; slots 0 to 4 are the views with
        // expressions, whose tags the constructor clears.
        sViewsWithIds.put(R.id.rl_state, 5);
        sViewsWithIds.put(R.id.tv_gap_line, 6);
        sViewsWithIds.put(R.id.iv_del, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility follows isChangeState, the opposite of cbSelected.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public EarElekidOsDualDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 8 slots, indices 0 to 7, in one walk of the row's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EarElekidOsDualDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 watchable fields, matching local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.cbSelected.setTag(null);
        this.deviceCurrent.setTag(null);
        this.deviceName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so binding the same row view again returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38), so
                // setting it alone refreshes every view.
                mDirtyFlags = 0x20L;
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
        // Only viewModel belongs to this layout; any other id returns false, and a wrong type
        // throws on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.dual.entity.DualDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.elekid.dual.entity.DualDeviceItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four field masks, so swapping the item reads and registers every
            // field again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 isChangeState, 1 ownerDevice, 2
        // connected, 3 name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsChangeState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOwnerDevice((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsChangeState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsChangeState, int fieldId) {
        // Reacts only to a whole-value change (BR._all) from ObservableField.set; true asks the
        // base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerDevice(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOwnerDevice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change made during this pass sets new bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsChangeState = false;
        java.lang.Boolean viewModelIsChangeStateGet = null;
        java.lang.Boolean viewModelOwnerDeviceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsChangeState = null;
        com.taltato.elekid.dual.entity.DualDeviceItem viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGet = false;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOwnerDevice = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConnected = null;

        // 0x3f covers all six flags, so this block runs on any pending change; each inner test
        // then picks its own field.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the full refresh 0x20, the item swap 0x10 and the isChangeState flag 0x1.
            if ((dirtyFlags & 0x31L) != 0) {

                        // read ViewModel.isChangeState
                        viewModelIsChangeState = null;
                    if (viewModel != null) {
                        // read ViewModel.isChangeState
                        viewModelIsChangeState = viewModel.isChangeState();
                    }
                    // Moves slot 0's listener to this field; null only unregisters.
                    updateRegistration(0, viewModelIsChangeState);


                    // The raw Boolean is kept for the progress bar, and a null-safe primitive is
                    // derived from it for the checkbox.
                    if (viewModelIsChangeState != null) {
                        // read ViewModel.isChangeState.get()
                        viewModelIsChangeStateGet = viewModelIsChangeState.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isChangeState.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsChangeState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsChangeStateGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        // read ViewModel.ownerDevice
                        viewModelOwnerDevice = null;
                    if (viewModel != null) {
                        // read ViewModel.ownerDevice
                        viewModelOwnerDevice = viewModel.getOwnerDevice();
                    }
                    updateRegistration(1, viewModelOwnerDevice);


                    if (viewModelOwnerDevice != null) {
                        // read ViewModel.ownerDevice.get()
                        viewModelOwnerDeviceGet = viewModelOwnerDevice.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        // read ViewModel.connected
                        viewModelConnected = null;
                    if (viewModel != null) {
                        // read ViewModel.connected
                        viewModelConnected = viewModel.getConnected();
                    }
                    // connected is unboxed inline. With no item or field it reads false, which
                    // leaves the checkbox unchecked.
                    updateRegistration(2, viewModelConnected);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.connected.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnected != null ? viewModelConnected.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        // read ViewModel.name
                        viewModelName = null;
                    if (viewModel != null) {
                        // read ViewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(3, viewModelName);


                    if (viewModelName != null) {
                        // read ViewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Example: setting connected gives dirtyFlags 0x4. Only this branch runs, since 0x4 shares
        // no bit with 0x31, 0x32 or 0x38.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelected, androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // the checkbox is hidden while the state is changing, the progress bar shown
                com.taltato.base.binding.BindingAdapter.goneUnless(this.cbSelected, !androidxDatabindingViewDataBindingSafeUnboxViewModelIsChangeState);
                // The progress bar gets the raw Boolean, which stays null with no item or field.
                // cbSelected got the negated unboxed value, so in that case it receives true.
                com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView2, viewModelIsChangeStateGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // deviceCurrent follows ownerDevice; a null value is passed through.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.deviceCurrent, viewModelOwnerDeviceGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null name is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, viewModelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isChangeState
        flag 1 (0x2L): viewModel.ownerDevice
        flag 2 (0x4L): viewModel.connected
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
