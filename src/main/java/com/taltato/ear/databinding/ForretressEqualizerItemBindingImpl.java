/*
 * Keeps one equalizer item row in step with its type view model and passes clicks on its text view
 * to the activity. Two ObservableFields are tracked: text in slot 0 with bit 0x1, and selected in
 * slot 1 with bit 0x2; a new handler sets 0x4, a new view model 0x8 and invalidateAll 0x10.
 * Setters and field callbacks OR bits into mDirtyFlags under the lock, and executeBindings takes
 * them, re-reads only the affected fields and applies the text, content description, selection
 * state and click listener. A click comes back through _internalCallbackOnClick, which hands the
 * current view model to the handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taltato.ear.BR;

public class ForretressEqualizerItemBindingImpl extends ForretressEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view here is found by binding tag, none by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback333;

    public ForretressEqualizerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the LinearLayout root, 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ForretressEqualizerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, text and selected, matching the slots used in updateRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback333 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings (0x1b, 0x19, 0x1a and 0x10), so the
                // first pass applies everything.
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
            setEventHandler((com.taltato.forretress.core.equalizer.EqualizerActivity) variable);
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
    public void setEventHandler(@Nullable com.taltato.forretress.core.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings, so this pass updates no view; clicks still
            // reach the new handler because the callback reads mEventHandler when it runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both value masks, so text and selected are both re-read from the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-object change (BR._all) marks the text dirty; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Same rule for the selected flag, which sets bit 0x2.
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
        // The bits are taken and cleared under the lock so changes during this pass start a new
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.forretress.core.equalizer.EqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        java.lang.Boolean viewModelSelectedGet = null;

        // Example: after selected.set(true) the bits are 0x2; 0x2 & 0x19 is 0, so the text is not
        // re-read, while 0x2 & 0x1a is 0x2, so selected is re-read and applied.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Moves the listener onto the current text field, or removes it when the model or
                // field is null.
                updateRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                updateRegistration(1, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The row and its text view receive the same selection value, which is null when the
            // model or field is missing.
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener depends on no variable, so it is attached only on the first pass or
            // after invalidateAll.
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback333);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The text and the accessibility description receive the same value, and both receive
            // null when the field is empty.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.forretress.core.equalizer.EqualizerActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;


        // sourceId is not checked because this binding has only one callback; a missing handler
        // drops the click, while a null view model is still passed to onClickType.
        if (eventHandler != null) {
            eventHandler.onClickType(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
