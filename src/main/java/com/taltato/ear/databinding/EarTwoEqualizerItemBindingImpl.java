/*
 * Shows an equalizer type's text and selected state in a row and forwards taps to the activity.
 * `mDirtyFlags` uses 0x1 for a text field change, 0x2 for a selected field change, 0x4 for a
 * handler change, 0x8 for a view model change and 0x10 for full invalidation. None of the masks
 * tested in `executeBindings` (0x1b, 0x19, 0x1a, 0x10) contains 0x4, so a new handler schedules a
 * pass that updates no view. The click listener picks up the current handler at tap time instead:
 * `mCallback105`, created with id 1, calls `_internalCallbackOnClick`, which passes the current
 * view model to `onClickType`.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

public class EarTwoEqualizerItemBindingImpl extends EarTwoEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, `mapBindings` finds both views only by binding tags: slot 0 is the row
        // root and slot 1 is the text view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Carries the text, content description, click listener, size adjustment and selected state.
     * The row root shares only the selected state.
     */
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    /**
     * Starts with every bit set, but the constructor's `invalidateAll` call immediately narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1L;

    public EarTwoEqualizerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EarTwoEqualizerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback105 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // The listener is created before this call so that the first 0x10 pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setEventHandler((com.taltato.ear.two.equalizer.EqualizerActivity) variable);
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
    public void setEventHandler(@Nullable com.taltato.ear.two.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No binding block tests 0x4, so this bit only keeps `hasPendingBindings` true until
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model re-reads its text and its selected
            // field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text field and slot 1 the selected field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-value change (`BR._all`) marks the text bit and reports that a rebind is
        // needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Same rule for the selected field, which sets bit 0x2.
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
            // Clearing under the lock means changes made during this pass set fresh bits rather
            // than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        com.taltato.ear.two.equalizer.EqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSelectedGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;

        // 0x1b is 0x10|0x8|0x2|0x1, the union of both read masks below, so the reads are skipped
        // entirely when no source changed.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: flags of 0x1 make 0x1 & 0x19 nonzero, so the text is re-read, while 0x1 &
            // 0x1a is zero, so the selected read is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    // Moves observer slot 0 to the current text field, or clears it when null, so
                    // its later changes call `onChangeViewModelText`.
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
                    // Same for slot 1 and the selected field.
                    updateRegistration(1, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGetJavaLangObjectNull = viewModelSelected.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both views receive the same Boolean, which is null when the view model or its field
            // is missing.
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGetJavaLangObjectNull);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Bound only once: the listener object never changes, and it reads the handler at tap
            // time.
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback105);
            // `adapterEqSize` receives the constant 12 each time the row is fully invalidated.
            com.taltato.base.binding.BindingAdapter.adapterEqSize(this.mboundView1, 12);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The text and the content description come from the same value, which is null when
            // either source is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            // `setContentDescription` needs API level 4, hence the guard.
            if(getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(viewModelTextGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler
        com.taltato.ear.two.equalizer.EqualizerActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // Both variables are copied into locals when the tap happens. A null handler makes the tap
        // do nothing, and a null view model is passed on as it is. `sourceId` is not checked
        // because only one callback, id 1, exists.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onClickType(viewModel);
        }
    }
}
