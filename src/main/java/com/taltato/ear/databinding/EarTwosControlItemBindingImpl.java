/*
 * Binds one row of the control list to a ControlItemViewModel and a ControlActivity handler with
 * androidx data binding. Six observable fields on the model each own a dirty bit and a watch slot.
 * Setters and field changes OR bits into mDirtyFlags, and executeBindings takes and clears them
 * under the lock. It then updates the title image and text, the operation text, the arrow's
 * visibility, the row's alpha, its corner shape and its click state. Direction and canClick are
 * plain getters, read only when the model is set or everything is invalidated, and the single
 * click listener sends row taps to the handler's onClickItem.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class EarTwosControlItemBindingImpl extends EarTwosControlItemBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all six bound views are found through their layout tags.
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
    @Nullable
    private final android.view.View.OnClickListener mCallback114;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public EarTwosControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This 6 is the number of views found, slots 0 to 5 in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EarTwosControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 6 is a different count: the six observable fields watched through local slots 0 to
        // 5. The views at indexes 5, 2 and 3 go to the base class.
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
        mCallback114 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is in every mask executeBindings tests, including the 0x100-only block
                // that sets the fixed line heights, so a full refresh reapplies everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since no included layouts are declared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a known id given a value of the wrong type fails in the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.twos.control.ControlItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is left out of every mask in executeBindings, so a new handler takes effect only
     * because the click callback reads mEventHandler when the row is tapped.
     */
    public void setEventHandler(@Nullable com.taltato.ear.twos.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in every mask except the 0x100-only one, so a new model rereads all six fields
     * plus direction and canClick, and moves each watch to the new model's fields.
     */
    public void setViewModel(@Nullable com.taltato.ear.twos.control.ControlItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case's slot is the one used in updateRegistration, and each handler sets the
        // matching bit from 0x1 to 0x20.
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
        // Only BR._all, which an observable's set reports, marks the field dirty; other field ids
        // return false and cause no rebind.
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
     * ObservableFloat follows the same rule as the ObservableField cases, setting bit 0x20.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelArrowVisible = null;
        com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
        java.lang.String viewModelOperationNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGestureName = null;
        float viewModelAlphaItemGet = 0.0f;
        androidx.databinding.ObservableField<java.lang.String> viewModelOperationName = null;
        androidx.databinding.ObservableFloat viewModelAlphaItem = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelItemDesc = null;
        com.taltato.earbase.control.entity.ControlRadius viewModelDirection = null;
        boolean viewModelCanClick = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGestureIndexRes = null;
        java.lang.String viewModelItemDescGet = null;
        java.lang.String viewModelGestureNameGet = null;
        java.lang.Integer viewModelArrowVisibleGet = null;
        com.taltato.ear.twos.control.ControlItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelGestureIndexResGet = null;
        // Holds the arrow visibility as a plain int, because safeUnbox turns a null Integer into
        // 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet = 0;

        // 0x1bf covers every bit except the handler's 0x40, so a handler-only change reads
        // nothing.
        if ((dirtyFlags & 0x1bfL) != 0) {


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
            // With no model, viewModelArrowVisibleGet stays null, safeUnbox gives 0, and
            // setVisibility(0) is View.VISIBLE, so the arrow shows.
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
            // alphaItem's get returns a primitive float, and the default 0.0f applies when the
            // model or field is null.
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
            // Direction and canClick are not observed, so they change on screen only after
            // setViewModel or invalidateAll sets 0x80 or 0x100.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.direction
                        viewModelDirection = viewModel.getDirection();
                        // read viewModel.canClick
                        viewModelCanClick = viewModel.isCanClick();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            this.ivArrowRight.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelArrowVisibleGet);
        }
        // setRes gets the boxed Integer, which is null when the model or field is null.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelGestureIndexResGet);
        }
        // viewRadius shapes the outer RoundLinearLayout from the direction. setOnClick attaches
        // the listener to the inner layout, with clickability from canClick, which is false when
        // the model is null.
        if ((dirtyFlags & 0x180L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewRadius(this.mboundView0, viewModelDirection);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView1, mCallback114, viewModelCanClick);
        }
        // The SDK check guards setAlpha, which needs API 11; with no model, the row's alpha is
        // 0.0f.
        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {            this.mboundView1.setAlpha(viewModelAlphaItemGet);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelOperationNameGet);
        }
        // Fixed line heights of 22 and 24 go to the operation text and the title only on a full
        // refresh, since no variable supplies them.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textLineHeight(this.mboundView4, 22);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelGestureNameGet);
        }
        // The item description becomes the title's content description for accessibility services;
        // it is null when the model or field is null.
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 4

            if(getBuildSdkInt() >= 4) {            this.tvTitle.setContentDescription(viewModelItemDescGet);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
        // viewModel
        com.taltato.ear.twos.control.ControlItemViewModel viewModel = mViewModel;


        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // No source id check is needed because this binding has one listener; the handler is
        // tested from its local copy, and the model, possibly null, is passed as is.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onClickItem(viewModel);
        }
    }
}
// flag mapping
//   bit 0 = viewModel.gestureIndexRes
//   bit 1 = viewModel.operationName
//   bit 2 = viewModel.arrowVisible
//   bit 3 = viewModel.gestureName
//   bit 4 = viewModel.itemDesc
//   bit 5 = viewModel.alphaItem
//   bit 6 = eventHandler
//   bit 7 = viewModel
//   bit 8 = true
// end
