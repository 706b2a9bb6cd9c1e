/*
 * Connects three buttons to a HeaderViewModel and a BluetoothDetailsFragment used as the event
 * handler. Changes never touch the views directly: setters and field observers OR a bit into
 * mDirtyFlags and request a rebind. Then executeBindings takes and clears those bits, fetches the
 * four observable Booleans, re-registers observers on them, and pushes only the affected values to
 * the buttons. Each button's click listener holds a source id from 1 to 3, and
 * _internalCallbackOnClick uses that id to call the matching method on the current handler.
 */
package com.taltato.ear.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Acting as the Listener lets the three OnClickListener objects call back into this binding, each
 * one with its own integer id.
 */
public class OsAdvancedButtonsBindingLdrtlImpl extends OsAdvancedButtonsBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no nested binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // divider1 has no binding tag, so it is found by its id and placed at index 4 of the
        // mapped array.
        sViewsWithIds.put(R.id.divider1, 4);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback197;
    @Nullable
    private final android.view.View.OnClickListener mCallback195;
    @Nullable
    private final android.view.View.OnClickListener mCallback196;

    /**
     * mapBindings walks the root view and fills a five-element array, which the private
     * constructor then reads.
     */
    public OsAdvancedButtonsBindingLdrtlImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OsAdvancedButtonsBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count of 4 covers observable fields 0 to 3. Index 4 is the divider, and indices 1
        // and 2 fill leftButton and rightButton in the superclass.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // The binding tags were needed only to find these views, which are now held in fields, so
        // they are cleared.
        this.leftButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.rightButton.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback197 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // The ids 1, 2 and 3 determine which branch of _internalCallbackOnClick runs when the
        // button that carries the listener is clicked.
        mCallback195 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback196 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Starts with only the full-refresh bit set, so the first pass fills every view and wires
        // up the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here: 0x40 appears in every mask in
                // executeBindings, so all updates run. For example, 0x40 & 0x68 is nonzero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            // Stays true until executeBindings has zeroed the flags.
            synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    /**
     * Dispatches by BR id. An id other than eventHandler or viewModel returns false, and a
     * mistyped value throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    @Override
    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.BluetoothDetailsFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Click listeners read mEventHandler only when a click happens, so a new handler is
            // used right away.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every field mask includes 0x20, so replacing the view model refreshes all four
            // values and moves the observers to the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 3 are the ones passed to updateRegistration in executeBindings. It returns
     * true only when the change set a dirty bit, which triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisConnectEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnectVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDisConnectVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisConnectEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDisConnectEnable, int fieldId) {
        // BR._all is the id that ObservableField.set reports for a whole new value, and only that
        // sets 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above, but it sets 0x2 for connectEnable.
     */
    private boolean onChangeViewModelConnectEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConnectEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConnectVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisConnectVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDisConnectVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for a pending rebind. The flags and the two variables are copied into locals first,
     * so each pass works on one consistent snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the same lock means a change made after this
            // point triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        com.taltato.os.device.bluetooth.adapter.HeaderViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDisConnectEnable = null;
        java.lang.Boolean viewModelDisConnectVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelDisConnectVisible = null;
        boolean viewModelConnectEnableGet = false;
        java.lang.Boolean viewModelConnectVisibleGet = null;
        boolean viewModelDisConnectEnableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConnectVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConnectEnable = null;

        // 0x6f = 0x40 | 0x20 | 0x8 | 0x4 | 0x2 | 0x1. Only an event-handler change (0x10), whose
        // bit is outside this mask, skips the reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            // For example, when only disConnectEnable changed the flags are 0x1, which passes this
            // 0x61 test and fails the other three, so just this field is read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disConnectEnable
                        viewModelDisConnectEnable = viewModel.getDisConnectEnable();
                    }
                    // Moves the observer for local id 0 to the current field. Passing null when
                    // there is no view model drops the old observer.
                    updateRegistration(0, viewModelDisConnectEnable);


                    // read viewModel.disConnectEnable.get()
                    viewModelDisConnectEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisConnectEnable != null ? viewModelDisConnectEnable.get() : null);
            }
            // safeUnbox turns a null field or value into false, so connectEnable defaults to
            // disabled.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectEnable
                        viewModelConnectEnable = viewModel.getConnectEnable();
                    }
                    updateRegistration(1, viewModelConnectEnable);


                    // read viewModel.connectEnable.get()
                    viewModelConnectEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectEnable != null ? viewModelConnectEnable.get() : null);
            }
            // Visibility is kept as a nullable Boolean and handed on without unboxing.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectVisible
                        viewModelConnectVisible = viewModel.getConnectVisible();
                    }
                    updateRegistration(2, viewModelConnectVisible);


                    // read viewModel.connectVisible.get()
                    viewModelConnectVisibleGet = (viewModelConnectVisible != null) ? viewModelConnectVisible.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disConnectVisible
                        viewModelDisConnectVisible = viewModel.getDisConnectVisible();
                    }
                    updateRegistration(3, viewModelDisConnectVisible);


                    // read viewModel.disConnectVisible.get()
                    viewModelDisConnectVisibleGet = (viewModelDisConnectVisible != null) ? viewModelDisConnectVisible.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh. The listeners read the handler and view model each time
            // they fire, so they never need to be set again.
            com.taltato.base.binding.BindingAdapter.onClick(this.leftButton, mCallback195);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView3, mCallback197);
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback196);
        }
        // The middle button (mboundView3) follows connectEnable, and rightButton follows
        // disConnectEnable.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView3.setEnabled(viewModelConnectEnableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // This receives null when either the view model or its value is missing.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, viewModelConnectVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.rightButton.setEnabled(viewModelDisConnectEnableGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.rightButton, viewModelDisConnectVisibleGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        // viewModel
        com.taltato.os.device.bluetooth.adapter.HeaderViewModel viewModel = mViewModel;



        // Source id 1 belongs to leftButton and calls onClickForget, 2 belongs to rightButton and
        // calls onClickDisconnect, and 3 belongs to mboundView3 and calls onClickConnect.
        switch(sourceId) {
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // With no handler set, the click is ignored. Otherwise the view model is passed
                // along, even if it is null.
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickConnect(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickForget(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickDisconnect(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.disConnectEnable
        flag 1 (0x2L): viewModel.connectEnable
        flag 2 (0x4L): viewModel.connectVisible
        flag 3 (0x8L): viewModel.disConnectVisible
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
