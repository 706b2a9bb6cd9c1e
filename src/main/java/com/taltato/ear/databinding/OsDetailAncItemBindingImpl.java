/*
 * Runs two static ANCItemViewModel calls against the root view, each gated by its own dirty-bit
 * mask. Setters and field changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and runs notifyAncView when 0x1c is hit and
 * selectTab when 0x1b is hit. The selectTab and selectLevel ObservableFields are observed through
 * registrations 0 and 1, which onFieldChange maps to bits 0x1 and 0x2.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * The noise-control row: its root NoiseControlView gets the tab and level arrays and the fragment
 * as click listener (configNoiseTab, configNoiseLevelView, configClickListener), and follows
 * viewModel.selectTab and viewModel.selectLevel (selectTab, selectLevel).
 */
public class OsDetailAncItemBindingImpl extends OsDetailAncItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.taltato.earbase.anc.NoiseControlView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OsDetailAncItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root view; no child views are bound by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OsDetailAncItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: selectTab at id 0 and selectLevel at id 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (com.taltato.earbase.anc.NoiseControlView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both 0x1c and 0x1b, so a full invalidation runs both notifyAncView
                // and selectTab.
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
        // Returns false for other ids so the caller knows the variable was not taken.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.NothingEarFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.ANCItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.NothingEarFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x4 reaches only the 0x1c mask, so a new handler re-runs notifyAncView, which
            // re-reads both arrays, but not selectTab.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.ANCItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new view model re-reads everything and moves both
            // registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids follow the updateRegistration calls; each cast holds because only that field
                // is registered under that id.
                return onChangeViewModelSelectTab((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectLevel((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectTab(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectTab, int fieldId) {
        // ObservableField.set notifies with BR._all; other property ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectLevel(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so changes during binding set new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.NothingEarFragment eventHandler = mEventHandler;
        com.taltato.os.device.bluetooth.adapter.ANCItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectTab = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectLevel = null;
        kotlin.Triple<java.lang.Integer,java.lang.Integer,java.lang.Integer>[] viewModelTabNoiseArray = null;
        kotlin.Pair<java.lang.Integer,java.lang.Integer>[] viewModelTabLevelArray = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The arrays come from plain getters and are not observed; changing them triggers
            // nothing until a bit in 0x1c is set.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // With a null view model both arrays stay null and reach notifyAncView as null
                    // along with the handler.
                    if (viewModel != null) {
                        // read viewModel.tabNoiseArray
                        viewModelTabNoiseArray = viewModel.getTabNoiseArray();
                        // read viewModel.tabLevelArray
                        viewModelTabLevelArray = viewModel.getTabLevelArray();
                    }
            }
            // Both fields are fetched and re-registered together even when only one changed,
            // because selectTab always takes the pair.
            if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectTab
                    viewModelSelectTab = viewModel.getSelectTab();
                    // read viewModel.selectLevel
                    viewModelSelectLevel = viewModel.getSelectLevel();
                }
                // A null view model registers null, which drops the observers on the previous view
                // model's fields.
                updateRegistration(0, viewModelSelectTab);
                updateRegistration(1, viewModelSelectLevel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.taltato.os.device.bluetooth.adapter.ANCItemViewModel.notifyAncView(this.mboundView0, viewModelTabNoiseArray, viewModelTabLevelArray, eventHandler);
        }
        // Example: selectLevel.set marks 0x2. Then 0x2 & 0x1b is nonzero but 0x2 & 0x1c is zero,
        // so only selectTab runs, and it receives the field objects rather than their values.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            com.taltato.os.device.bluetooth.adapter.ANCItemViewModel.selectTab(this.mboundView0, viewModelSelectTab, viewModelSelectLevel);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectTab
        flag 1 (0x2L): viewModel.selectLevel
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
