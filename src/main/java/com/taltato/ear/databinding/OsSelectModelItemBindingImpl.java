/*
 * Binds one selectable device-model row: an image, two text lines and a selection indicator are
 * filled from an item view model's four observable fields, and a click on the row hands that view
 * model to the event handler's onClickSelect. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose bits are set. Each pass re-registers listeners on the current
 * observable fields under ids 0–3, which is how later changes come back through onFieldChange.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class OsSelectModelItemBindingImpl extends OsSelectModelItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null: mapBindings has no included layouts and no id-only views to
     * collect, only the five bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.taltato.base.wiget.image.CircleImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * The one row click listener, created in the constructor with source id 1 and routed back to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback95;

    public OsSelectModelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array, one slot per bound view at indices 0–4, which the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OsSelectModelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can watch, matching ids 0–3 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each bound view's tag is cleared once the view has been found, leaving the tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.taltato.base.wiget.image.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback95 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40 and schedules the first
        // full bind, which is also when the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 6 is set, yet every mask in executeBindings includes 0x40, so every
                // section runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; the read takes the same lock the
     * setters use.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids leave the binding untouched and return false; a value of the wrong
        // type for a known id fails the cast with ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.os.device.earpods.AirpodsSelectModelActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.os.device.earpods.AirpodsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.os.device.earpods.AirpodsSelectModelActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is in none of the executeBindings masks, so a new handler changes no view;
            // the click callback reads mEventHandler at click time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.os.device.earpods.AirpodsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 matches the masks of all four field sections, so a new view model re-reads
            // every field and re-registers listeners on that model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 modelDesc, 1 imgResId, 2
        // productName, 3 selected. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImgResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelProductName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelModelDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelModelDesc, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; returning true reports that this
        // binding became dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgResId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelImgResId, int fieldId) {
        // Same pattern, with bit 0x2 for the image resource.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductName(androidx.databinding.ObservableField<java.lang.String> ViewModelProductName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are updated sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModelDescGet = null;
        com.taltato.os.device.earpods.AirpodsItemViewModel viewModel = mViewModel;
        com.taltato.os.device.earpods.AirpodsSelectModelActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.String> viewModelModelDesc = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelImgResId = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProductName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSelected = null;
        java.lang.Integer viewModelImgResIdGet = null;
        java.lang.String viewModelProductNameGet = null;
        java.lang.Boolean viewModelSelectedGet = null;

        // 0x6f is every bit except 0x10, so any field, view model or full-invalidation bit means
        // some value must be read. Example: if only productName changed the flags are 0x4, so only
        // the 0x64 section below runs.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.modelDesc
                        viewModelModelDesc = viewModel.getModelDesc();
                    }
                    // Called even when the field is null, so the listener on a previous model's
                    // field is dropped; with a null view model the shown text ends up null.
                    updateRegistration(0, viewModelModelDesc);


                    if (viewModelModelDesc != null) {
                        // read viewModel.modelDesc.get()
                        viewModelModelDescGet = viewModelModelDesc.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imgResId
                        viewModelImgResId = viewModel.getImgResId();
                    }
                    updateRegistration(1, viewModelImgResId);


                    if (viewModelImgResId != null) {
                        // read viewModel.imgResId.get()
                        viewModelImgResIdGet = viewModelImgResId.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productName
                        viewModelProductName = viewModel.getProductName();
                    }
                    updateRegistration(2, viewModelProductName);


                    if (viewModelProductName != null) {
                        // read viewModel.productName.get()
                        viewModelProductNameGet = viewModelProductName.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                    updateRegistration(3, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
            }
        }
        // Only a full invalidation (0x40) attaches the click listener; view model or field changes
        // do not attach it again.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView0, mCallback95);
        }
        // Each mask repeats the one of the section that read the value, e.g. 0x62 for full
        // invalidation, a new view model or an imgResId change; in any other pass the local is
        // still null and must not be applied.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideRes(this.mboundView1, viewModelImgResIdGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelProductNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelModelDescGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewSelected(this.mboundView4, viewModelSelectedGet);
        }
    }
    /**
     * Runs on a row click; sourceId is not checked because this binding has one callback. Fields
     * are copied to locals first, and viewModel may be passed on as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.os.device.earpods.AirpodsSelectModelActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.os.device.earpods.AirpodsItemViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // With no event handler set, the click is ignored.
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onClickSelect(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.modelDesc
        flag 1 (0x2L): viewModel.imgResId
        flag 2 (0x4L): viewModel.productName
        flag 3 (0x8L): viewModel.selected
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
