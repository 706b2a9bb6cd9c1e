/*
 * Binds one control item row. It takes the gesture icon, gesture name, operation name, arrow
 * visibility, alpha, corner shape, accessibility text and clickable state from a
 * ControlGestureViewModel, and forwards clicks on the inner layout to the ControlActivity handler.
 * Six observable fields of the model are tracked in local slots 0 to 5. A change to any of them, a
 * new model, a new handler or a full invalidation sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads only the groups whose bits are set, re-registers on the fields it
 * read and pushes the values into the views. The click callback reads the current handler and
 * model at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

/**
 * Implements the listener interface so that the one callback object can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ElekidControlItemBindingImpl extends ElekidControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    public ElekidControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per bound view, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElekidControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here counts observable slots, not views. In order they are gestureIndexRes,
        // operationName, arrowVisible, gestureName, itemDesc and alphaItem, ids 0 to 5.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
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
        mCallback62 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in every refresh mask, including the one for the fixed line heights,
                // so every view is set again.
                mDirtyFlags = 0x100L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false; a value of the wrong class fails at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.control.ControlGestureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.elekid.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 0x40 is in none of the refresh masks. The handler is used only by the click
            // callback, which reads mEventHandler when the click happens, so the pass requested
            // here changes no view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.control.ControlGestureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x80 is in every model mask. A new model therefore re-reads all six observable
            // fields plus canClick and direction, and moves each registration to the new model's
            // fields.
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
        // Only whole-field notifications count. Any other field id returns false and leaves the
        // row unchanged; the five handlers below follow the same rule for their own bit.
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
     * The ObservableFloat alpha goes through the same whole-field path, setting bit 0x20 for the
     * alpha group.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a change that lands during this pass sets new bits
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOperationNameGet = null;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        com.taltato.elekid.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        float viewModelAlphaItemGet = 0.0f;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        boolean viewModelCanClick = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelControlIndexRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        java.lang.Integer viewModelControlIndexResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        int viewModelArrowVisibleGet = 0;
        java.lang.Integer viewModelArrowVisibleBoxed = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        java.lang.String viewModelGestureNameGet = null;

        // 0x1bf is every flag except the handler's 0x40, so no model value is read when only the
        // handler changed.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Each inner mask is one field's own bit plus new model (0x80) and full refresh
            // (0x100). For example, 0x181 is gestureIndexRes (0x1) | 0x80 | 0x100.
            if ((dirtyFlags & 0x181L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.gestureIndexRes
                    viewModelControlIndexRes = viewModel.getGestureIndexRes();
                }
                // When the model is null, null is passed here, which drops this slot's previous
                // listener.
                updateRegistration(0, viewModelControlIndexRes);


                if (viewModelControlIndexRes != null) {
                    // read ViewModel.gestureIndexRes.get()
                    viewModelControlIndexResGet = viewModelControlIndexRes.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.operationName
                    viewModelOperationName = viewModel.getOperationName();
                }
                updateRegistration(1, viewModelOperationName);


                if (viewModelOperationName != null) {
                    // read ViewModel.operationName.get()
                    viewModelOperationNameGet = viewModelOperationName.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.arrowVisible
                    viewModelArrowVisible = viewModel.getArrowVisible();
                }
                updateRegistration(2, viewModelArrowVisible);


                if (viewModelArrowVisible != null) {
                    // read ViewModel.arrowVisible.get()
                    viewModelArrowVisibleBoxed = viewModelArrowVisible.get();
                }
                // safeUnbox turns a null Integer into 0. With no model, or an unset field, the
                // arrow gets visibility 0, which is View.VISIBLE.
                viewModelArrowVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelArrowVisibleBoxed);
            }
            if ((dirtyFlags & 0x188L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.gestureName
                    viewModelGestureName = viewModel.getGestureName();
                }
                updateRegistration(3, viewModelGestureName);


                if (viewModelGestureName != null) {
                    // read ViewModel.gestureName.get()
                    viewModelGestureNameGet = viewModelGestureName.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.itemDesc
                    viewModelItemDesc = viewModel.getItemDesc();
                }
                updateRegistration(4, viewModelItemDesc);


                if (viewModelItemDesc != null) {
                    // read ViewModel.itemDesc.get()
                    viewModelItemDescGet = viewModelItemDesc.get();
                }
            }
            // canClick and direction are read without any registration, so they refresh only for a
            // new model or a full refresh (0x180). Changing them later on the same model does not
            // update the row.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.canClick
                    viewModelCanClick = viewModel.isCanClick();
                    // read ViewModel.direction
                    viewModelDirection = viewModel.getDirection();
                }
            }
            // Without a model, alpha keeps its 0.0f default, which draws the inner layout fully
            // transparent.
            if ((dirtyFlags & 0x1a0L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.alphaItem
                    viewModelAlphaItem = viewModel.getAlphaItem();
                }
                updateRegistration(5, viewModelAlphaItem);


                if (viewModelAlphaItem != null) {
                    // read ViewModel.alphaItem.get()
                    viewModelAlphaItemGet = viewModelAlphaItem.get();
                }
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The Integer from the model is passed straight through as a View visibility constant.
            this.ivArrowRight.setVisibility(viewModelArrowVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null model or field passes a null Integer to setRes.
            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelControlIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            // Sets the shared listener and the clickable state together. With no model, canClick
            // stays false and the layout is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback62, viewModelCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // API level guard around setAlpha, which is available from level 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // A null model or field sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // The fixed line heights of 22 and 24 are applied only on a full refresh, because 0x100 is
        // set only by invalidateAll and by the initial state.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The gesture name fills the title text; the operation name goes to the second text
            // view above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            if (getBuildSdkInt() >= 4) {
                // itemDesc becomes the title's content description for accessibility services; a
                // null model sets it to null.
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read at click time. A click before setEventHandler does nothing, and a null
        // model is passed through to onClickItem as null.
        com.taltato.elekid.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.earbase.control.ControlGestureViewModel viewModel = mViewModel;
        if (eventHandler != null) {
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
