/*
 * Binds the color control screen's views to a ControlViewModel and sends their clicks to a
 * ControlActivity. Setting either variable, or a change in one of the view model's four observable
 * fields, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and updates only the views they touch. The left and right images get resource values
 * through setGlideImg, and the two texts are shown or hidden through goneUnless. All four click
 * listeners come back through _internalCallbackOnClick, which reads the current handler and view
 * model when the click arrives. Every access to mDirtyFlags after its initializer happens under
 * the binding's own lock.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the callback Listener so that one method serves all four click listeners, which are
 * told apart by the source id each one was built with.
 */
public class EarColorControlActivityBindingImpl extends EarColorControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-bindings; it is passed to mapBindings as such.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Views that have ids but no binding expressions
     * take slots 5–9. The root (slot 0) and the four bound views (slots 1–4) are found by
     * mapBindings through their tags.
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

    /**
     * mapBindings walks root and fills a 10-slot array (slots 0–9), which the private constructor
     * then casts slot by slot into the typed fields.
     */
    public EarColorControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarColorControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable-field slots this binding can watch. It matches
        // registration ids 0–3 in executeBindings and onFieldChange.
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
        // Clears the tags that mapBindings used to locate the bound views, now that the views have
        // been found.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the same view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback269 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Source ids 1–4 belong to ivLeft, ivRight, tvLeft and tvRight in the onClick calls of
        // executeBindings. Ids 1 and 3 lead to onClickLeft, and ids 2 and 4 lead to onClickRight.
        mCallback268 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback270 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback271 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        // Sets flag 0x40, which every update mask in executeBindings includes, so the first pass
        // attaches the click listeners and reads all four fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of ORing loses no pending work, because every update mask already
        // includes 0x40.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work to do. The read is locked so that a
        // setter's update on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.color.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.color.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 is in none of the masks in executeBindings, so this change updates no view. The
     * click callback reads mEventHandler at the moment a click arrives.
     */
    public void setEventHandler(@Nullable com.taltato.ear.color.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Flag 0x20 is in all four field masks, so a new view model, or null, makes the next pass
     * re-read and re-register all four observable fields.
     */
    public void setViewModel(@Nullable com.taltato.ear.color.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only a whole-object change marks bit 0x1. That change is BR._all, which ObservableField.set
     * reports. Other field ids are ignored and return false.
     */
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the handler above and marks bit 0x2, the left image resource.
     */
    private boolean onChangeViewModelLeftSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule and marks bit 0x4, the left text visibility.
     */
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule and marks bit 0x8, the right image resource.
     */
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
        // The pending bits are taken and cleared in one locked step. A change that arrives while
        // this pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        com.taltato.ear.color.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x6f is the union of the four field masks below. Bit 0x10 is left out, so a change to
        // the handler alone skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Mask 0x61 combines field bit 0x1, view model bit 0x20 and full refresh bit 0x40. For
            // example, setViewModel sets 0x20, and 0x20 & 0x61 = 0x20, so this block runs and
            // re-reads rightTextVisible.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.getRightTextVisible();
                }
                // Registering in slot 0 moves the change listener from the old field to this one.
                // With a null view model, null is registered and the slot stops watching.
                updateRegistration(0, viewModelRightTextVisible);


                // With no field, the value stays null and is still passed to goneUnless further
                // down.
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
                    // Slot 1 watches leftSelectedRes, and its value, or null, feeds setGlideImg
                    // for ivLeft.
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
                    // Slot 2 watches leftTextVisible for tvLeft.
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
                    // Slot 3 watches rightSelectedRes for ivRight.
                    updateRegistration(3, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                    }
            }
        }
        // Only invalidateAll sets 0x40, so the click listeners are attached on the first pass and
        // on later full refreshes, not on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback268);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback269);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback270);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback271);
        }
        // Uses the same mask as the leftSelectedRes read, so the image reloads only when that
        // field, the view model or a full refresh is pending.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResGet);
        }
        // Uses mask 0x64, which pairs tvLeft with leftTextVisible.
        if ((dirtyFlags & 0x64L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        // Uses mask 0x61, which pairs tvRight with rightTextVisible.
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback269;
    /**
     * These callbacks are created once in the constructor, so each full refresh attaches the same
     * listener objects again.
     */
    private final android.view.View.OnClickListener mCallback268;
    private final android.view.View.OnClickListener mCallback270;
    private final android.view.View.OnClickListener mCallback271;
    /**
     * Dispatches a click by source id. The handler and view model are copied to locals first, so
     * the null check and the call see the same handler even if a setter runs on another thread. A
     * null handler ignores the click, while a null view model is passed on as it is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 2 is the listener of ivRight.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.color.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // Id 1 is the listener of ivLeft.
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.color.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // Id 3 is tvLeft, which calls the same handler method as ivLeft.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.color.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // Id 4 is tvRight, which shares onClickRight with ivRight.
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // viewModel
                com.taltato.ear.color.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.ear.color.control.ControlActivity eventHandler = mEventHandler;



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
