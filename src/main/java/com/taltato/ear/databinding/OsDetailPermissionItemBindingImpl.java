/*
 * Binds a PermissionItemViewModel's visible field to the visibility of a row's LinearLayout root,
 * and routes clicks on that root to a BluetoothDetailsFragment. The setters and the single field
 * callback record changes as bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits and updates the root. The icon, title and
 * summary views are only looked up here and receive no values. The click callback reads the event
 * handler and view model at click time.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class OsDetailPermissionItemBindingImpl extends OsDetailPermissionItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the icon, title and summary ids to array slots 1, 2 and 3, so mapBindings finds
        // them by id. The root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permission_icon, 1);
        sViewsWithIds.put(R.id.permission_title, 2);
        sViewsWithIds.put(R.id.permission_summary, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback57;

    public OsDetailPermissionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OsDetailPermissionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the one observed slot, viewModel.visible. The views
        // are passed as icon, summary, title from indices 1, 3, 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback57 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is in both masks in executeBindings, so it triggers the visibility
                // read and the click hookup.
                mDirtyFlags = 0x8L;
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
     * Returns false for unknown BR ids. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.BluetoothDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in neither mask (0xd, 0x8), so the new handler changes no view. It is used at the
     * next click.
     */
    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.BluetoothDetailsFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xd. The visible field is re-read from the new model and
     * re-registered, but the click hookup is not repeated.
     */
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) mark bit 0x1. Any other fieldId returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so changes made during the pass set fresh bits
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel viewModel1 = mViewModel;
        java.lang.Boolean viewModelVisibleGet = null;

        // Mask 0xd is 0x8, 0x4 and 0x1. After setViewModel, for example, the flags are 0x4 and 0x4
        // & 0xd is nonzero, so visible is re-read. Because 0x4 & 0x8 is zero, the onClick step is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel1 != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel1.getVisible();
                    }
                    // Observes the current visible field in slot 0; when it is null, the previous
                    // listener is dropped.
                    updateRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value may be null when the view model or its field is absent.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView0, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, mCallback57);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        // viewModel
        com.taltato.os.device.bluetooth.adapter.PermissionItemViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // A click with no handler set is ignored; the view model is passed even if it is null.
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickPermissionItem(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
