/*
 * Keeps one control list row in step with a ControlGestureViewModel and sends its taps to a
 * ControlActivity. Setters and observable-change callbacks only OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the same lock, re-reads
 * only the view-model values whose bits are set, moves observers onto them, and pushes the values
 * into the row's views. A tap on the inner ConstraintLayout goes through mCallback80 to
 * _internalCallbackOnClick, which reads the current handler and view model at the moment of the
 * click.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * Implements the callback listener interface so the single click callback built in the constructor
 * can call back into _internalCallbackOnClick.
 */
public class CrobatControlItemBindingImpl extends CrobatControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views: every view this row touches comes from a
        // tagged slot in the bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x100.
     * Every read and write of it is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public CrobatControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six tagged views into an array, indices 0 to 5, which the
        // private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CrobatControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching ids 0 to 5 in onFieldChange. Indices
        // 5, 2 and 3 go to the superclass; 0, 1 and 4 are kept here.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags only served to find these views while mapping, so they are cleared once each
        // view is held in a field.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. The callback must exist before
        // the first executeBindings passes it to setOnClick.
        mCallback80 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x100, so this
                // one bit makes the next pass refresh every view, including the constant line
                // heights.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two known variable ids. Any other id leaves state untouched
        // and returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.crobat.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlGestureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.crobat.control.ControlActivity EventHandler) {
        // Bit 0x40 is in none of the masks in executeBindings, so the rebind this triggers updates
        // no view. The handler is only read when a tap arrives.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        // Bit 0x80 is in every per-value mask, so a new view model re-reads all six observables
        // plus canClick and direction, and moves each observer slot onto the new object's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings.
        // Returning true records the change so a rebind follows; an unknown slot returns false.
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
        // Only whole-object notifications (BR._all, the id an ObservableField reports on set) mark
        // the bit; any other field id is ignored.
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
        // The bits are taken and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.crobat.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelGestureDirection = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        float viewModelAlphaItemGet = 0f;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        // Stays false when there is no view model, so the row is then bound as not clickable.
        boolean viewModelCanClick = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        java.lang.String viewModelGestureNameGet = null;
        int viewModelArrowVisibleIvArrowRightAndroidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        java.lang.String viewModelOperationNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        java.lang.Integer viewModelArrowVisibleGet = null;

        // 0x1bf is every bit except 0x40, so only a handler-only change skips reading the view
        // model.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is a full refresh, a new view model, or a gestureIndexRes notification. For
            // example, a set on gestureIndexRes marks 0x1, and 0x1 & 0x181 is non-zero.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // Runs even when the field is null, so slot 0 stops watching the previous view
                    // model's field.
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
                    viewModelArrowVisibleIvArrowRightAndroidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
            }
            // canClick and direction are plain getters, not observables. Only a full refresh or a
            // new view model re-reads them; changing them on the same model leaves the row as it
            // was.
            if ((dirtyFlags & 0x180L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.canClick
                        viewModelCanClick = viewModel.isCanClick();
                        // read viewModel.getDirection()
                        viewModelGestureDirection = viewModel.getDirection();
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
        if ((dirtyFlags & 0x184L) != 0) {

            // The number is handed straight to setVisibility, so arrowVisible must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.ivArrowRight.setVisibility(viewModelArrowVisibleIvArrowRightAndroidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelGestureDirection);
            // setOnClick both attaches the click callback and sets clickable from canClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback80, viewModelCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // setAlpha is only called on API 11 and up. Without an alphaItem value the default 0f
            // makes the inner layout fully transparent.
            if(getBuildSdkInt() >= 11) {

                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // Runs only on a full refresh, because the line heights 22 and 24 do not depend on any
        // variable.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // contentDescription is only set on API 4 and up; it carries itemDesc, or null when
            // that value is absent.
            if(getBuildSdkInt() >= 4) {

                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.taltato.crobat.control.ControlActivity eventHandler = mEventHandler;
        boolean eventHandlerJavaLangObjectNull = false;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;



        // sourceId is not checked because only one callback, id 1, exists. With no handler a tap
        // does nothing. The view model is passed as it is at click time and may be null.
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
