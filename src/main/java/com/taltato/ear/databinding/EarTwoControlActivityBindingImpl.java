/*
 * Implements the activity binding by mapping the layout's views into the base fields, wiring four
 * click listeners, and tracking changes in a dirty mask. Bits 0–3 stand for the view model's four
 * observable fields, bit 4 for the event handler, bit 5 for the view model, and bit 6 for the
 * one-time setup. Setters and onFieldChange set bits and request a rebind. executeBindings then
 * takes and clears the mask under the lock, re-reads only the fields whose bits are set, moves
 * listener registrations onto them, and pushes the values to the views through BindingAdapter.
 * Clicks come back through _internalCallbackOnClick, which forwards them to the current event
 * handler with the current view model.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class EarTwoControlActivityBindingImpl extends EarTwoControlActivityBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5–9 hold the views found by id. Slots 0–4 hold the root, two images and two
        // labels, found through the tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on: 3 for tvLeft, 4
     * for tvRight, 1 for ivLeft, 2 for ivRight.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback15;

    public EarTwoControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 10 slots, the largest index in the id
        // map plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarTwoControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding may listen to, one per localFieldId
        // case in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // These tags only served to locate the views during mapBindings, so they are cleared once
        // the views are in hand.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 1);
        mCallback15 = new OnClickListener(this, 2);
        // Schedules a first pass so the click listeners get attached even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 6 set. Because every field mask also
                // contains 0x40, this one bit attaches the listeners and re-reads all four
                // observable fields.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits are cleared only in executeBindings, so any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so generic callers can tell which
        // variables took effect. A value of the wrong type for a declared id throws
        // ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.two.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 4 is never tested in executeBindings, so the pass this triggers updates no view. The
     * listeners read mEventHandler at click time, so a new handler takes effect on the next click
     * anyway.
     */
    public void setEventHandler(@Nullable com.taltato.ear.two.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 5 appears in all four field masks (0x61, 0x62, 0x64, 0x68). A new view model therefore
     * makes the next pass re-read every observable field and move each listener onto the new
     * model's fields.
     */
    public void setViewModel(@Nullable com.taltato.ear.two.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0
        // rightTextVisible, 1 leftSelectedRes, 2 leftTextVisible, 3 rightSelectedRes. Each handler
        // sets the matching low bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRightSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // ObservableField.set reports its change as BR._all, which marks the field dirty.
        // Returning true tells the base class to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means changes that arrive during this pass set
        // fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLeftSelectedResGet = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        // Local copies keep a setter running mid-pass from swapping the objects between the null
        // checks and their use.
        com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;

        // For example, after setViewModel alone dirtyFlags is 0x20. That passes all four field
        // masks but not 0x40, so images and visibilities refresh while the click listeners stay as
        // first attached.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.getRightTextVisible();
                }
                // Runs even when the field is null, so a null or replaced view model drops the
                // listener from the old ObservableField; the value then stays null.
                updateRegistration(0, viewModelRightTextVisible);


                if (viewModelRightTextVisible != null) {
                    // read viewModel.rightTextVisible.get()
                    viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.leftSelectedRes
                    viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                }
                updateRegistration(1, viewModelLeftSelectedRes);


                if (viewModelLeftSelectedRes != null) {
                    // read viewModel.leftSelectedRes.get()
                    viewModelLeftSelectedResGet = viewModelLeftSelectedRes.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.leftTextVisible
                    viewModelLeftTextVisible = viewModel.getLeftTextVisible();
                }
                updateRegistration(2, viewModelLeftTextVisible);


                if (viewModelLeftTextVisible != null) {
                    // read viewModel.leftTextVisible.get()
                    viewModelLeftTextVisibleGet = viewModelLeftTextVisible.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rightSelectedRes
                    viewModelRightSelectedRes = viewModel.getRightSelectedRes();
                }
                updateRegistration(3, viewModelRightSelectedRes);


                if (viewModelRightSelectedRes != null) {
                    // read viewModel.rightSelectedRes.get()
                    viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                }
        }
        // Set only by the first pass after construction or invalidateAll. The listeners look up
        // the handler when clicked, so they never need reattaching.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback14);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback15);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback16);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback17);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // When the view model or its field is missing, null is passed on; how that renders is
            // left to BindingAdapter.setGlideImg.
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // This Boolean is null as well when the view model or its field is missing.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 3 (left image and left label) both call onClickLeft, and 2 and 4 both call
        // onClickRight. A click is dropped while no handler is set, but a null view model is still
        // passed through.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.two.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // viewModel
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rightTextVisible
        flag 1 (0x2L): viewModel.leftSelectedRes
        flag 2 (0x4L): viewModel.leftTextVisible
        flag 3 (0x8L): viewModel.rightSelectedRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
