/*
 * Binds one gesture-control list row to a ControlGestureViewModel and an optional ControlActivity
 * click handler. Each observable on the view model has its own bit in mDirtyFlags (0x1 to 0x20).
 * The two variables use 0x40 and 0x80, and 0x100 marks a full refresh. Setters and field-change
 * callbacks set bits and request a rebind. executeBindings then reads only the view-model values
 * whose bits (or 0x80/0x100) are set and pushes them into the row's views. A row click is routed
 * through mCallback283 to _internalCallbackOnClick, which reads the current handler and view model
 * at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.generated.callback.OnClickListener;

public class EarStickControlItemBindingImpl extends EarStickControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts and no views with ids outside the binding array, so both
     * lookup tables stay null and mapBindings works from the bound tags alone.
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
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback283;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EarStickControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to mapBindings is the size of the view array (indexes 0 to 5) that the
        // private constructor then casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EarStickControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 6 is the count of observable slots (local field ids 0 to 5) that updateRegistration
        // and onFieldChange use. bindings[5], [2] and [3] become ivArrowRight, ivTitle and
        // tvTitle.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags left in the layout keeps binding-tag strings off the views once they
        // have been mapped.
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
        mCallback283 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Setting only 0x100 is enough to refresh everything, because every update mask in
     * executeBindings includes 0x100. It also triggers the fixed line heights, which run on
     * nothing else.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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

    /**
     * Returns false for any variable id other than eventHandler or viewModel. A value of the wrong
     * type for a known id fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.stick.control.ControlActivity) variable);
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
     * Sets 0x40 but no view update checks that bit. The handler is only read when a click happens,
     * so the rebind it requests changes no view.
     */
    public void setEventHandler(@Nullable com.taltato.ear.stick.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every mask in executeBindings, so a new view model re-reads all six
     * observables and re-registers each slot. For example, 0x80 & 0x181 is nonzero, so
     * gestureIndexRes is fetched again.
     */
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration, so slots 0 to 5 map to dirty
     * bits 0x1 to 0x20 in the same order. An unknown slot reports no change.
     */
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
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks the bit. Any
        // other property id is ignored and returns false, so no rebind is scheduled.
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults are used when the view model or an observable is null. Arrow visibility then
        // unboxes to 0 (VISIBLE), the texts to null and the alpha to 0.0f.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet = 0;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        boolean viewModelIsCanClick = false;
        float viewModelAlphaItemGet = 0.0f;
        com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        java.lang.String viewModelOperationNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        java.lang.String viewModelGestureNameGet = null;

        // 0x1bf covers every bit except 0x40, so a change to the event handler alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // Registration happens even when the observable is null. That drops any
                    // listener left from a previous view model in slot 0, so stale objects no
                    // longer dirty this row.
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
                androidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
            }
            // isCanClick and direction are plain getters with no observable slot, so they refresh
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCanClick()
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
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {

            // The Integer from arrowVisible is used directly as an Android visibility constant.
            this.ivArrowRight.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // The androidx adapter installs the listener and sets clickable from
            // viewModelIsCanClick, so a false value leaves the area non-clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback283, viewModelIsCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Alpha and content description are guarded by platform-level checks (11 and 4), which
            // any current device passes.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // These fixed line heights are passed only when 0x100 is set, which means on the first
            // bind or after invalidateAll.
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // viewModel
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        // eventHandler
        com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;



        // A click before any handler is set, or after it is cleared, does nothing. The view model
        // is passed even if it is null.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickItem(viewModel);
        }
    }

}
