/*
 * Binds one equalizer type row. The model's text field sets the row text and its content
 * description, and its selected field sets the selected state of both the row layout and the text
 * view. A click on the text view calls the handler's onClickType with the current model. Setters
 * and field callbacks only OR bits into mDirtyFlags under the lock and request a rebind, and
 * executeBindings later takes and clears the flags and updates only the views whose masks match.
 * Registration slots 0 and 1 watch the text and selected fields, so onFieldChange maps
 * localFieldId back to the matching bit.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

/**
 * Dirty bits: 0x1 text changed, 0x2 selected changed, 0x4 handler replaced, 0x8 view model
 * replaced, 0x10 full rebind.
 */
public class EarOneEqualizerItemBindingImpl extends EarOneEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because this row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is looked up by id; both bound views are found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives text, content description, selected state, the click listener and the adapterEqSize
     * call.
     */
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The public entry point maps the views first, and the private constructor then reads the
     * array by index.
     */
    public EarOneEqualizerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the row layout at index 0 and its text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EarOneEqualizerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are tracked, the text and selected fields of the model.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed for mapBindings to find the views, so they are cleared once
        // the views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups on that view find this instance.
        setRootTag(root);
        // listeners
        mCallback83 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs last so the views and mCallback83 exist before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 still satisfies masks 0x1b, 0x19 and 0x1a, since each includes
                // it.
                mDirtyFlags = 0x10L;
        }
        // Schedules a pass rather than binding at once, so several changes in a row collapse into
        // one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4, which no mask in executeBindings reads; after
            // setEventHandler alone this still returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than eventHandler and viewModel return false so the caller can tell the
        // variable is not in this layout; a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.one.equalizer.EqualizerActivity) variable);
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
    public void setEventHandler(@Nullable com.taltato.ear.one.equalizer.EqualizerActivity EventHandler) {
        // The field is written before the flag, so a pass triggered by the flag already sees the
        // new handler.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is in no mask of the binding pass; the click reads the current handler when
            // it fires, so no view update is needed.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding about the change, separately from the view update.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        // Replacing the model also moves the field registrations on the next pass, since slots 0
        // and 1 are re-registered there.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the text and selected masks, so a new model refreshes both.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding request a rebind; an unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object change of the field triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the text handler but raises 0x2, which only the selected mask 0x1a reads.
     */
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
        // Taking and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets bits for the following pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a null model or null field binds null values to the views
        // instead of keeping the old ones.
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        com.taltato.ear.one.equalizer.EqualizerActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;

        // Mask 0x1b covers every bit that can require a read from the view model.
        if ((dirtyFlags & 0x1bL) != 0) {




            // Mask 0x19: text changed, model replaced or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                    // With no model, viewModelText stays null and the registration call drops the
                    // old listener on slot 0.
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    // Slot 0 watches the text field; null unregisters it.
                    updateRegistration(0, viewModelText);

                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
            // For example, a selected change alone raises 0x2, which matches 0x1a but not 0x19, so
            // the text is neither re-read nor rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                // Slot 1 watches the selected field.
                updateRegistration(1, viewModelSelected);

                // The read happens only when the field exists, so the selected value passed on may
                // be null.
                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
        }
        // For example, setViewModel raises 0x8, which matches both 0x1a and 0x19, so selected
        // state and text are rewritten, while the 0x10 block is skipped and the click listener is
        // not set again.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The selected value may be null when the model or field is null.
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener and the size of 12 are constant, so they are applied only on a
            // full rebind.
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback83);
            com.taltato.base.binding.BindingAdapter.adapterEqSize(this.mboundView1, 12);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same text is used as the content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            // Text and content description both receive the same value, null included.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
        }
    }
    /**
     * sourceId is not checked because this layout creates only one callback; handler and model are
     * read when the click fires, so later setters take effect without a rebind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.taltato.ear.one.equalizer.EqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        boolean eventHandlerJavaLangObjectNull = false;



        // A click with no handler set is dropped; the view model is passed through even if null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onClickType(viewModel);
        }
    }
}
