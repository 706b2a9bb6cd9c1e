/*
 * Keeps the Bluetooth entity header in step with a HeaderViewModel and a BluetoothDetailsFragment,
 * and passes both on to a nested buttons binding. Setters and field-change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under lock,
 * re-reads and re-registers only the observable fields whose bits are set, and writes the matching
 * views. The nested binding is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this one, so the header and its buttons refresh in the same pass.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * The header row: headerIcon shows viewModel.caseUri, headerTitle viewModel.title and
 * entityHeaderSummary viewModel.summary; the included os_advanced_buttons gets the same view model
 * and event handler (connect, disconnect, forget).
 */
public class OsAdvancedBtEntityHeaderBindingImpl extends OsAdvancedBtEntityHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve entries, one per slot. setIncludes(0, …) places the os_advanced_buttons include
        // under the root at index 0 and stores its binding in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"os_advanced_buttons"},
            new int[] {4},
            new int[] {R.layout.os_advanced_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map to slots 5 to 11, and the constructor casts each slot to its type. A
        // changed index here must be changed in those casts too.
        sViewsWithIds.put(R.id.entity_header_title, 5);
        sViewsWithIds.put(R.id.layout_left, 6);
        sViewsWithIds.put(R.id.layout_middle, 7);
        sViewsWithIds.put(R.id.layout_right, 8);
        sViewsWithIds.put(R.id.bt_battery_icon, 9);
        sViewsWithIds.put(R.id.bt_battery_summary, 10);
        sViewsWithIds.put(R.id.bt_battery_prediction, 11);
    }
    // views
    @Nullable
    private final com.taltato.ear.databinding.OsAdvancedButtonsBinding mboundView01;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OsAdvancedBtEntityHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count and has to equal the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OsAdvancedBtEntityHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed, with the ids used by updateRegistration: 0 caseUri, 1
        // title, 2 summary. The casts follow the superclass parameter order, which is why slot 11
        // comes before slot 10.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the plain tags on the root and on the three views that receive bound values.
        this.entityHeader.setTag(null);
        this.entityHeaderSummary.setTag(null);
        this.headerIcon.setTag(null);
        this.headerTitle.setTag(null);
        // Slot 4 holds the included layout's binding object, not a view. setContainedBinding makes
        // this binding its parent, so the child's rebind requests are routed through this one.
        this.mboundView01 = (com.taltato.ear.databinding.OsAdvancedButtonsBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit. Every mask tested in executeBindings (0x31, 0x32,
                // 0x34, 0x28, 0x30) contains it, so this one bit rewrites every view and pushes
                // both variables to the child.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated as well, so its views refresh even when the objects later
        // passed to it are unchanged.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the child's queued work as this binding's own, so anything waiting for pending
        // bindings also waits for the buttons.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and stores nothing. A value of the wrong type fails the cast
        // with ClassCastException, while null passes.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.BluetoothDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.BluetoothDetailsFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x8 is read only by the 0x28 branch, so a new handler is forwarded to the child
            // without re-reading any view-model field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in 0x31, 0x32, 0x34 and 0x30. Replacing the view model therefore
            // re-reads all three fields, moves their listeners and pushes the view model to the
            // child.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested buttons binding runs under the same lifecycle as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, so 0, 1 and 2 map to caseUri,
        // title and summary.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaseUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaseUri(androidx.databinding.ObservableField<android.net.Uri> ViewModelCaseUri, int fieldId) {
        // ObservableField reports a set as BR._all. Only that sets the bit, and returning true
        // tells the library a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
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
            // Snapshot and reset happen under one lock, so a change arriving after the reset sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        com.taltato.os.device.bluetooth.adapter.HeaderViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.net.Uri> viewModelCaseUri = null;
        android.net.Uri viewModelCaseUriGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        java.lang.String viewModelSummaryGet = null;

        // 0x37 is the union of the three field masks. For example, setEventHandler alone gives
        // 0x8, and 0x8 & 0x37 = 0, so no field is read and only the 0x28 branch runs.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caseUri
                        viewModelCaseUri = viewModel.getCaseUri();
                    }
                    // updateRegistration moves the listener in slot 0 to this field. With a null
                    // view model it passes null, which drops the old subscription.
                    updateRegistration(0, viewModelCaseUri);


                    // A null view model, field or value leaves the local null, and headerIcon then
                    // receives a null Uri.
                    if (viewModelCaseUri != null) {
                        // read viewModel.caseUri.get()
                        viewModelCaseUriGet = viewModelCaseUri.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                    }
                    updateRegistration(2, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.summary.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.entityHeaderSummary, viewModelSummaryGet);
        }
        // For example, a caseUri change sets 0x1, and 0x1 & 0x31 is non-zero, so only headerIcon
        // is rewritten while the title and summary text stay as they are.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.headerIcon, viewModelCaseUriGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, viewModelTitleGet);
        }
        // The child gets the handler only when the handler changed (0x8) or a full rebind (0x20)
        // is pending.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            this.mboundView01.setEventHandler(eventHandler);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView01.setViewModel(viewModel);
        }
        // Runs the child's pending bindings right away, so it applies the values just set on it in
        // this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.caseUri
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.summary
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
