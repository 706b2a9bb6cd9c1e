/*
 * Binds the dual-connection screen. It maps the layout's views once, then on each rebind reads
 * three ObservableFields from the DualConnectViewModel (dualEnable, listEnable, connectSize) and
 * one from the OSDualConnectActivity (configurationChanged), and pushes them into the switch, the
 * device list and two text views. Setters and field-change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed. A click on personalisedSwitch goes through mCallback276 to
 * _internalCallbackOnClick, which hands the current view model to the handler's onClickDualEnable.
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
 * Implementing the callback Listener lets mCallback276 forward clicks to _internalCallbackOnClick
 * along with its source id.
 */
public class EarElekidOsDualConnectionActivityBindingImpl extends EarElekidOsDualConnectionActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 7 in the bindings
        // array. Slots 0 to 4 hold the views with expressions, which is why the constructor clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_summary, 5);
        sViewsWithIds.put(R.id.rl_switch, 6);
        sViewsWithIds.put(R.id.my_device, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no id, so this field is its only handle; its visibility follows listEnable.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives both the listEnable visibility and the connectSize text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback276;

    public EarElekidOsDualConnectionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills an array of 8 slots, indices 0 to 7, one for each
        // bound or id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EarElekidOsDualConnectionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can listen to, matching local field
        // ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.taltato.base.wiget.SwitchClick) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find each expression view, leaving these tags
        // null.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.personalisedSwitch.setTag(null);
        this.rcyDevice.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // listeners
        mCallback276 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough, because every mask in
                // executeBindings (0x58, 0x67, 0x61, 0x62, 0x64, 0x40) contains it, so every view
                // is refreshed. It is also the only flag that attaches the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is queued; executeBindings sets the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from BR. An unknown id returns false so the caller can tell the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException on the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.dual.os.OSDualConnectActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.dual.DualConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.dual.os.OSDualConnectActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x10 is part of mask 0x58, so a new handler makes executeBindings read
            // configurationChanged again and move the listener to the new field.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the @Bindable eventHandler property first, then schedules the
        // rebind.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.elekid.dual.DualConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all three view-model masks (0x61, 0x62, 0x64), so replacing the view
            // model refreshes the switch state, the list visibility and the count text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 to 2 for the
        // view-model fields, 3 for the handler's field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDualEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelListEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnectSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDualEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDualEnable, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag, and that is what ObservableField.set
        // reports. Returning true tells the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelListEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectSize(androidx.databinding.ObservableField<java.lang.String> ViewModelConnectSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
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
        // Copies and clears the flags under the lock. Changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.elekid.dual.os.OSDualConnectActivity eventHandler = mEventHandler;
        com.taltato.elekid.dual.DualConnectViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDualEnable = null;
        java.lang.Boolean viewModelListEnableGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConnectSize = null;
        java.lang.String viewModelConnectSizeGet = null;
        java.lang.Boolean viewModelDualEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnable = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelListEnable = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;

        // 0x58 is 0x40 (full refresh) plus 0x10 (handler replaced) plus 0x8 (configurationChanged
        // set).
        if ((dirtyFlags & 0x58L) != 0) {

                    // read EventHandler.configurationChanged
                    eventHandlerConfigurationChanged = null;
                if (eventHandler != null) {
                    // read EventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Re-registering slot 3 moves the listener to the current field and drops the old
                // one; a null field only unregisters.
                updateRegistration(3, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read EventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // 0x67 is the union of the three view-model masks below, so the view model is read only
        // when it or one of its fields is dirty.
        if ((dirtyFlags & 0x67L) != 0) {


            // 0x61 is the full refresh, the view-model swap and the dualEnable flag.
            if ((dirtyFlags & 0x61L) != 0) {

                        // read ViewModel.dualEnable
                        viewModelDualEnable = null;
                    if (viewModel != null) {
                        // read ViewModel.dualEnable
                        viewModelDualEnable = viewModel.getDualEnable();
                    }
                    updateRegistration(0, viewModelDualEnable);


                    // A missing view model or field leaves the value null, and safeUnbox turns
                    // that into false, so the switch is set unchecked.
                    if (viewModelDualEnable != null) {
                        // read ViewModel.dualEnable.get()
                        viewModelDualEnableGet = viewModelDualEnable.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.dualEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnable = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDualEnableGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        // read ViewModel.listEnable
                        viewModelListEnable = null;
                    if (viewModel != null) {
                        // read ViewModel.listEnable
                        viewModelListEnable = viewModel.getListEnable();
                    }
                    updateRegistration(1, viewModelListEnable);


                    if (viewModelListEnable != null) {
                        // read ViewModel.listEnable.get()
                        viewModelListEnableGet = viewModelListEnable.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        // read ViewModel.connectSize
                        viewModelConnectSize = null;
                    if (viewModel != null) {
                        // read ViewModel.connectSize
                        viewModelConnectSize = viewModel.getConnectSize();
                    }
                    updateRegistration(2, viewModelConnectSize);


                    if (viewModelConnectSize != null) {
                        // read ViewModel.connectSize.get()
                        viewModelConnectSizeGet = viewModelConnectSize.get();
                    }
            }
        }
        // Example: if only listEnable was set, dirtyFlags is 0x2. This branch runs, and the text,
        // click, switch and navigation branches are skipped because 0x2 shares no bit with 0x64,
        // 0x40, 0x61 or 0x58.
        if ((dirtyFlags & 0x62L) != 0) {

                // One Boolean drives mboundView2, mboundView3 and rcyDevice. It is null when the
                // view model or field is missing, and goneUnless receives that null as is.
                com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView2, viewModelListEnableGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, viewModelListEnableGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.rcyDevice, viewModelListEnableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null connectSize value is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelConnectSizeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full refresh. mCallback276 never changes, and the handler and
            // view model are read when the click happens, not here.
            com.taltato.base.binding.BindingAdapter.onClick(this.personalisedSwitch, mCallback276);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalisedSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnable);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // rcyDevice also receives configurationChanged, which may be null, with a constant
            // false as the second argument.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rcyDevice, false, eventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // EventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // EventHandler
        com.taltato.elekid.dual.os.OSDualConnectActivity eventHandler = mEventHandler;
        // ViewModel
        com.taltato.elekid.dual.DualConnectViewModel viewModel = mViewModel;

        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // The click is dropped when no handler is set; a null view model is still passed on.
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onClickDualEnable(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dualEnable
        flag 1 (0x2L): viewModel.listEnable
        flag 2 (0x4L): viewModel.connectSize
        flag 3 (0x8L): eventHandler.configurationChanged
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
