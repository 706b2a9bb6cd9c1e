/*
 * Binds one list-item layout to a gesture view model and a click handler, keeping the views in
 * step with six observable fields on that model. Setters and observable change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads just the
 * affected model fields, re-registers their observers and pushes the values into the views. A
 * click on the inner container is routed through one callback back to the event handler together
 * with the current view model.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.taltato.ear.BR;

public class EspeonControlItemBindingImpl extends EspeonControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings finds no included layouts and no extra id-only
     * views when filling the six binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Single click callback created with id 1; when fired it calls back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    /**
     * Dirty bits: 0x1 gestureIndexRes, 0x2 operationName, 0x4 arrowVisible, 0x8 gestureName, 0x10
     * itemDesc, 0x20 alphaItem, 0x40 event handler, 0x80 view model, 0x100 full refresh.
     */
    private long mDirtyFlags = -1L;

    public EspeonControlItemBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // mapBindings returns an array of six slots, indexed 0 to 5, which the private constructor
        // reads.
        this(bindings, root, mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }
    private EspeonControlItemBindingImpl(DataBindingComponent bindings, View root, Object[] bindingObjects) {
        // The 6 passed on is the number of observable slots, matching the registration ids 0 to 5
        // used in executeBindings and onFieldChange.
        super(bindings, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindingObjects[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindingObjects[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindingObjects[3]
            );
        // Tags are cleared on each bound view so the layout's binding markers are not left behind
        // on the views.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindingObjects[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindingObjects[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        mCallback42 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 is inside every mask checked in executeBindings,
                // so any older bits are already covered.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still owed.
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
            setEventHandler((com.taltato.espeon.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlGestureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.espeon.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No view block tests 0x40 on its own, so a new handler is only read when a click
            // fires.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every field mask (0x181, 0x182 and so on), so a new model makes
            // every block reread its field.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGestureIndexRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOperationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelArrowVisible((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelGestureName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelItemDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAlphaItem((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGestureIndexRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGestureIndexRes, int fieldId) {
        // Only a whole-object change counts; any other property id returns false and sets no bit.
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
    private boolean onChangeViewModelArrowVisible(androidx.databinding.ObservableField<java.lang.Integer> ViewModelArrowVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGestureName(androidx.databinding.ObservableField<java.lang.String> ViewModelGestureName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelItemDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlphaItem(androidx.databinding.ObservableFloat ViewModelAlphaItem, int fieldId) {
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
        // Bits are copied and cleared under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
        boolean viewModelIsCanClick = false;
        java.lang.Integer viewModelGestureIndexResGet = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.String viewModelOperationNameGet = null;
        java.lang.String viewModelGestureNameGet = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        float viewModelAlphaItemGet = 0f;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        int viewModelArrowVisibleViewVISIBLEViewINVISIBLE = 0;

        // 0x1ff covers all nine bits; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // A gestureIndexRes change sets only 0x1, so 0x181 matches while 0x182 to 0x1a0 do
            // not, and just this field is reread.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // Called even when the field is null so the observer on a previous model's
                    // field is dropped.
                    updateRegistration(0, viewModelGestureIndexRes);


                    if (viewModelGestureIndexRes != null) {
                        // read viewModel.gestureIndexRes.get()
                        viewModelGestureIndexResGet = viewModelGestureIndexRes.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.operationName
                        viewModelOperationName = viewModel.getOperationName();
                    }
                    updateRegistration(1, viewModelOperationName);


                    if (viewModelOperationName != null) {
                        // read viewModel.operationName.get()
                        viewModelOperationNameGet = viewModelOperationName.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrowVisible
                        viewModelArrowVisible = viewModel.getArrowVisible();
                    }
                    updateRegistration(2, viewModelArrowVisible);


                    if (viewModelArrowVisible != null) {
                        // read viewModel.arrowVisible.get()
                        viewModelArrowVisibleGet = viewModelArrowVisible.get();
                    }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.arrowVisible.get())
                viewModelArrowVisibleViewVISIBLEViewINVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
            }
            // isCanClick and direction are plain values with no observer, so they are reread only
            // on a new model or a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCanClick
                        viewModelIsCanClick = viewModel.isCanClick();
                        // read viewModel.direction
                        viewModelDirection = viewModel.getDirection();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureName
                        viewModelGestureName = viewModel.getGestureName();
                    }
                    updateRegistration(3, viewModelGestureName);


                    if (viewModelGestureName != null) {
                        // read viewModel.gestureName.get()
                        viewModelGestureNameGet = viewModelGestureName.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemDesc
                        viewModelItemDesc = viewModel.getItemDesc();
                    }
                    updateRegistration(4, viewModelItemDesc);


                    if (viewModelItemDesc != null) {
                        // read viewModel.itemDesc.get()
                        viewModelItemDescGet = viewModelItemDesc.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alphaItem
                        viewModelAlphaItem = viewModel.getAlphaItem();
                    }
                    updateRegistration(5, viewModelAlphaItem);


                    if (viewModelAlphaItem != null) {
                        // read viewModel.alphaItem.get()
                        viewModelAlphaItemGet = viewModelAlphaItem.get();
                    }
            }
        }
        // Views are updated after all reads, each under the same mask as its data read, so an
        // unchanged field leaves its view alone.
        if ((dirtyFlags & 0x184L) != 0) {

            this.ivArrowRight.setVisibility(viewModelArrowVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // Attaches the shared callback and sets whether the container is clickable from
            // isCanClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback42, viewModelIsCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // setAlpha needs API 11, so older builds keep the layout's alpha.
            if(getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Line heights 22 and 24 are fixed values applied only when bit 0x100 is set, on the
            // first pass or after invalidateAll.
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    /**
     * Only one callback exists, so sourceId is not checked; the handler and model are read at
     * click time, not at bind time.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // With no handler set, the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {
            eventHandler.onClickItem(viewModel);
        }
    }
}
