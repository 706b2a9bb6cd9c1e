/*
 * Concrete row binding that maps the row's LinearLayout root and its HighlyAdaptableTextView, and
 * keeps them in step with the row's view model. Setters and observable-field callbacks mark
 * changes as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the object lock, re-registers the view model's text and selected fields, and applies
 * only the parts whose bits are set. A click on the text view goes through mCallback82 to
 * _internalCallbackOnClick, which hands the current view model to the activity's onClickType.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

public class DonphanEqualizerItemBindingImpl extends DonphanEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views mapped by id, so
     * mapBindings finds views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback82;

    public DonphanEqualizerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array mapBindings fills: index 0 is the root
        // LinearLayout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DonphanEqualizerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observable slots: slot 0 for viewModel.text and slot
        // 1 for viewModel.selected, matching onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Starts the first binding pass, so the click listener and size are applied even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough to refresh everything: 0x10 & 0x19 and 0x10 & 0x1a
                // are both nonzero, so the text and selected branches run as well as the one-time
                // branch.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so bindings count as pending until the first
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so callers can tell that
        // the variable was ignored.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.donphan.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is not in 0x19 or 0x1a, so a new handler alone changes no view; a click
            // reads mEventHandler when it happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // text and selected.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the slot numbers passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // ObservableField.set reports changes with BR._all, so this branch catches every set;
        // returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change that arrives while binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSelected = null;
        com.taltato.donphan.equalizer.EqualizerActivity eventHandler = mEventHandler;
        java.lang.String viewModelText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected1 = null;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText1 = null;

        // 0x1f covers every flag bit, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText1 = viewModel.getText();
                    }
                    // Replaces the listener in slot 0; passing null when there is no view model
                    // drops the old field's listener so it no longer triggers rebinds.
                    updateRegistration(0, viewModelText1);


                // If the view model or its field is null, viewModelText stays null and that null
                // is passed to the text view.
                if (viewModelText1 != null) {
                    // read viewModel.text.get()
                    viewModelText = viewModelText1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected1 = viewModel.getSelected();
                    }
                    // Slot 1 follows the same rule for the selected field.
                    updateRegistration(1, viewModelSelected1);


                if (viewModelSelected1 != null) {
                    // read viewModel.selected.get()
                    viewModelSelected = viewModelSelected1.get();
                }
            }
        }
        // The same selected value goes to both the row container and its text view, so the two
        // show one selection state.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelected);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelected);
        }
        // Only invalidateAll sets 0x10, so the click listener and the size value 12 are applied on
        // a full refresh, not on field changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback82);
            com.taltato.base.binding.BindingAdapter.adapterEqSize(this.mboundView1, 12);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
            // Content description mirrors the displayed text and is set only when the build SDK
            // reports level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelText);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at click time, so a handler or view model set after the last binding
        // pass is still the one used.
        com.taltato.donphan.equalizer.EqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click with no handler is dropped; the view model is passed as is, even when it is
        // null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            // sourceId is not examined because this binding registers one click callback.
            eventHandler.onClickType(viewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
