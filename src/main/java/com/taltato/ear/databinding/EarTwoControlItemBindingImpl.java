/*
 * Binds one control-list row to a ControlItemViewModel and a ControlActivity click handler. The
 * setters and observable callbacks only raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, re-reads only the
 * view-model fields whose bits are set, re-registers their observers and pushes the values to the
 * views. Each observed field has one local id that is shared by updateRegistration, onFieldChange
 * and one dirty bit, so all three must change together. Clicks on the inner ConstraintLayout go
 * through mCallback63 to _internalCallbackOnClick, which hands the current view model to the
 * handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * Implements the callback listener interface so that mCallback63 can route clicks back into
 * _internalCallbackOnClick.
 */
public class EarTwoControlItemBindingImpl extends EarTwoControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because there are no included layouts and no views looked up by id alone,
        // so every bound view comes from the bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public EarTwoControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array (indices 0–5), which the private constructor casts to
        // the concrete view types; the slot order must match those casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EarTwoControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the number of observable local fields and matches ids 0–5 in
        // onFieldChange. Slots 5, 2 and 3 become ivArrowRight, ivTitle and tvTitle.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Each bound view's tag is reset to null once the view has been taken from the bindings
        // array.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root view so that a later lookup on that view can find it.
        setRootTag(root);
        // listeners
        mCallback63 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback63 is created, because the first bind hands that listener to
        // setOnClick. It sets bit 0x100 so that the first executeBindings applies the one-time
        // line heights and every view-model-driven view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only 0x100. Every mask in executeBindings
                // contains 0x100, so every block runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves variableSet false, which tells the caller that this layout
        // does not declare that variable. A wrong object type for a known id fails at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.two.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.two.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x40 is in neither mask 0x1bf nor any view mask in executeBindings. A new
            // handler therefore triggers a rebind but rewrites no view, and the handler is read
            // fresh on each click instead.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask, so replacing the view model re-reads all six
            // observable fields plus canClick and direction, and moves each observer registration
            // to the new fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and ids 0–5 map
        // in order to bits 0x1–0x20. Any other id returns false, meaning no rebind is needed.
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
        // Only a whole-object notification (BR._all), which ObservableField.set sends, marks the
        // field dirty. A notification for any other property id returns false and leaves the flags
        // unchanged.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGestureNameGet = null;
        com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.String viewModelOperationNameGet = null;
        float viewModelAlphaItemGet = 0f;
        com.taltato.earbase.control.ControlItemViewModel viewModel = mViewModel;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        boolean viewModelCanClick = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        java.lang.Integer viewModelGestureIndexResGet = null;

        // 0x1bf covers every view-model bit plus 0x100, so when only 0x40 (eventHandler) is set,
        // no field is read. Each inner mask pairs one field bit with 0x80 and 0x100. For example,
        // a gestureIndexRes change sets 0x1, and 0x1 & 0x181 is non-zero, so only that field is
        // re-read.
        if ((dirtyFlags & 0x1bf) != 0) {


            if ((dirtyFlags & 0x181) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // This is called even when there is no view model, so the observer on any
                    // earlier gestureIndexRes is dropped. When a field object is given, changes to
                    // it are routed to onFieldChange case 0.
                    updateRegistration(0, viewModelGestureIndexRes);


                    if (viewModelGestureIndexRes != null) {
                        // read viewModel.gestureIndexRes.get()
                        viewModelGestureIndexResGet = viewModelGestureIndexRes.get();
                    }
            }
            if ((dirtyFlags & 0x182) != 0) {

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
            if ((dirtyFlags & 0x184) != 0) {

                    if (viewModel != null) {
                        // read viewModel.arrowVisible
                        viewModelArrowVisible = viewModel.getArrowVisible();
                    }
                    updateRegistration(2, viewModelArrowVisible);


                    if (viewModelArrowVisible != null) {
                        // read viewModel.arrowVisible.get()
                        viewModelArrowVisibleGet = viewModelArrowVisible.get();
                    }
            }
            // canClick and direction are plain values with no observer, so they refresh only when
            // the view model is replaced or everything is invalidated (0x180).
            if ((dirtyFlags & 0x180) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canClick
                        viewModelCanClick = viewModel.isCanClick();
                        // read viewModel.direction
                        viewModelDirection = viewModel.getDirection();
                    }
            }
            if ((dirtyFlags & 0x188) != 0) {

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
            if ((dirtyFlags & 0x190) != 0) {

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
            if ((dirtyFlags & 0x1a0) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alphaItem
                        viewModelAlphaItem = viewModel.getAlphaItem();
                    }
                    // With a null view model this unregisters the old alphaItem, and
                    // viewModelAlphaItemGet keeps its 0f default.
                    updateRegistration(5, viewModelAlphaItem);


                    if (viewModelAlphaItem != null) {
                        // read viewModel.alphaItem.get()
                        viewModelAlphaItemGet = viewModelAlphaItem.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x184) != 0) {
            // api target 1

            this.ivArrowRight.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet));
        }
        if ((dirtyFlags & 0x181) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // Sets mCallback63 as the click listener and then sets clickable to
            // viewModel.canClick, which stays false when no view model is set.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback63, viewModelCanClick);
        }
        if ((dirtyFlags & 0x1a0) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                // With no view model or no alphaItem the value stays 0f, so the inner layout
                // becomes fully transparent.
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // Bit 0x100 is set only by invalidateAll, so these fixed line heights are applied on full
        // rebinds and not on single field changes.
        if ((dirtyFlags & 0x100) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {

                // The content description comes from itemDesc, not from the gesture name shown in
                // tvTitle, so the spoken text can differ from the visible text.
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // viewModel
        com.taltato.earbase.control.ControlItemViewModel viewModel = mViewModel;



        // The handler is read from the field at click time, so a later setEventHandler takes
        // effect without a rebind, and a click with no handler is ignored. sourceId is not checked
        // because mCallback63 is the only callback.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            // The view model passed here is null if none has been set.
            eventHandler.onClickItem(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gestureIndexRes
        flag 1 (0x2L): viewModel.operationName
        flag 2 (0x4L): viewModel.arrowVisible
        flag 3 (0x8L): viewModel.gestureName
        flag 4 (0x10L): viewModel.itemDesc
        flag 5 (0x20L): viewModel.alphaItem
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
