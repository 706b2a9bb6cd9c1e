/*
 * Binds one list item layout to a ControlItemViewModel and a ControlActivity handler. Six
 * observable fields on the model drive the arrow visibility, title image, title text, content
 * description, operation text and row alpha. The model's plain canClick and direction values set
 * clickability and are handed to BindingAdapter.viewRadius. Setting a variable or a field change
 * sets bits in mDirtyFlags; executeBindings clears them in one step, rereads only the values whose
 * bits are set, and updates the matching views. One click listener on the inner ConstraintLayout
 * forwards taps to onClickItem together with the current model.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.generated.callback.OnClickListener;

public class FlaffyControlItemBindingImpl extends FlaffyControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view the binding keeps, slots 0 to 5, carries a binding tag in the
     * layout, so no id-only views need mapping.
     */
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
    private final View.OnClickListener mCallback200;

    public FlaffyControlItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the bindings array to slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FlaffyControlItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 6 is the number of observable fields, local ids 0 to 5 in onFieldChange. Slots 5, 2
        // and 3 become ivArrowRight, ivTitle and tvTitle.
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
        mCallback200 = new OnClickListener(this, 1);
        // Must follow the listener's creation, since the first full bind attaches mCallback200.
        invalidateAll();
    }

    /**
     * 0x100 is part of every mask in executeBindings, so it reruns all reads and updates. It is
     * also the only bit that applies the fixed line heights.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Also true for bit 0x40 alone, even though that bit updates no view.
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
     * Any other id returns false, and a value of the wrong class fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.flaffy.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.flaffy.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in no mask in executeBindings, so swapping the handler updates nothing. The
     * click callback reads mEventHandler at the moment of the tap.
     */
    @Override
    public void setEventHandler(@Nullable com.taltato.ear.flaffy.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every model mask through the 0x180 part. A new model therefore rereads and
     * re-registers all six fields and also rereads canClick and direction.
     */
    @Override
    public void setViewModel(@Nullable com.taltato.ear.flaffy.control.ControlItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 5 match the updateRegistration calls. Only BR._all changes set a bit, and a
     * true result asks the base class for a rebind.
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
     * ObservableFloat reports its changes with BR._all as well, so this sets bit 0x20 for the row
     * alpha.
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

    /**
     * Works from a copy of the bits taken and cleared under the lock; a change made during the
     * pass sets new bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        java.lang.Integer viewModelGestureIndexResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        // These defaults are what the views receive when the model is null: 0 visibility, false
        // clickability, 0.0f alpha, and null texts and image.
        int safeUnboxViewModelArrowVisibleGet = 0;
        com.taltato.ear.flaffy.control.ControlItemViewModel viewModel = mViewModel;
        boolean viewModelCanClick = false;
        float viewModelAlphaItemGet = 0.0f;
        java.lang.String viewModelItemDescGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        java.lang.String viewModelGestureNameGet = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        java.lang.String viewModelOperationNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;

        // Mask 0x181 is bit 0x1 for gestureIndexRes, plus 0x80 for a new model and 0x100 for full
        // invalidation. Each field block below uses its own bit with the same 0x180 part.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gestureIndexRes
                    viewModelGestureIndexRes = viewModel.getGestureIndexRes();
                }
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
        // For example, a null arrowVisible value or a null model unboxes to 0, which setVisibility
        // treats as View.VISIBLE, so the arrow shows.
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


                // unbox viewModel.arrowVisible.get(), null becomes 0
                safeUnboxViewModelArrowVisibleGet = ViewDataBinding.safeUnbox(viewModelArrowVisibleGet);
        }
        // canClick and direction are read through plain getters and are never registered. They
        // refresh only when bit 0x80 or 0x100 is set, that is, on setViewModel or a full
        // invalidation, and not when the model later changes them.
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
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {
            // The value goes straight to setVisibility, so arrowVisible must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.ivArrowRight.setVisibility(safeUnboxViewModelArrowVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // setOnClick installs mCallback200 and then applies setClickable(canClick). With
            // canClick false, or with a null model, taps on mboundView1 do not reach the callback.
            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback200, viewModelCanClick);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // With a null model the alpha is 0.0f, which makes the row fully transparent.
            if(getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The values 22 and 24 depend on no variable, so they are applied only on a full
            // invalidation.
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // tvTitle's content description comes from itemDesc, separately from its visible text,
            // which comes from gestureName.
            if(getBuildSdkInt() >= 4) {
                this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.ear.flaffy.control.ControlItemViewModel viewModel = mViewModel;



        // A null handler turns the tap into a no-op; a null model is still passed to onClickItem.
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
