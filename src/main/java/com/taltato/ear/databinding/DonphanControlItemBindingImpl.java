/*
 * Binds one control-list row to its view model. Six observable fields drive the title icon, the
 * title text and its content description, the operation text, the arrow visibility and the row
 * alpha. The model's plain canClick and direction values set the click listener and the root row's
 * radius. Setters and observable callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears the whole mask at once, reads only the
 * values whose bits are set, re-registers on the observables it read and pushes the results into
 * the views. A row click goes through mCallback312 to _internalCallbackOnClick, which hands the
 * current model to the event handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * Implements the callback Listener so that the single OnClickListener built in the constructor can
 * route clicks back into _internalCallbackOnClick.
 */
public class DonphanControlItemBindingImpl extends DonphanControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so every view in the layout is reached through a binding expression.
        sViewsWithIds = null;
    }
    /**
     * These views carry expressions but are not exposed by the base class, so they are pulled by
     * slot from the bindings array: slot 0 is the root row, slot 1 the clickable container and
     * slot 4 the operation label.
     */
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Built once with source id 1. Every pass hands this same instance to setOnClick, which
     * attaches it or removes it; no new listener is created per pass.
     */
    private final android.view.View.OnClickListener mCallback312;
    /**
     * Each bit marks one pending source, as the flag mapping at the end lists. Every access
     * happens inside synchronized(this), so a bit set by a setter or callback during a pass is not
     * lost; it simply starts another pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DonphanControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots (0 to 5) in the bindings array, and six observable fields (passed as the count
        // of 6 below); the two sixes match only by chance.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DonphanControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views handed to the base class become its ivArrowRight, ivTitle and tvTitle fields,
        // which the tag clearing below and executeBindings use.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Layout tags are cleared on every bound view, and setRootTag then tags the root with this
        // binding.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback312 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Called last, after mCallback312 exists, so that the first pass, carrying 0x100, can hand
        // the listener to setOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 sets the fixed line heights, and its presence in every mask makes a
                // full pass.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it here. Several setter
        // calls in a row therefore merge into one pass over the combined mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the lone 0x100 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a layout variable by its BR id. An unknown id returns false and changes nothing. A
     * value of the wrong class fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlGestureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x40, but no block in executeBindings tests 0x40, so the
     * pass it triggers changes no view. The handler only matters when _internalCallbackOnClick
     * reads mEventHandler at click time.
     */
    public void setEventHandler(@Nullable com.taltato.donphan.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        // The new model replaces the old one outright, and the next pass re-registers on its
        // observables. A null model leaves every value at its default: null texts, visibility 0,
        // alpha 0 and no click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every field mask, and alone it drives the canClick, direction and
            // click-listener branch (0x180).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration, 0 to 5 in
        // flag-mapping order. Each slot only ever holds one observable type, which is why the
        // casts hold. Any other id returns false, so no rebind follows.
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
    /**
     * Only a whole-value change (fieldId BR._all, which ObservableField.set reports) marks bit
     * 0x1. Returning true tells the base class to request a rebind. The five handlers below follow
     * the same rule with bits 0x2 through 0x20.
     */
    private boolean onChangeViewModelGestureIndexRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGestureIndexRes, int fieldId) {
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
    /**
     * ObservableFloat follows the same BR._all rule, and its bit 0x20 feeds only the alpha block.
     */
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
        // The mask is copied and zeroed in one locked step. Bits set while this pass runs
        // therefore survive for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        java.lang.String viewModelItemDescGet = null;
        int viewModelArrowVisibleGet = 0;
        java.lang.String viewModelGestureNameGet = null;
        float viewModelAlphaItemGet = 0;
        java.lang.String viewModelOperationNameGet = null;
        boolean viewModelCanClick = false;

        // 0x1bf covers all field bits plus viewModel and invalidate; the eventHandler bit 0x40 is
        // excluded.
        if ((dirtyFlags & 0x1bfL) != 0) {

                // Each read mask is that field's own bit plus 0x180, the model bit and the
                // invalidate bit. Example: gestureName changes, so the mask is 0x8. 0x8 & 0x188 is
                // nonzero, so the title text is re-read. 0x8 & 0x181 is zero, so the title icon
                // keeps its image.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.gestureIndexRes
                            viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                        }
                        // Runs even when the observable is null, so slot 0 always follows the
                        // current model. A new observable gets subscribed, and a null one leaves
                        // the slot with no listener.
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
                        // After registering, safeUnbox turns a missing field or a null value into
                        // 0. That is View.VISIBLE, so the arrow shows by default.
                        updateRegistration(2, viewModelArrowVisible);

                        // read viewModel.arrowVisible.get()
                        viewModelArrowVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisible != null ? viewModelArrowVisible.get() : null);
                }
                // canClick and direction are plain getters, not observables, so they refresh only
                // on a new view model or a full invalidate.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canClick
                            viewModelCanClick = viewModel.isCanClick();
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
        // Each view block reuses the mask of the read block that computed its value. A value is
        // therefore written only in a pass where its read also ran, and the other views are left
        // untouched.
        if ((dirtyFlags & 0x184L) != 0) {

            this.ivArrowRight.setVisibility(viewModelArrowVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // viewRadius receives the model's direction, which is null when the model is null.
            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // With canClick false the listener is not installed.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback312, viewModelCanClick);
        }
        // Version guards on long-available APIs are always true on supported SDKs.
        if ((dirtyFlags & 0x1a0L) != 0 && getBuildSdkInt() >= 11) {

            this.mboundView1.setAlpha(viewModelAlphaItemGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Fixed values 22 and 24 from the layout; they are reapplied only on a full
            // invalidate.
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        // The content description comes from itemDesc, which is separate from the visible title
        // text that gestureName supplies.
        if ((dirtyFlags & 0x190L) != 0 && getBuildSdkInt() >= 4) {

            this.tvTitle.setContentDescription(viewModelItemDescGet);
        }
    }
    /**
     * sourceId is ignored, since only one callback exists; the click is dropped while the handler
     * is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;



        // eventHandler != null
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // The test uses the local copy, so clearing the handler after the read cannot cause a
        // NullPointerException here.
        if (eventHandlerJavaLangObjectNull) {




            // Passes the model that is set at click time, which may be null, not the model from
            // the last pass.
            eventHandler.onClickItem(viewModel);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.gestureIndexRes
//   flag 1 (0x2L): viewModel.operationName
//   flag 2 (0x4L): viewModel.arrowVisible
//   flag 3 (0x8L): viewModel.gestureName
//   flag 4 (0x10L): viewModel.itemDesc
//   flag 5 (0x20L): viewModel.alphaItem
//   flag 6 (0x40L): eventHandler
//   flag 7 (0x80L): viewModel
//   flag 8 (0x100L): null
// flag mapping end
