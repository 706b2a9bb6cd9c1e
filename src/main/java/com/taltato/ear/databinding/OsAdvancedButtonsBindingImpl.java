/*
 * Binds a row of three buttons to a HeaderViewModel and a BluetoothDetailsFragment handler.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits under the lock, reads the view model's four Boolean
 * fields, moves its observers to them, and updates only the dirty parts of the buttons. Clicks go
 * through three OnClickListener objects that carry source ids 1 to 3 back into
 * _internalCallbackOnClick, which forwards them to whichever handler is set when the click
 * happens.
 */
package com.taltato.ear.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the callback Listener so that each click listener made in the constructor can call
 * back here with its integer source id.
 */
public class OsAdvancedButtonsBindingImpl extends OsAdvancedButtonsBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id divider1 into slot 4 of the array that mapBindings returns; slots
        // 0 to 3 come from the views the layout tags for binding.
        sViewsWithIds.put(R.id.divider1, 4);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    /**
     * Collects the five views of the inflated layout into one array, then hands that array to the
     * private constructor, which unpacks it.
     */
    public OsAdvancedButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OsAdvancedButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, which matches local ids
        // 0 to 3 in updateRegistration and onFieldChange. Slot 4 is the divider, and slots 1 and 2
        // are the left and right buttons.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that the layout used to locate these views, because the views are now
        // held in fields.
        this.leftButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.rightButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Source ids 1, 2 and 3 are the values _internalCallbackOnClick switches on. Which button
        // each id belongs to is fixed by which listener executeBindings attaches to which view.
        mCallback47 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh flag so that the first executeBindings reads every field and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone is enough: every mask tested in
                // executeBindings includes it, so all branches run (for example, 0x40 & 0x61 is
                // nonzero).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings, which zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    /**
     * Returns false for a variable id this layout does not declare. A value of the wrong type
     * fails at the cast with a ClassCastException.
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
            // Clicks read mEventHandler when they happen, so a new handler takes effect at once,
            // even before the rebind runs.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four field masks, so a new view model makes executeBindings read
            // every field again and move the observers to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed field registered under local id 0 to 3 changes. Returning true means
     * the binding was marked dirty, so a rebind follows; an unknown id returns false.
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
        // Only a whole-value change (BR._all, which ObservableField.set reports) sets bit 0x1; any
        // other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, for connectEnable and bit 0x2.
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
     * Runs when a rebind is requested. It works from a snapshot of the flags and of the two
     * variables, so changes that arrive during the pass start a fresh batch instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a flag set by another thread after this
            // point causes a new pass rather than being cleared unseen.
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

        // 0x6f is the four field bits plus the view-model and full-refresh bits (0x40 | 0x20 |
        // 0xf). A change to the event handler alone (0x10) skips all of these reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 is full refresh, view model and disConnectEnable. For example, after
            // setViewModel the flags are 0x20, and 0x20 & 0x61 is nonzero, so this field is read
            // again.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disConnectEnable
                        viewModelDisConnectEnable = viewModel.getDisConnectEnable();
                    }
                    // Registers an observer on the current field under local id 0 and replaces any
                    // earlier one. With no view model it passes null, which removes the observer.
                    updateRegistration(0, viewModelDisConnectEnable);


                    // read viewModel.disConnectEnable.get()
                    viewModelDisConnectEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisConnectEnable != null ? viewModelDisConnectEnable.get() : null);
            }
            // Same pattern for connectEnable. A null field or a null value unboxes to false, which
            // leaves the button disabled.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectEnable
                        viewModelConnectEnable = viewModel.getConnectEnable();
                    }
                    updateRegistration(1, viewModelConnectEnable);


                    // read viewModel.connectEnable.get()
                    viewModelConnectEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectEnable != null ? viewModelConnectEnable.get() : null);
            }
            // The visibility values stay as nullable Boolean, unlike the enable values, and are
            // passed on unchanged.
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

            // Listeners are attached only on a full refresh. They never need replacing, because
            // each one reads the current handler and view model at click time.
            com.taltato.base.binding.BindingAdapter.onClick(this.leftButton, mCallback47);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView3, mCallback49);
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback48);
        }
        // connectEnable sets whether the middle button (mboundView3) is enabled; disConnectEnable
        // does the same for rightButton below.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView3.setEnabled(viewModelConnectEnableGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The Boolean is null when there is no view model or no value, and goneUnless receives
            // it as is.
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



        // Maps a source id to a handler call: 1 (leftButton) goes to onClickForget, 2
        // (rightButton) to onClickDisconnect, and 3 (mboundView3) to onClickConnect.
        switch(sourceId) {
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // A click with no handler set does nothing. The view model is passed even when it
                // is null.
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
