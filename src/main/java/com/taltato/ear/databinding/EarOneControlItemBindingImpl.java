/*
 * Binds one control-list row to a ControlItemViewModel and a click handler through Android data
 * binding. Setters and observable-field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads just the
 * view-model fields whose bit or the whole-model bit is set, re-registers observers on them and
 * pushes the values into the views. A click on the inner ConstraintLayout goes through
 * mCallback285 to _internalCallbackOnClick, which hands the current view model to the handler's
 * onClickItem.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.generated.callback.OnClickListener;

public class EarOneControlItemBindingImpl extends EarOneControlItemBinding implements OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no id-only views, so
     * mapBindings finds views by their binding tags alone.
     */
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
    /**
     * Row container that receives the click listener and the alpha value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shows the operation name; its line height is fixed at 22 on a full invalidate.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Built once in the constructor with source id 1; every click it receives ends in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback285;

    public EarOneControlItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the count of observable local fields, matching ids 0 to 5 in onFieldChange;
        // mapBindings returns the tagged views in an array indexed from 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EarOneControlItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at indexes 5, 2 and 3 go to the parent constructor, the rest are kept in this
        // class.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Tags were only needed to locate the views, so they are cleared before the views are
        // used.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTitle.setTag(null);
        // Links the binding to its root view so later lookups on that view find this binding.
        setRootTag(root);
        // listeners
        mCallback285 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Forces the first full bind; the callback must exist before this, since the first pass
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x100 is in every update mask below, so
                // it refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.one.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in none of the executeBindings masks, so a new handler redraws nothing; the
     * click path reads mEventHandler when the click happens.
     */
    public void setEventHandler(@Nullable com.taltato.ear.one.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every view-model mask, so a new model rereads and re-observes all six fields.
     */
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slot n sets bit 1 << n, for
        // example slot 3 sets 0x8.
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
        // ObservableField and ObservableFloat notify with BR._all, so only that id marks the field
        // dirty; any other id returns false and causes no rebind.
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
        // Copying then clearing under the lock means a change made during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGestureNameGet = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
        java.lang.String viewModelOperationNameGet = null;
        boolean viewModelCanClick = false;
        com.taltato.earbase.control.ControlItemViewModel viewModel = mViewModel;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        int viewModelArrowVisibleUnboxed = 0;
        java.lang.Integer viewModelArrowVisibleGet = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        float viewModelAlphaItemGet = 0f;

        // 0x1bf is the union of every read mask; a change of only the handler, 0x40, skips all
        // reads.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: gestureIndexRes.set sets 0x1, so 0x181 matches and only this read and the
            // ivTitle update run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // Registering null drops the listener in slot 0, so a missing model or field
                    // leaves nothing observed.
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


                    // With no model or field the value stays null, and safeUnbox turns it into 0,
                    // View.VISIBLE, so the arrow shows.
                    if (viewModelArrowVisible != null) {
                        // read viewModel.arrowVisible.get()
                        viewModelArrowVisibleGet = viewModelArrowVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.arrowVisible.get())
                    viewModelArrowVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
            }
            // canClick and direction are plain getters with no observer, so they refresh only when
            // the model is replaced or everything is invalidated.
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
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            this.ivArrowRight.setVisibility(viewModelArrowVisibleUnboxed);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // The third argument also sets clickable, so a row with canClick false holds the
            // listener but takes no clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback285, viewModelCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                // When alphaItem is null the default 0f is applied, making the row fully
                // transparent.
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // Only a full invalidate carries 0x100 alone, so these constant line heights of 22 and 24
        // are set on the first bind and after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // itemDesc is used as the accessibility description of the title, not shown as
                // text.
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.taltato.earbase.control.ControlItemViewModel viewModel = mViewModel;



        // A click with no handler is dropped; a null view model is still passed on to onClickItem.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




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
