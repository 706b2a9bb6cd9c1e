/*
 * Concrete binding for one control-dialog row with a radio button, a text view and three
 * checkboxes inside a LinearLayout. Setters and observable-field changes raise bits in mDirtyFlags
 * and request a rebind; executeBindings then copies and clears the bits, reads only the view-model
 * fields whose bits are set, re-registers observers on them and updates just the matching views.
 * Clicks on the radio button and checkboxes reach _internalCallbackOnClick through four callback
 * objects, each carrying a source id, and are forwarded to the event handler with both models. The
 * flag mapping at the end lists which bit stands for which source.
 */
package com.taltato.ear.databinding;
import com.taltato.ear.R;
import com.taltato.ear.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Implements the callback listener interface so the four click callbacks can route clicks back
 * here by source id.
 */
@SuppressWarnings("unchecked")
public class DonphanControlDialogItemBindingImpl extends DonphanControlDialogItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so the six mapped slots are exactly the views that carry expressions
     * or listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1: checked state comes from viewModel.selected, and clicks go through mCallback1.
     */
    @NonNull
    private final android.widget.RadioButton mboundView1;
    /**
     * Slot 2: shows viewModel.operationName.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slots 3 to 5 are checkboxes whose checked state, visibility and click callbacks are all set
     * in executeBindings.
     */
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.CheckBox mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The four callbacks are created once in the constructor with source ids 1 to 4, and they are
     * attached only when bit 0x200 is set, which only invalidateAll does.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public DonphanControlDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each view field; the 6 passed to super below is a separate count, the
        // observable-field slots 0 to 5 used by updateRegistration.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DonphanControlDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        // Runs last so the callbacks exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone stands for everything: every mask in executeBindings includes 0x200,
                // so this one bit makes the next pass read all six fields and attach the click
                // listeners, replacing the all-ones start value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit waits, including 0x40 or 0x100, which update no view but are still
     * cleared by executeBindings.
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
     * Dispatches by BR id to the typed setters; an unknown id returns false, and a value of the
     * wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.itemViewModel == variableId) {
            setItemViewModel((com.taltato.earbase.control.ControlItemViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlOperationViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.control.ControlOperationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x40; no mask in executeBindings tests it, so the rebind only clears flags and
     * the new item model is seen on the next click.
     */
    public void setItemViewModel(@Nullable com.taltato.earbase.control.ControlItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every view mask, so a new view model rereads all six fields and moves each
     * observer registration to the new model's fields.
     */
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlOperationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is tested by no view mask; the handler takes effect on the next click, and null
     * makes clicks do nothing.
     */
    public void setEventHandler(@Nullable com.taltato.donphan.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, 0 to 5, so the cases line up with the
     * registration order in executeBindings, and each one sets its bit, 0x1 to 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOperationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTransSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNoiseCancellationSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOffSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelNoiseControlVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that id marks the bit;
        // returning true has the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOperationName(androidx.databinding.ObservableField<java.lang.String> ViewModelOperationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTransSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoiseCancellationSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNoiseCancellationSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOffSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelOffSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoiseControlVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNoiseControlVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch below works with the same model.
        com.taltato.earbase.control.ControlOperationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        java.lang.Boolean viewModelSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        java.lang.String viewModelOperationNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTransSelected = null;
        java.lang.Boolean viewModelTransSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNoiseCancellationSelected = null;
        java.lang.Boolean viewModelNoiseCancellationSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelOffSelected = null;
        java.lang.Boolean viewModelOffSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNoiseControlVisible = null;
        java.lang.Boolean viewModelNoiseControlVisibleGet = null;
        // Stays 0 unless its branch runs; it is applied to the views only under the same mask, so
        // the default is never written.
        int viewModelNoiseControlVisibleViewVISIBLEViewGONE = 0;

        // 0x2bf is bits 0 to 5 plus viewModel (0x80) and invalidate (0x200); a change to only
        // itemViewModel or eventHandler skips every read.
        if ((dirtyFlags & 0x2bfL) != 0) {
            // Each block tests its own field bit plus 0x80 and 0x200. With viewModel null the
            // field stays null, updateRegistration(0, null) drops the old observer, and the radio
            // button later gets safeUnbox(null), which is false.
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                updateRegistration(0, viewModelSelected);
                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (viewModel != null) {
                    // read viewModel.operationName
                    viewModelOperationName = viewModel.getOperationName();
                }
                updateRegistration(1, viewModelOperationName);
                if (viewModelOperationName != null) {
                    viewModelOperationNameGet = viewModelOperationName.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transSelected
                    viewModelTransSelected = viewModel.getTransSelected();
                }
                updateRegistration(2, viewModelTransSelected);
                if (viewModelTransSelected != null) {
                    viewModelTransSelectedGet = viewModelTransSelected.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noiseCancellationSelected
                    viewModelNoiseCancellationSelected = viewModel.getNoiseCancellationSelected();
                }
                updateRegistration(3, viewModelNoiseCancellationSelected);
                if (viewModelNoiseCancellationSelected != null) {
                    viewModelNoiseCancellationSelectedGet = viewModelNoiseCancellationSelected.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                if (viewModel != null) {
                    // read viewModel.offSelected
                    viewModelOffSelected = viewModel.getOffSelected();
                }
                updateRegistration(4, viewModelOffSelected);
                if (viewModelOffSelected != null) {
                    viewModelOffSelectedGet = viewModelOffSelected.get();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noiseControlVisible
                    viewModelNoiseControlVisible = viewModel.getNoiseControlVisible();
                }
                updateRegistration(5, viewModelNoiseControlVisible);
                if (viewModelNoiseControlVisible != null) {
                    viewModelNoiseControlVisibleGet = viewModelNoiseControlVisible.get();
                }
            }
            // Example: if noiseControlVisible holds false or null, safeUnbox gives false and all
            // three checkboxes get View.GONE; true gives View.VISIBLE.
            if ((dirtyFlags & 0x2a0L) != 0) {
                viewModelNoiseControlVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoiseControlVisibleGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on a full invalidate, since the callback objects never
            // change.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
        // Each view update reuses the mask of its read above, so a view is never written from a
        // local that was skipped and left null.
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGet));
        }
        if ((dirtyFlags & 0x282L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOperationNameGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidx.databinding.ViewDataBinding.safeUnbox(viewModelTransSelectedGet));
        }
        if ((dirtyFlags & 0x288L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoiseCancellationSelectedGet));
        }
        if ((dirtyFlags & 0x290L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, androidx.databinding.ViewDataBinding.safeUnbox(viewModelOffSelectedGet));
        }
        // One visibility value drives all three checkboxes together; the radio button and the text
        // keep their visibility.
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.mboundView3.setVisibility(viewModelNoiseControlVisibleViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelNoiseControlVisibleViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelNoiseControlVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, not bind time, so the handler gets the current models
        // even if they changed after the last pass.
        com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.earbase.control.ControlOperationViewModel viewModel = mViewModel;
        com.taltato.earbase.control.ControlItemViewModel itemViewModel = mItemViewModel;
        // With no handler the click is dropped; otherwise the models are passed as they are,
        // possibly null.
        if (eventHandler == null) {
            return;
        }
        // Source ids match the callbacks: 1 is the radio button, and 2 to 4 are the checkboxes in
        // slots 3, 4 and 5. For example, tapping slot 4 fires mCallback3, which calls
        // onClickNoiseCancellation.
        switch(sourceId) {
            case 1: {
                eventHandler.onSelectedOperation(viewModel, itemViewModel);
                break;
            }
            case 2: {
                eventHandler.onClickTransparency(viewModel, itemViewModel);
                break;
            }
            case 3: {
                eventHandler.onClickNoiseCancellation(viewModel, itemViewModel);
                break;
            }
            case 4: {
                eventHandler.onClickOff(viewModel, itemViewModel);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.operationName
        flag 2 (0x4L): viewModel.transSelected
        flag 3 (0x8L): viewModel.noiseCancellationSelected
        flag 4 (0x10L): viewModel.offSelected
        flag 5 (0x20L): viewModel.noiseControlVisible
        flag 6 (0x40L): itemViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): eventHandler
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
