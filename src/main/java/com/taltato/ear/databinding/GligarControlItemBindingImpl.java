/*
 * Pushes ControlItemViewModel values into the control item's views, using a bit mask of dirty
 * flags to decide which views need updating. Setters and observable-change callbacks set bits
 * under the object lock and request a rebind. executeBindings then takes and clears the mask,
 * re-registers listeners on the view model's observables, reads their current values and updates
 * only the views whose bits were set. Clicks on the inner layout go through mCallback1 to
 * _internalCallbackOnClick, which reads the event handler at click time. The flag-mapping comment
 * at the end of the class lists what each bit stands for.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

/**
 * Implements the click Listener interface so that mCallback1 can route clicks from the inner
 * layout back into this binding.
 */
public class GligarControlItemBindingImpl extends GligarControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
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
    private final android.view.View.OnClickListener mCallback1;

    // we initialize to a nonzero value to have all the variables
    // and children dirty on the first pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the layout's six views into an array. Their indexes are 0 root, 1 inner
     * layout, 2 ivTitle, 3 tvTitle, 4 second text view and 5 arrow.
     */
    public GligarControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GligarControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of observable local fields, which matches the six cases
        // in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view, so they no longer point at
        // layout binding keys.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        this.mCallback1 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Called last so that the first executeBindings runs after every field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x100 alone. Every view-update mask
                // in executeBindings includes 0x100, so this still refreshes all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x40 for the event handler, counts as pending even though
            // that bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than eventHandler or viewModel. A value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.gligar.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.gligar.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x40, so a new handler changes no view. It takes
            // effect at the next click, when _internalCallbackOnClick reads the field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.gligar.control.ControlItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every per-property mask, so replacing the view model re-reads
            // all six observables and the plain getters.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the index passed to updateRegistration for the same
        // observable, or a change would mark the wrong bit.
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
        // Only whole-value notifications (BR._all) mark the bit. Returning true tells the base
        // class that a rebind is needed.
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
        // Takes and clears the flags under the lock, so a change arriving during binding sets
        // fresh bits and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.gligar.control.ControlItemViewModel viewModel = mViewModel;
        java.lang.String viewModelOperationNameGet = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        boolean viewModelIsCanClick = false;
        int viewModelArrowVisibleGetViewVISIBLEViewGONE = 0;
        float viewModelAlphaItemGet = 0.0f;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        java.lang.String viewModelGestureNameGet = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;

        // 0x1bf covers every bit except 0x40, so a change to the event handler alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // For example, 0x181 combines gestureIndexRes (0x1), viewModel (0x80) and full rebind
            // (0x100), so any one of these re-reads the icon resource.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // Moves the listener for local field 0 onto the current observable. When
                    // viewModel is null this passes null, and nothing is observed for that field.
                    updateRegistration(0, viewModelGestureIndexRes);


                    if (viewModelGestureIndexRes != null) {
                        // read viewModel.gestureIndexRes.get()
                        viewModelGestureIndexResGet = viewModelGestureIndexRes.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        viewModelOperationName = viewModel.getOperationName();
                    }
                    updateRegistration(1, viewModelOperationName);


                    if (viewModelOperationName != null) {
                        // read viewModel.operationName.get()
                        viewModelOperationNameGet = viewModelOperationName.get();
                    }
            }
            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a missing or
            // empty arrowVisible shows the arrow.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        viewModelArrowVisible = viewModel.getArrowVisible();
                    }
                    updateRegistration(2, viewModelArrowVisible);


                    if (viewModelArrowVisible != null) {
                        // read viewModel.arrowVisible.get()
                        viewModelArrowVisibleGet = viewModelArrowVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.arrowVisible.get())
                    viewModelArrowVisibleGetViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
            }
            // canClick and direction come from plain getters that nothing observes. They refresh
            // only when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canClick
                        viewModelIsCanClick = viewModel.isCanClick();
                        // read viewModel.direction
                        viewModelDirection = viewModel.getDirection();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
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
                        viewModelItemDesc = viewModel.getItemDesc();
                    }
                    updateRegistration(4, viewModelItemDesc);


                    if (viewModelItemDesc != null) {
                        // read viewModel.itemDesc.get()
                        viewModelItemDescGet = viewModelItemDesc.get();
                    }
            }
            // If viewModel or alphaItem is null, alpha stays 0.0f and the inner layout becomes
            // fully transparent.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        viewModelAlphaItem = viewModel.getAlphaItem();
                    }
                    updateRegistration(5, viewModelAlphaItem);


                    if (viewModelAlphaItem != null) {
                        // read viewModel.alphaItem.get()
                        viewModelAlphaItemGet = viewModelAlphaItem.get();
                    }
            }
        }
        // The Integer from arrowVisible is passed straight to setVisibility, so it must hold one
        // of the View visibility constants.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            this.ivArrowRight.setVisibility(viewModelArrowVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        // Applies the corner direction to the root and sets the click listener together with
        // clickability from canClick; when viewModel is null, canClick is false.
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback1, viewModelIsCanClick);
        }
        // setAlpha is called only when the build SDK level reported by getBuildSdkInt is at least
        // 11.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // Only bit 0x100 triggers this, so the fixed line heights 22 and 24 are applied on the
        // first pass or after invalidateAll, and not when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        // Also gated on SDK level 4. A null itemDesc sets a null content description on tvTitle.
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.taltato.gligar.control.ControlItemViewModel viewModel = mViewModel;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;



        // A click with no event handler set does nothing. Otherwise the handler receives the
        // current view model, which may be null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onClickItem(viewModel);
        }
    }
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
