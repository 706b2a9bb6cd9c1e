/*
 * Concrete binding for the widget config screen that keeps the pairNewDevice text view in step
 * with the view model and sends its clicks to the event handler. Setting either variable ORs a bit
 * into mDirtyFlags, announces the property and requests a rebind. A change to the observed
 * isEmptyDevice field sets its own bit through onFieldChange. executeBindings takes and clears the
 * flags under the lock, re-reads and re-registers isEmptyDevice, passes its value to goneUnless,
 * and attaches the click listener only after a full invalidation.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class NothingEarWidgetConfigActivityBindingImpl extends NothingEarWidgetConfigActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is pairNewDevice; neither has an id entry here, and the
        // constructor clears both of their tags.
        sViewsWithIds.put(R.id.select_title, 2);
        sViewsWithIds.put(R.id.device_list, 3);
        sViewsWithIds.put(R.id.notice_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor with this binding as listener and source id 1, so the same
     * listener object is reused on every rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NothingEarWidgetConfigActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are the root, pairNewDevice and the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NothingEarWidgetConfigActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the count of observed local fields: slot 0, the isEmptyDevice
        // ObservableField.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // pairNewDevice is the only non-root view that bindings write to, and its tag is cleared
        // here.
        this.pairNewDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // This call comes after mCallback19 is created because the first executeBindings pass
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the flag the mapping lists as null. Only this method sets it, so the
                // click listener is attached again only after a full invalidation.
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
        boolean variableSet = true;
        // The BR id selects the setter; a value of the wrong type for that id makes the cast throw
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.smart.widgets.nothing.NothingEarWidgetConfigActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.smart.widgets.config.EarWidgetsViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.smart.widgets.nothing.NothingEarWidgetConfigActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x2 is not part of the 0xd mask checked in executeBindings, because the click
            // callback reads mEventHandler at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.smart.widgets.config.EarWidgetsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0xd mask, so a new view model makes the next pass re-read
            // isEmptyDevice.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isEmptyDevice ObservableField registered in executeBindings
                // through updateRegistration(0, ...).
                return onChangeViewModelIsEmptyDevice((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyDevice(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEmptyDevice, int fieldId) {
        // Only a whole-object change (BR._all), such as a set on the ObservableField, sets bit
        // 0x1. Returning true asks the framework to rebind.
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
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits and lead to another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.smart.widgets.nothing.NothingEarWidgetConfigActivity eventHandler = mEventHandler;
        com.taltato.smart.widgets.config.EarWidgetsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEmptyDevice = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEmptyDevice = null;

        // 0xd combines 0x1 (field changed), 0x4 (view model replaced) and 0x8 (full invalidation).
        // For example, a change to the handler alone gives 0x2 & 0xd = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmptyDevice()
                    viewModelIsEmptyDevice = viewModel.isEmptyDevice();
                }
                // This runs even when viewModel or its field is null, so replacing or clearing the
                // view model drops the observation of the old field.
                updateRegistration(0, viewModelIsEmptyDevice);


                // A null view model or a null field leaves viewModelEmptyDevice null, and that
                // null is handed to goneUnless unchanged.
                if (viewModelIsEmptyDevice != null) {
                    // read viewModel.isEmptyDevice().get()
                    viewModelEmptyDevice = viewModelIsEmptyDevice.get();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation rather
        // than on every variable update.
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.pairNewDevice, mCallback19);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.pairNewDevice, viewModelEmptyDevice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read when the click happens, so one set after binding is still used, and
        // a click with no handler does nothing; sourceId is not checked.
        com.taltato.smart.widgets.nothing.NothingEarWidgetConfigActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickAddNewDevice();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptyDevice()
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
