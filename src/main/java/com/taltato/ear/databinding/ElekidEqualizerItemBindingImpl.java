/*
 * Binds one equalizer item row to an EqualizerTypeViewModel and an EqualizerActivity handler. The
 * view model's text and selected observable fields are watched as local fields 0 and 1. Their
 * changes, a new view model or a full invalidation set bits in mDirtyFlags. executeBindings then
 * refreshes only what those bits select: the text and its content description, or the selected
 * state of all three views. A click on the text view comes back through _internalCallbackOnClick
 * and is passed to the handler's onClickType with the current view model.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class ElekidEqualizerItemBindingImpl extends ElekidEqualizerItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts and no id-only views, so all three slots come from binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ElekidEqualizerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ElekidEqualizerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: text in slot 0 and selected in slot 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.HighlyAdaptableTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback291 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // The listener with source id 1 exists before invalidateAll, so the setup pass attaches a
        // non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the setup bit and lies inside both 0x19 and 0x1a, so a full
                // invalidation reapplies the text, the selection and the click listener.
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
            setEventHandler((com.taltato.elekid.equalizer.EqualizerActivity) variable);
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
    public void setEventHandler(@Nullable com.taltato.elekid.equalizer.EqualizerActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks that executeBindings tests, so no view is redone;
            // clicks read the new handler directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside both 0x19 and 0x1a, so a new view model rereads and re-registers
            // both text and selected.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration(0, text) and updateRegistration(1, selected); any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only BR._all sets bit 0x1, for text, and requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        // Only BR._all sets bit 0x2, for selected, and requests a rebind.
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
            // The copy and clear happen in one locked step, so bits set during a pass are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.elekid.equalizer.EqualizerActivity eventHandler = mEventHandler;
        java.lang.String viewModelText = null;
        java.lang.Boolean viewModelSelected = null;
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelText1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected1 = null;

        // Mask 0x1b is bits 0, 1, 3 and 4, and the inner masks split it: 0x19 for text and 0x1a
        // for selected. For example, a selected change sets 0x2; 0x2 & 0x19 = 0 and 0x2 & 0x1a =
        // 2, so only the selection is reread.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText1 = viewModel.getText();
                    }
                    // Slot 0 switches to the current text field and drops the old one. Without a
                    // view model, the text stays null.
                    updateRegistration(0, viewModelText1);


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
                    updateRegistration(1, viewModelSelected1);


                    if (viewModelSelected1 != null) {
                        // read viewModel.selected.get()
                        viewModelSelected = viewModelSelected1.get();
                    }
            }
        }
        // All three views get the same value, which is null when the view model or its selected
        // field is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView0, viewModelSelected);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView1, viewModelSelected);
            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView2, viewModelSelected);
        }
        // Only invalidateAll sets 0x10, so the click listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView1, mCallback291);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The content description repeats the text and is set only on API level 4 or newer.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
            boolean beAndroidUtilBuildVERSIONSDK_INT4 = false;

            beAndroidUtilBuildVERSIONSDK_INT4 = (getBuildSdkInt()) >= 4;
            if (beAndroidUtilBuildVERSIONSDK_INT4) {
                    // android.os.Build.VERSION.SDK_INT >= 4

                    this.mboundView1.setContentDescription(viewModelText);
            }
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback291;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.elekid.equalizer.EqualizerActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.earbase.equalizer.viewmodel.EqualizerTypeViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull1 = false;



        // Clicks are dropped when there is no handler. The view model is passed as read at click
        // time, so onClickType receives null when none is set.
        eventHandlerJavaLangObjectNull1 = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull1) {


            // eventHandler.onClickType(viewModel)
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
