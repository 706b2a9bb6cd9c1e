/*
 * Binds an equalizer-type list item (a LinearLayout root, an ImageView and a TextView) to the
 * text, selected and iconVisible ObservableFields of an EqualizerTypeViewModel, and routes a click
 * on the root to an UnknownEqualizerActivity. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and refreshes only the views whose inputs changed. The click callback reads the
 * current handler and view model when the click arrives, not when the views were bound.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UnknownEqualizerItemBindingImpl extends UnknownEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Local ids passed to updateRegistration and switched on in onFieldChange; all three must stay
     * below the field count of 3 given to the super constructor.
     */
    private static final int VIEW_MODEL_TEXT = 0;
    private static final int VIEW_MODEL_SELECTED = 1;
    private static final int VIEW_MODEL_ICON_VISIBLE = 2;
    /**
     * Bits: 0x1 text, 0x2 selected, 0x4 iconVisible, 0x8 eventHandler, 0x10 viewModel, 0x20 full
     * refresh. Starting at -1 (every bit set) keeps the binding pending until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public UnknownEqualizerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views (0 root, 1 image, 2 text); this layout has no
        // included layouts and no id-only views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UnknownEqualizerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view, so the view's tag is free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 rather than OR-ing it in; 0x20 is part of every mask in
            // executeBindings, so one full pass rereads all three fields and also reapplies the
            // click and size adapters, which nothing else triggers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.taltato.ear.BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.unknown.UnknownEqualizerActivity) variable);
        } else if (com.taltato.ear.BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.unknown.UnknownEqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x8 is in no mask in executeBindings, so a new handler updates no view; it still
            // takes effect because the click callback reads mEventHandler at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.taltato.ear.BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32 and 0x34, so a new view model rereads all three fields
            // and moves the observers onto its ObservableFields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.taltato.ear.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case VIEW_MODEL_TEXT :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case VIEW_MODEL_SELECTED :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case VIEW_MODEL_ICON_VISIBLE :
                return onChangeViewModelIconVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // ObservableField.set reports with BR._all, so only whole-field changes mark bit 0x1;
        // returning true tells the caller a rebind is needed.
        if (fieldId == com.taltato.ear.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == com.taltato.ear.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIconVisible, int fieldId) {
        if (fieldId == com.taltato.ear.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        java.lang.Boolean viewModelSelectedGet = null;
        com.taltato.earbase.unknown.UnknownEqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIconVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        java.lang.Boolean viewModelIconVisibleGet1 = null;

        // 0x37 is the union of the three read masks. For example, after invalidateAll dirtyFlags
        // is 0x20, and 0x20 & 0x37 != 0, so all three fields are read.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getText();
                        }
                        // Runs even when the view model or its field is null, so an observer left
                        // on a previous model's field is removed.
                        updateRegistration(VIEW_MODEL_TEXT, viewModelText);


                        if (viewModelText != null) {
                            // read viewModel.text.get()
                            viewModelTextGet = viewModelText.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.getSelected();
                        }
                        updateRegistration(VIEW_MODEL_SELECTED, viewModelSelected);


                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected != null ? viewModelSelected.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconVisible
                            viewModelIconVisible = viewModel.getIconVisible();
                        }
                        updateRegistration(VIEW_MODEL_ICON_VISIBLE, viewModelIconVisible);


                        // read viewModel.iconVisible.get()
                        viewModelIconVisibleGet1 = viewModelIconVisible != null ? viewModelIconVisible.get() : null;
            }
        }
        // The same selected value goes to root, icon and label, so all three show one state; it
        // may be null.
        if ((dirtyFlags & 0x32L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelectedGet);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView2, viewModelSelectedGet);
        }
        // Only invalidateAll sets 0x20, so the click hookup and the fixed size argument run once
        // per full refresh, never on field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, (android.view.View.OnClickListener)mCallback1);
            com.taltato.base.binding.BindingAdapter.adapterEqSize(this.mboundView2, 12);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // Icon and label both take the label text as content description; the text is null
                // when the view model or its text is absent.
                this.mboundView1.setContentDescription(viewModelTextGet);
                this.mboundView2.setContentDescription(viewModelTextGet);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The Boolean may be null when there is no view model or no iconVisible field.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelIconVisibleGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.taltato.earbase.unknown.UnknownEqualizerActivity eventHandler = mEventHandler;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // With no handler the click is ignored; viewModel is passed even when null.
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickType(viewModel);
        }
    }
}
