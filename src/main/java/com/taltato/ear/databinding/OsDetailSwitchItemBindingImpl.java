/*
 * Binds one switch row to a SwitchItemViewModel and a BluetoothDetailsFragment handler. Six
 * observable fields drive the row's visibility, enabled state, switch state, title and summary,
 * and a click on the root layout goes to the handler. Setters and field-change callbacks set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * those bits and touches only the views they cover. The click listener reads the view model and
 * handler at tap time.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.generated.callback.OnClickListener;

public class OsDetailSwitchItemBindingImpl extends OsDetailSwitchItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because there are no included layouts and no id-only views, so every bound
     * view is found by its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Switch whose checked and enabled states follow viewModel.checked and viewModel.enable; the
     * root layout above carries the visibility, an enabled state and the click.
     */
    @NonNull
    private final Switch mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback30;

    public OsDetailSwitchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are collected by tag: 0 root layout, 1 title, 2 summary, 3 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OsDetailSwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observable local fields, matching the six cases of onFieldChange;
        // bindings 2 and 1 become the base class's summary and title.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that bind() on that view can find it.
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        // Runs after mCallback30 is built, because the first pass attaches that listener to the
        // root under flag 0x100.
        invalidateAll();
    }

    /**
     * Sets flag 0x100 alone. Every mask in executeBindings includes it, so the next pass re-reads
     * all fields and reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit from a setter, a field change or invalidateAll still waits for
     * executeBindings.
     */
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
     * Routes a variable by BR id to its typed setter. An unknown id returns false with no change,
     * and a wrongly typed value throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.BluetoothDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is tested by no view update, so replacing the handler changes nothing on screen;
     * the listener reads mEventHandler when tapped.
     */
    public void setEventHandler(@Nullable com.taltato.os.device.bluetooth.BluetoothDetailsFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every field mask, so the next pass re-reads all six fields of the new view
     * model and re-registers their listeners.
     */
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 5 are checked, title, visible, summary, summaryVisible and enable, in that
     * order; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSummaryVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, the one ObservableField.set sends, marks bit 0x1; other
     * property ids return false. The handlers below follow the same rule for bits 0x2 to 0x20.
     */
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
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
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSummaryVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the fields whose bits are set, then writes the views under the same masks, each being
     * the field's bit plus 0x80 and 0x100. For example, with flags 0x88 (new view model plus a
     * summary change), the 0x80 bit alone already makes every mask match, so all six fields are
     * read and every field-driven view is written, but the click listener is not reattached
     * because 0x100 is clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a change made during this pass as a fresh bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel viewModel = mViewModel;
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelSummaryGet = null;
        java.lang.Boolean viewModelSummaryVisibleJavaLangObjectNull = null;
        java.lang.Boolean viewModelVisibleJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSummaryVisible = null;
        boolean viewModelEnableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnable = null;
        java.lang.String viewModelTitleGet = null;

        // 0x1bf leaves out only 0x40, so a pass triggered by setEventHandler alone skips every
        // read.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    // A null field still goes through updateRegistration, which drops the listener
                    // for local id 0 instead of leaving it on an old field.
                    updateRegistration(0, viewModelChecked);


                    // safeUnbox gives false for a null Boolean, so the switch shows unchecked
                    // without a value.
                    if (viewModelChecked != null) {
                        // read viewModel.checked.get()
                        viewModelCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChecked.get());
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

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
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateRegistration(2, viewModelVisible);


                    // Kept boxed, so null reaches goneUnless unchanged.
                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleJavaLangObjectNull = viewModelVisible.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSummary = viewModel.getSummary();
                    }
                    updateRegistration(3, viewModelSummary);


                    if (viewModelSummary != null) {
                        // read viewModel.summary.get()
                        viewModelSummaryGet = viewModelSummary.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summaryVisible
                        viewModelSummaryVisible = viewModel.getSummaryVisible();
                    }
                    updateRegistration(4, viewModelSummaryVisible);


                    if (viewModelSummaryVisible != null) {
                        // read viewModel.summaryVisible.get()
                        viewModelSummaryVisibleJavaLangObjectNull = viewModelSummaryVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        viewModelEnable = viewModel.getEnable();
                    }
                    updateRegistration(5, viewModelEnable);


                    // A null enable value unboxes to false and disables the root, the switch and
                    // both texts.
                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnable.get());
                    }
            }
        }
        // Here enable also reaches the root layout that carries the click listener.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView0.setEnabled(viewModelEnableGet);
            this.mboundView3.setEnabled(viewModelEnableGet);
            this.summary.setEnabled(viewModelEnableGet);
            this.title.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView0, viewModelVisibleJavaLangObjectNull);
        }
        // Attached only on a full invalidate; because the listener reads the handler when tapped,
        // later setter calls need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, mCallback30);
        }
        // The checked value is false when the field or its value was null.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelCheckedGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelSummaryGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.summary, viewModelSummaryVisibleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source 1 exists, sent by mCallback30 on the root; it passes the clicked view and
        // the current view model, which may be null.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.taltato.os.device.bluetooth.adapter.SwitchItemViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // With no handler set, the click is ignored.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickSwitchItem(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel.summary
        flag 4 (0x10L): viewModel.summaryVisible
        flag 5 (0x20L): viewModel.enable
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
