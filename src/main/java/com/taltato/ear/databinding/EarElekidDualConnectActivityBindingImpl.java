/*
 * Binds the dual-connect screen. The view model's observable dualEnable checks the switch, its
 * listEnable shows or hides the device list, and a click on the click view reaches the event
 * handler with the current model. Bit 0x1 marks dualEnable, 0x2 listEnable, 0x4 the handler, 0x8
 * the model and 0x10 a full invalidate. Setters and field callbacks set bits and request a rebind,
 * and executeBindings consumes the whole mask in one locked swap.
 */
package com.taltato.ear.databinding;
import com.taltato.ear.R;
import com.taltato.ear.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class EarElekidDualConnectActivityBindingImpl extends EarElekidDualConnectActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expressions get slots 4 and 5. They are only passed on to
        // the base class and never get their tags cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_dual_enable, 4);
        sViewsWithIds.put(R.id.tv_dual_connect, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EarElekidDualConnectActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: 0 is the root, 1 to 3 are the views with expressions and 4 to 5 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EarElekidDualConnectActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable field count and matches local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.cbDualConnect.setTag(null);
        this.cbDualConnectClick.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcyDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because only the first pass, carrying 0x10, attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.dual.DualConnectActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.elekid.dual.DualConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4, which no view block tests. The handler is only read at click time in
     * _internalCallbackOnClick.
     */
    public void setEventHandler(@Nullable com.taltato.elekid.dual.DualConnectActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.elekid.dual.DualConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDualEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelListEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for a whole-value change (BR._all), and true asks the base class to rebind.
     * The listEnable handler below does the same with 0x2.
     */
    private boolean onChangeViewModelDualEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDualEnable, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The copy and the reset happen under one lock, so bits set during this pass wait for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.elekid.dual.DualConnectViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDualEnable = null;
        java.lang.Boolean viewModelDualEnableGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelListEnable = null;
        java.lang.Boolean viewModelListEnableGet = null;

        // 0x1b joins both field bits with 0x8 and 0x10 and leaves out the handler bit. Example:
        // listEnable changes, so the mask is 0x2. 0x2 & 0x19 is zero, so the switch is not
        // touched. 0x2 & 0x1a re-reads listEnable and updates the list.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dualEnable
                        viewModelDualEnable = viewModel.getDualEnable();
                    }
                    // Registration follows the current model even when the observable is null, so
                    // an old model's field stops driving the switch.
                    updateRegistration(0, viewModelDualEnable);


                    if (viewModelDualEnable != null) {
                        // read viewModel.dualEnable.get()
                        viewModelDualEnableGet = viewModelDualEnable.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dualEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDualEnableGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listEnable
                        viewModelListEnable = viewModel.getListEnable();
                    }
                    updateRegistration(1, viewModelListEnable);


                    if (viewModelListEnable != null) {
                        // read viewModel.listEnable.get()
                        viewModelListEnableGet = viewModelListEnable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbDualConnect, androidxDatabindingViewDataBindingSafeUnboxViewModelDualEnableGet);
        }
        // The listener never changes, so it is attached only on a full invalidate. A later
        // setViewModel or setEventHandler leaves it in place.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.onClick(this.cbDualConnectClick, mCallback1);
        }
        // goneUnless receives the boxed Boolean, which stays null when the model or its field is
        // missing.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.rcyDevice, viewModelListEnableGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.elekid.dual.DualConnectActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.elekid.dual.DualConnectViewModel viewModel = mViewModel;



        // Tested on the local copy taken above. Without a handler the click is dropped, and
        // sourceId is not consulted because mCallback1 is the only callback.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickDualEnable(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dualEnable
        flag 1 (0x2L): viewModel.listEnable
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
