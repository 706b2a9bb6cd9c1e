/*
 * Binds one equalizer-type row. The text view shows the view model's text, the row and the text
 * view both follow its selected flag, and a click on the text view goes to the event handler's
 * onClickType with the current view model. Setters and observed-field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and refreshes
 * only the views whose bits are set.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class EarTwosEqualizerItemBindingImpl extends EarTwosEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 text field changed, 0x2 selected field changed, 0x4 event handler set, 0x8 view
     * model set, 0x10 full refresh. All access happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    /**
     * Click listener with source id 1; it calls _internalCallbackOnClick, which forwards to the
     * event handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback247;

    public EarTwosEqualizerItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 2 views into the bindings array: index 0 is the root
        // LinearLayout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EarTwosEqualizerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the text ObservableField and 1 is the selected one.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback247 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first binding pass sets up all views, including the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x10 alone matches every mask in
                // executeBindings.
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
        // Returns false for any variable id this layout does not declare, leaving the value unset.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.equalizer.EqualizerActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.twos.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, so setting the handler redraws nothing;
            // the click callback reads the field directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 makes the next pass read both text and selected again from the new view model.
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
        // Only a whole-field notification (BR._all), which ObservableField.set sends, marks bit
        // 0x1. Returning true reports the change to the base class.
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
            // Snapshots and clears the flags in one locked step, so changes made during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.twos.equalizer.EqualizerActivity eventHandler = mEventHandler;
        java.lang.String viewModelTextGet = null;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSelectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;

        // 0x1b covers text, selected, view model and full refresh; a pass triggered only by the
        // handler bit 0x4 skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {



                // Example: setViewModel sets 0x8, and 0x8 & 0x19 is nonzero, so the text field is
                // fetched again and re-registered as local field 0. A null view model or null
                // field leaves the text null.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getText();
                        }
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
        // When the view model or its selected field is null, a null Boolean is passed to
        // viewSelected.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
        }
        // The click listener and size setup run only on a full refresh (0x10), not on later
        // view-model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback247);
            com.taltato.base.binding.BindingAdapter.adapterEqSize(this.mboundView1, 12);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The content description mirrors the text; both are null when no view model or text
            // field is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.ear.twos.equalizer.EqualizerActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The view model is passed even when it is null; only a missing handler drops the click.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onClickType(viewModel);
        }
    }
}
