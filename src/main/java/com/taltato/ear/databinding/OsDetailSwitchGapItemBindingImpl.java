/*
 * Binds one switch row that has a gap to a SwitchItemGapViewModel and a BluetoothDetailsFragment
 * handler. Six observable fields of the view model drive the row's visibility, enabled state,
 * switch state, title and summary, and two click areas forward taps to the handler. Setters and
 * field-change callbacks only set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * The click listeners read the current view model and handler at tap time, so they pick up later
 * setter calls without a rebind.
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

public class OsDetailSwitchGapItemBindingImpl extends OsDetailSwitchGapItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout includes no other layouts and has no id-only views to map,
     * so mapBindings finds every bound view by its tag.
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
     * Content area, enabled with viewModel.enable, that sends click source 1 to the handler.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Click area that sends source 2; its enabled state is never bound, unlike mboundView1.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Switch whose checked and enabled states follow viewModel.checked and viewModel.enable.
     */
    @NonNull
    private final Switch mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback135;
    /**
     * Both listeners route clicks back to _internalCallbackOnClick with their source id: this one
     * with 1, the one above with 2.
     */
    private final android.view.View.OnClickListener mCallback134;

    public OsDetailSwitchGapItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bound views are collected into an array indexed by their binding tags: 0 root, 1
        // content area, 2 title, 3 summary, 4 click area, 5 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OsDetailSwitchGapItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields this binding watches, matching the six cases
        // of onFieldChange; bindings 3 and 2 become the base class's summary and title.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Switch) bindings[5];
        this.mboundView5.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that bind() on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback135 = new OnClickListener(this, 2);
        // The listeners must exist before invalidateAll, because the first pass attaches them to
        // the click areas under flag 0x100.
        mCallback134 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all pending flags with 0x100 alone. Every mask tested in executeBindings contains
     * that bit, so the next pass re-reads every field and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit from a setter, a field change or invalidateAll is still waiting for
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
     * Routes a variable by its BR id to the typed setter. Any other id returns false and changes
     * nothing, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.bluetooth.BluetoothDetailsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which no view update tests, so a new handler changes nothing on screen; the
     * click listeners simply read mEventHandler on the next tap.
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
     * Sets bit 0x80, which is in every field mask, so the next pass re-reads all six observable
     * fields of the new view model and moves their change listeners onto them.
     */
    public void setViewModel(@Nullable com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps the local field id given to updateRegistration back to its view-model field: 0 checked,
     * 1 title, 2 visible, 3 summary, 4 summaryVisible, 5 enable. Unknown ids return false.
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
     * Only a whole-value change (BR._all, which ObservableField.set sends) marks bit 0x1 and
     * returns true; any other property id is ignored. The five handlers below do the same with
     * bits 0x2, 0x4, 0x8, 0x10 and 0x20.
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
     * Works in two phases: it first reads the view-model fields whose bits are set, then writes
     * the views under the same masks. Each mask is the field's own bit plus 0x80 (new view model)
     * and 0x100 (full invalidate). For example, if only the title field changed, the flags are
     * 0x2, so only the 0x182 read and the title setText run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel viewModel = mViewModel;
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelSummaryGet = null;
        java.lang.Boolean viewModelSummaryVisibleJavaLangObjectNull = null;
        java.lang.Boolean viewModelVisibleJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSummary = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSummaryVisible = null;
        boolean viewModelEnableGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnable = null;
        java.lang.String viewModelTitleGet = null;

        // 0x1bf covers every field bit plus 0x80 and 0x100 and leaves out only 0x40, so a pass
        // caused by setEventHandler alone reads nothing.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    // Registering even a null field moves the listener for local id 0 onto the
                    // current field, or drops it, so changes from a replaced view model stop
                    // reaching this binding.
                    updateRegistration(0, viewModelChecked);


                    // safeUnbox turns a null Boolean into false, so a missing view model or value
                    // leaves the switch unchecked.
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


                    // visible stays boxed, so a null here is passed unchanged to goneUnless.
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


                    // A null enable value unboxes to false, which disables the content area, the
                    // switch and both texts.
                    if (viewModelEnable != null) {
                        // read viewModel.enable.get()
                        viewModelEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnable.get());
                    }
            }
        }
        // Only the root layout takes viewModel.visible; the summary has its own visibility flag
        // below.
        if ((dirtyFlags & 0x184L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView0, viewModelVisibleJavaLangObjectNull);
        }
        // enable reaches mboundView1, the switch and both texts, but the enabled state of the root
        // and mboundView4 is left untouched.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView1.setEnabled(viewModelEnableGet);
            this.mboundView5.setEnabled(viewModelEnableGet);
            this.summary.setEnabled(viewModelEnableGet);
            this.title.setEnabled(viewModelEnableGet);
        }
        // Click listeners are attached only on a full invalidate. They are final and read the
        // handler at tap time, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback134);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView4, mCallback135);
        }
        // The checked value is false whenever the field or its value was null.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelCheckedGet);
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
        // Source 1 comes from mboundView1 and calls onClickSwitchGapContent, and source 2 comes
        // from mboundView4 and calls onClickSwitchGapSwitch. Both pass the clicked view and the
        // current view model, which may be null.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // With no handler set, the click is ignored.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickSwitchGapContent(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // viewModel
                com.taltato.os.device.bluetooth.adapter.SwitchItemGapViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.os.device.bluetooth.BluetoothDetailsFragment eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // As with source 1, nothing happens until a handler is set.
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickSwitchGapSwitch(callbackArg_0, viewModel);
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
