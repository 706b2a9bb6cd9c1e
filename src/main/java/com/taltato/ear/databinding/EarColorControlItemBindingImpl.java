/*
 * Binds a ControlItemViewModel and a ControlActivity event handler to one control item layout. The
 * constructor maps six views from the inflated root. Each setter, and each observed field that
 * reports BR._all, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock. It reads only the view model values whose bits are set,
 * moves the field observers onto the current ObservableFields and pushes the values into the
 * views. A tap on clickLayout goes through clickCallback into _internalCallbackOnClick, which
 * hands the current view model to the event handler. The bit meanings are listed in the flag
 * mapping at the end of the class.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;

/**
 * Implementing OnClickListener.Listener lets the clickCallback object created in the constructor
 * call back into _internalCallbackOnClick of this binding.
 */
public class EarColorControlItemBindingImpl extends EarColorControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no view is looked up by id, so
     * mapBindings places every view by the binding tag it carries in the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll overwrites it with
     * 0x100; bits 0 to 8 follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clickLayout;

    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout radiusLayout;

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView operationNameView;

    /**
     * Created once in the constructor with source id 1 and reused on every rebind, so setOnClick
     * always receives the same listener object.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public EarColorControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array; the private constructor reads back slots 0 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EarColorControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 6 is the count of observable field slots, matching slots 0 to 5 used by
        // updateRegistration and onFieldChange; the three views held by the parent come from slots
        // 5, 2 and 3.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing each mapped view's tag removes the layout tag it carried for mapping, so the
        // tag is left free for other use.
        this.ivArrowRight.setTag(null);
        this.ivTitle.setTag(null);
        this.radiusLayout = (com.taltato.base.wiget.RoundLinearLayout) bindings[0];
        this.radiusLayout.setTag(null);
        this.clickLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.operationNameView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.operationNameView.setTag(null);
        this.tvTitle.setTag(null);
        // setRootTag ties this binding to the root view so the data binding library can later find
        // it from that view.
        setRootTag(root);
        // listeners
        this.clickCallback = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field and clickCallback is assigned, because the first
        // executeBindings touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone forces a full refresh: every mask tested in executeBindings includes
                // 0x100, and the fixed line heights are applied only under it.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // made before it runs are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the eventHandler bit 0x40, which executeBindings maps
            // to no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the eventHandler and viewModel ids; a value of the wrong type
        // fails with ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.color.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.color.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.color.control.ControlActivity EventHandler) {
        // Sets bit 0x40, but no mask in executeBindings tests that bit, so a new handler changes
        // no view; the handler is read only when a click arrives in _internalCallbackOnClick.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.color.control.ControlItemViewModel ViewModel) {
        // Bit 0x80 is in every per-field mask (0x181, 0x182 and so on). A new view model therefore
        // makes executeBindings re-read all its fields, move the observers onto its
        // ObservableFields, and refresh clickability and radius.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings (0 to 5); any
        // other slot returns false, meaning nothing was marked dirty.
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
     * Slot n maps to bit 1<<n, so slot 0 here sets 0x1 and slot 5 (alphaItem) sets 0x20. Only
     * BR._all counts, and ObservableField and ObservableFloat report set() with it. Any other id
     * returns false, so no rebind is queued.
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
        // Taking the flags and zeroing them inside the lock means a change that lands while views
        // are being updated sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.ear.color.control.ControlItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.String viewModelOperationNameGet = null;
        int viewModelArrowVisibleGet = 0;
        java.lang.Integer viewModelGestureIndexResGet = null;
        boolean viewModelIsCanClick = false;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        java.lang.String viewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        float viewModelAlphaItemGet = 0f;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;

        // 0x1bf is every bit except 0x40, so all reads below are skipped when only the event
        // handler changed.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // 0x181 is the gestureIndexRes bit 0x1 plus the view model bit 0x80 plus the full
            // refresh bit 0x100; each following block uses the same pattern with its own field
            // bit.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gestureIndexRes
                        viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                    }
                    // A null field, as when no view model is set, makes updateRegistration drop
                    // the observer on slot 0. A different field moves the observer to it, so only
                    // the current view model's field can mark this binding dirty.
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
                        viewModelArrowVisibleGet = ViewDataBinding.safeUnbox(viewModelArrowVisible.get());
                    }
            }
            // canClick and direction are plain getters with no observer, so a change to them on
            // the same view model is seen only after setViewModel or invalidateAll.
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

            this.ivArrowRight.setVisibility(viewModelArrowVisibleGet);
        }
        // The image resource is passed as an Integer that is null when the view model or its
        // gestureIndexRes field is null.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewRadius(this.radiusLayout, viewModelDirection);
            // setOnClick installs clickCallback and then applies canClick as the view's clickable
            // state, so with canClick false, taps do not reach _internalCallbackOnClick.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.clickLayout, this.clickCallback, viewModelIsCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {

                // viewModelAlphaItemGet starts at 0f, so with no view model the whole clickLayout
                // is drawn fully transparent; otherwise it takes alphaItem's current float.
                this.clickLayout.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.operationNameView, viewModelOperationNameGet);
        }
        // These two line heights, 22 for the operation name and 24 for the title, depend on no
        // variable, so they are applied only under the full refresh bit.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.operationNameView, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {

                // The title's content description comes from itemDesc, separate from the
                // gestureName text shown in it; a null itemDesc clears the description.
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // The view model is read at click time and passed on even when null; only the event
        // handler is checked for null.
        com.taltato.ear.color.control.ControlItemViewModel viewModel = mViewModel;



        // With no handler set, a click is dropped with no other effect.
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
