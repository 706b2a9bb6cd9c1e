/*
 * Keeps the views of the control operation screen in step with a ControlViewModel through a
 * bitmask of dirty flags. Setters and observable-field callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the mask under the lock, re-reads just
 * the model fields whose bits are set, re-registers listeners on them, and pushes the values into
 * the title, the side images and the side texts. Four click wrappers route taps on the side images
 * and texts through _internalCallbackOnClick to the event handler, which is read at click time
 * rather than during binding.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class DonphanControlOperationActivityBindingImpl extends DonphanControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array
        // (slots 7 to 14); slots 0 to 6 hold the root and the six views with expressions, found
        // through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 7);
        sViewsWithIds.put(R.id.left_lottie, 8);
        sViewsWithIds.put(R.id.space_left, 9);
        sViewsWithIds.put(R.id.space_right, 10);
        sViewsWithIds.put(R.id.right_lottie, 11);
        sViewsWithIds.put(R.id.center_line, 12);
        sViewsWithIds.put(R.id.ll_operation, 13);
        sViewsWithIds.put(R.id.rv_operation, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;

    /**
     * mapBindings walks the root once and fills an array of 15 view slots, which the private
     * constructor casts and hands to the superclass.
     */
    public DonphanControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DonphanControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, one per watched ObservableField, numbered 0 to 6 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the tags by which mapBindings located these views.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Each wrapper carries this binding and a source id: 1 for ivLeft, 2 for ivRight, 3 for
        // tvLeft, 4 for tvRight, matching where executeBindings attaches them and the cases in
        // _internalCallbackOnClick.
        mCallback100 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback103 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback101 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // The field initializer set every bit; invalidateAll narrows that to 0x200, which every
        // mask in executeBindings includes, so the first pass still refreshes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 9 alone reaches every branch of executeBindings, so
                // no other bit is needed for a full refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change waits for executeBindings, including the full refresh set in the
        // constructor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sets a variable by its BR id; an unknown id leaves the binding untouched and returns
        // false, and an object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.donphan.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.donphan.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.donphan.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings tests bit 7, so a new handler alone rebinds no view;
            // clicks still use it because _internalCallbackOnClick reads mEventHandler when the
            // tap arrives.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.donphan.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every mask except the click block, so a new model makes executeBindings
            // re-read and re-register all seven fields from it; with a null model every slot is
            // unregistered and the views receive null values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case maps that slot's
        // field to its dirty bit. Returning true tells the base class a rebind is needed; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedItemViewModel((androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedItemViewModelGestureName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLeftSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedItemViewModelGestureIndexTitleRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelRightSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // Only a whole-object notice (BR._all, which ObservableField.set sends) marks the bit;
        // notices for any other property id are ignored and return false.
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
    /**
     * Bit 2 belongs to both the title text and title image masks, so swapping the selected item
     * refreshes gestureName and gestureIndexTitleRes together.
     */
    private boolean onChangeViewModelSelectedItemViewModel(androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> ViewModelSelectedItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedItemViewModelGestureName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureIndexTitleRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectedItemViewModelGestureIndexTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive while views are being updated
        // set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLeftSelectedResGet = null;
        com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;

        // 0x37f is every bit except bit 7, so no model field is read when only the event handler
        // changed.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 is 0x200 | 0x100 | 0x1: rightTextVisible is re-read on a full refresh, on a
            // new model, or when that field itself changes.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Replaces whatever slot 0 watched before; a null field clears the slot, so a
                    // previous model's field stops reporting changes.
                    updateRegistration(0, viewModelRightTextVisible);


                    if (viewModelRightTextVisible != null) {
                        // read viewModel.rightTextVisible.get()
                        viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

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
            // Example: if only gestureName changes, the mask is 0x8. 0x32c & 0x8 is nonzero, so
            // the selected item is read again; 0x30c passes, so gestureName is re-read; 0x324 &
            // 0x8 is zero, so the title image is skipped and only tvTitle gets new text.
            if ((dirtyFlags & 0x32cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedItemViewModel
                    viewModelSelectedItemViewModel = viewModel.getSelectedItemViewModel();
                }
                updateRegistration(2, viewModelSelectedItemViewModel);


                if (viewModelSelectedItemViewModel != null) {
                    // read viewModel.selectedItemViewModel.get()
                    viewModelSelectedItemViewModelGet = viewModelSelectedItemViewModel.get();
                }


                // Nested because gestureName hangs off selectedItemViewModel.get(); if that item
                // is null the field stays null, slot 3 is cleared, and tvTitle receives null text.
                if ((dirtyFlags & 0x30cL) != 0) {


                        if (viewModelSelectedItemViewModelGet != null) {
                            // read viewModel.selectedItemViewModel.get().gestureName
                            viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet.getGestureName();
                        }
                        updateRegistration(3, viewModelSelectedItemViewModelGestureName);


                        if (viewModelSelectedItemViewModelGestureName != null) {
                            // read viewModel.selectedItemViewModel.get().gestureName.get()
                            viewModelSelectedItemViewModelGestureNameGet = viewModelSelectedItemViewModelGestureName.get();
                        }
                }
                // Same chain for the title image: a null item or field leaves the resource value
                // null when it reaches setRes.
                if ((dirtyFlags & 0x324L) != 0) {


                        if (viewModelSelectedItemViewModelGet != null) {
                            // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes
                            viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet.getGestureIndexTitleRes();
                        }
                        updateRegistration(5, viewModelSelectedItemViewModelGestureIndexTitleRes);


                        if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                            // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes.get()
                            viewModelSelectedItemViewModelGestureIndexTitleResGet = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                        }
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftSelectedRes
                        viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(4, viewModelLeftSelectedRes);


                    if (viewModelLeftSelectedRes != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedResGet = viewModelLeftSelectedRes.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightSelectedRes
                        viewModelRightSelectedRes = viewModel.getRightSelectedRes();
                    }
                    updateRegistration(6, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                    }
            }
        }
        // The click wrappers never change, so they are attached only on the full refresh of bit 9.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback100);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback101);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback102);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback103);
        }
        // Each view update uses the same mask as the read that produced its input, so a view is
        // touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x310L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // goneUnless receives the Boolean as read, which is null when the model or its field
            // is absent.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each wrapper in the constructor. Both left views (1 and 3)
        // call onClickLeft and both right views (2 and 4) call onClickRight. Each passes the
        // current model, which may be null, and nothing happens while no handler is set.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // viewModel
                com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;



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
                com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.donphan.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.donphan.control.ControlViewModel viewModel = mViewModel;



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
        flag 1 (0x2L): viewModel.leftTextVisible
        flag 2 (0x4L): viewModel.selectedItemViewModel
        flag 3 (0x8L): viewModel.selectedItemViewModel.gestureName
        flag 4 (0x10L): viewModel.leftSelectedRes
        flag 5 (0x20L): viewModel.selectedItemViewModel.gestureIndexTitleRes
        flag 6 (0x40L): viewModel.rightSelectedRes
        flag 7 (0x80L): eventHandler
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
