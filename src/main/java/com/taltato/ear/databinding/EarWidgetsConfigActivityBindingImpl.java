/*
 * Binds the widget setup screen's layout to a view model and an event handler: it finds the views
 * once, then keeps the pairNewDevice view in step with viewModel.isEmptyDevice and sends its
 * clicks to the handler. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock and refreshes only
 * the views they cover. Clicks bypass the flags: the OnClickListener stub calls
 * _internalCallbackOnClick, which reads mEventHandler at the moment of the click. The constructor
 * runs invalidateAll, whose bit makes the first pass attach the click listener.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarWidgetsConfigActivityBindingImpl extends EarWidgetsConfigActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at these
        // indexes of the bindings array; 2, 3 and 4 follow the root at 0 and the bound
        // pairNewDevice at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_title, 2);
        sViewsWithIds.put(R.id.device_list, 3);
        sViewsWithIds.put(R.id.notice_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public EarWidgetsConfigActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 5 views, using sViewsWithIds for
        // id-only views and binding tags for the others.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EarWidgetsConfigActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding can register: only
        // viewModel.isEmptyDevice, as slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags that mapBindings used to find these views are cleared; setRootTag then
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.pairNewDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // This runs last, so the first executeBindings sees 0x8 and both attaches the click
        // listener and sets the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask tested in executeBindings (0xd
                // and 0x8) contains 0x8.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id leaves variableSet false, so the caller learns that the layout
        // declares no such variable.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.smart.widgets.config.EarWidgetsConfigActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.smart.widgets.config.EarWidgetsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.smart.widgets.config.EarWidgetsConfigActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x2 & 0xd is 0 and 0x2 & 0x8 is 0, so a new handler refreshes no view; clicks simply
            // read the new mEventHandler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.smart.widgets.config.EarWidgetsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in mask 0xd, so the next pass re-reads isEmptyDevice from the new view
            // model and moves the slot-0 registration onto it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyDevice((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyDevice(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmptyDevice, int fieldId) {
        // ObservableField.set notifies with BR._all; other ids are ignored and returning false
        // asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means bits set during this pass survive for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.smart.widgets.config.EarWidgetsConfigActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelIsEmptyDeviceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmptyDevice = null;
        com.taltato.smart.widgets.config.EarWidgetsViewModel viewModel = mViewModel;

        // 0xd covers bits 0x1, 0x4 and 0x8; for example, after setViewModel, 0x4 & 0xd = 0x4, so
        // the field is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmptyDevice
                    viewModelIsEmptyDevice = viewModel.isEmptyDevice();
                }
                // Registering even a null field removes the listener left on the previous view
                // model's field.
                updateRegistration(0, viewModelIsEmptyDevice);


                if (viewModelIsEmptyDevice != null) {
                    // read viewModel.isEmptyDevice.get()
                    viewModelIsEmptyDeviceGet = viewModelIsEmptyDevice.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.onClick(this.pairNewDevice, mCallback4);
        }
        // viewModelIsEmptyDeviceGet stays null when the view model or its field is null, and that
        // null is passed on unchanged.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.pairNewDevice, viewModelIsEmptyDeviceGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.smart.widgets.config.EarWidgetsConfigActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not checked because the only stub here is built with id 1; with a null
        // handler the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickAddNewDevice();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptyDevice
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
