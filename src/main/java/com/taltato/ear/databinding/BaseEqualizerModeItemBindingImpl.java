/*
 * Binds one equalizer mode row: a LinearLayout root and a HighlyAdaptableTextView whose text,
 * selected state and click come from an EqualizerTypeViewModel and a SimpleEQFragment handler. The
 * setters and the two observable fields each set a bit in mDirtyFlags, and requestRebind schedules
 * executeBindings. That pass reads only the parts whose bits are set, re-registers observers and
 * pushes the values to the views. Clicks on the text view go through mCallback64 into
 * _internalCallbackOnClick, which forwards the current viewModel to the handler's onClickType.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class BaseEqualizerModeItemBindingImpl extends BaseEqualizerModeItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views with ids; only the
     * root and the text view are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    /**
     * Built once in the constructor and attached during a pass that has bit 0x10 set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public BaseEqualizerModeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BaseEqualizerModeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields: index 0 for viewModel.text and index 1 for
        // viewModel.selected. These indexes match updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        // All bits stay set until invalidateAll below replaces them with 0x10.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers a full pass because every mask in executeBindings includes
                // it. For example, 0x10 & 0x19 and 0x10 & 0x1a are both nonzero, so text,
                // selection and the click listener are all bound.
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
        // Ids come from BR. Any other id returns false, which tells the caller this layout has no
        // such variable.
        if (BR.eventHandler == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setEventHandler((com.taltato.earbase.equalizer.fragment.SimpleEQFragment) variable);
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
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.fragment.SimpleEQFragment EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4. The click path reads mEventHandler at
            // click time instead, so a new handler takes effect without a view update.
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's property listeners first, then requestRebind schedules the pass.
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
        switch (localFieldId) {
            case 0 :
                // The cast matches what updateRegistration(0, ...) registered; case 1 matches slot
                // 1.
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-field change (BR._all) marks the text dirty. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Same rule for selected, which sets bit 0x2.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set after this point belong to the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSelectedGet = null;
        com.taltato.earbase.equalizer.fragment.SimpleEQFragment eventHandler = mEventHandler;
        java.lang.String viewModelTextGet = null;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;

        // 0x1b is the union of the text mask 0x19 and the selected mask 0x1a, so this block is
        // skipped when only the handler bit 0x4 is set.
        if ((dirtyFlags & 0x1bL) != 0) {


                // Runs when text changed (0x1), the view model changed (0x8) or on a full pass
                // (0x10).
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getText();
                        }
                        // Called even with null so that slot 0 tracks only the current text field
                        // and drops any observer on an earlier one.
                        updateRegistration(0, viewModelText);

                        if (viewModelText != null) {
                            // read viewModel.text.get()
                            viewModelTextGet = viewModelText.get();
                        }
                }
                // Runs on bits 0x2, 0x8 or 0x10.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        // Slot 1 is re-pointed at the current selected field, or at nothing when
                        // it is null.
                        updateRegistration(1, viewModelSelected);

                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }
                }
        }
        // viewModelSelectedGet stays null when the view model or its field is null, and both
        // adapters receive that null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
        }
        // The listener is attached only on a full pass, such as the first bind or invalidateAll,
        // because mCallback64 never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback64);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            // The content description mirrors the text, so accessibility services read the same
            // string that is shown.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.earbase.equalizer.fragment.SimpleEQFragment eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // viewModel
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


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
