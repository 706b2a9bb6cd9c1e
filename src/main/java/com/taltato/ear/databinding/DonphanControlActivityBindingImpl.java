/*
 * Binds a control screen's layout to a ControlViewModel and a ControlActivity event handler. Two
 * icons show image resources read from the view model, two labels are shown or hidden by its
 * boolean fields, and all four views forward clicks to the handler. Setters and observable-field
 * callbacks only set bits in a shared dirty mask under the instance lock and then request a
 * rebind. executeBindings later takes and clears that mask and refreshes only the views whose bits
 * are set. Click callbacks carry small ids that _internalCallbackOnClick maps to a left or right
 * action, reading the handler and view model at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the callback Listener interface so that each OnClickListener built in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class DonphanControlActivityBindingImpl extends DonphanControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no expressions to slots 5 to 9 of the bindings array; the root
     * and the four bound views take slots 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // Callback Functions
    private final android.view.View.OnClickListener mCallback221;
    private final android.view.View.OnClickListener mCallback219;
    private final android.view.View.OnClickListener mCallback222;
    private final android.view.View.OnClickListener mCallback220;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public DonphanControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 10 slots, one for each view index used below, from the
        // view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DonphanControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable field slots, matching localFieldId 0 to 3 in
        // onFieldChange and the updateRegistration calls in executeBindings.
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
        // Clears the tags that were used to locate the bound views during mapping.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback221 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback219 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback222 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback220 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass so that listeners, fonts and initial values get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x40 alone is enough: every mask tested in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x6f) includes it. For example, 0x40 &
                // 0x61 = 0x40, which is nonzero, so a full pass refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a field change that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare and leaves both fields
        // untouched. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.donphan.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.donphan.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is in none of the masks in executeBindings, so a new handler rebinds no
            // view. Clicks still pick it up because _internalCallbackOnClick reads mEventHandler
            // each time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.donphan.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is inside all four field masks, so replacing the view model re-reads and
            // re-registers each of its four observable fields on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is right label visibility, 1
        // left label visibility, 2 the left image and 3 the right image. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRightSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty, and any other property
        // id is reported as no change. The three handlers below follow the same rule with bits
        // 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftSelectedRes, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x6f covers bits 0 to 3, 5 and 6 but not the handler bit 0x10, so a handler-only change
        // skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 means a full invalidation, a new view model, or a change to rightTextVisible.
            // The next three blocks use 0x62, 0x64 and 0x68 the same way for their own fields.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Runs even when the view model is null, so slot 0 tracks the field currently
                    // in use (null if none) rather than one from a replaced view model.
                    updateRegistration(0, viewModelRightTextVisible);


                    // With no view model or no field, the value stays null and is still handed to
                    // the adapter below.
                    if (viewModelRightTextVisible != null) {
                        // read viewModel.rightTextVisible.get()
                        viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftTextVisible
                        viewModelLeftTextVisible = viewModel.getLeftTextVisible();
                    }
                    updateRegistration(1, viewModelLeftTextVisible);


                    if (viewModelLeftTextVisible != null) {
                        // read viewModel.leftTextVisible.get()
                        viewModelLeftTextVisibleGet = viewModelLeftTextVisible.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftSelectedRes
                        viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(2, viewModelLeftSelectedRes);


                    if (viewModelLeftSelectedRes != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedResGet = viewModelLeftSelectedRes.get();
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
        }
        // Only invalidateAll sets this bit, so click listeners and the label font are applied once
        // per full invalidation and not on each field change.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapter.onClick(this.ivLeft, mCallback219);
            BindingAdapter.onClick(this.ivRight, mCallback220);
            BindingAdapter.onClick(this.tvLeft, mCallback221);
            BindingAdapter.ndotFont55Normal(this.tvLeft, true, null);
            BindingAdapter.onClick(this.tvRight, mCallback222);
            BindingAdapter.ndotFont55Normal(this.tvRight, true, null);
        }
        // Reuses the mask of the matching read block, so the image is set only when
        // viewModelLeftSelectedResGet was freshly read in this pass; otherwise the local would
        // still hold null. The three blocks below pair with their read blocks the same way.
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The left icon (1) and left label (3) lead to the same action, as do the right icon (2)
        // and right label (4). An id outside 1 to 4 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // A null handler turns the click into a no-op, while a null view model is passed
                // on unchanged.
                if (eventHandlerJavaLangObjectNull) {


                    // viewmodel
                    com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // viewmodel
                    com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // viewmodel
                    com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;

                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.donphan.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    // viewmodel
                    com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;

                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.rightTextVisible
        flag 1 (0x2L): viewModel.leftTextVisible
        flag 2 (0x4L): viewModel.leftSelectedRes
        flag 3 (0x8L): viewModel.rightSelectedRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
