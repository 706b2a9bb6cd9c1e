/*
 * Connects a ControlViewModel and a ControlOperationActivity handler to the views of the control
 * operation layout. Setters and observable-field listeners only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * view-model chains whose bits are set, re-registers listeners on the fields it read, and pushes
 * the new values to the image and text views. Four click listeners share one dispatcher,
 * _internalCallbackOnClick, which reads the current handler and view model at click time, so
 * swapping either needs no listener rewiring.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick with its own source id.
 */
public class EarTwoControlOperationActivityBindingImpl extends EarTwoControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 7 to 14 of the bindings array. Slot 0 is the root and slots
        // 1 to 6 hold the views with binding expressions, which is why the array size is 15.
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
    private final android.view.View.OnClickListener mCallback178;
    @Nullable
    private final android.view.View.OnClickListener mCallback176;
    @Nullable
    private final android.view.View.OnClickListener mCallback179;
    @Nullable
    private final android.view.View.OnClickListener mCallback177;

    public EarTwoControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarTwoControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one slot for each observable field id 0 to 6 used by
        // updateRegistration and onFieldChange.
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
        // Clearing the tags on the root and on the views in slots 1 to 6 removes the markers
        // mapBindings used to find them.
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
        mCallback178 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Source ids pair each listener with a view as applied in executeBindings: 1 for ivLeft, 2
        // for ivRight, 3 for tvLeft and 4 for tvRight. The listeners are built before
        // invalidateAll so the first bind can attach them.
        mCallback176 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback179 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback177 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with the single 0x200 bit, which schedules the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 alone forces a full rebind because every mask tested in
                // executeBindings contains it; it is also the only bit that attaches the click
                // listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x80 bit from setEventHandler, even though
            // executeBindings reads nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell that the variable does
        // not belong to this layout.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.two.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.two.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.two.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x80 lies outside the 0x37f mask, so the rebind this requests changes no view;
            // the new handler is used only when the next click is dispatched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.ear.two.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every view-model mask, so a new view model causes all of its fields
            // to be re-read and moves each listener registration to the new observables.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, so each case must
        // stay paired with that id. For example, id 3 is the gesture name observable registered
        // inside the selected-item branch.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedItemViewModel((androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedItemViewModelGestureName((androidx.databinding.ObservableField<String>) object, fieldId);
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
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks the
        // field dirty. A notification for any single property id returns false and marks nothing;
        // the six handlers below follow the same rule.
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
    private boolean onChangeViewModelSelectedItemViewModel(androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> ViewModelSelectedItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureName(androidx.databinding.ObservableField<String> ViewModelSelectedItemViewModelGestureName, int fieldId) {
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
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during the bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.ear.two.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x37f covers every bit except 0x80, so no view-model data is read when only the event
        // handler changed.
        if ((dirtyFlags & 0x37fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.getRightTextVisible();
                }
                // Called even with null, so a listener left on an old view model's observable is
                // dropped. Id 0 ties this observable to flag 0x1.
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
            // Mask 0x32c covers the selected item field and both of its nested fields, because
            // reaching either nested value requires the outer get() first.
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

                // Example: a gesture name change sets 0x8. Since 0x8 & 0x32c is nonzero, the
                // selected item is re-read, and 0x8 & 0x30c re-reads the name. But 0x8 & 0x324 is
                // zero, so the title resource is skipped and only tvTitle's text is set.
                if ((dirtyFlags & 0x30cL) != 0) {

                    if (viewModelSelectedItemViewModelGet != null) {
                        // read viewModel.selectedItemViewModel.get().gestureName
                        viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet.getGestureName();
                    }
                    // When the selected item is null, registering null here detaches the listener
                    // from the previous item's name field.
                    updateRegistration(3, viewModelSelectedItemViewModelGestureName);


                    if (viewModelSelectedItemViewModelGestureName != null) {
                        // read viewModel.selectedItemViewModel.get().gestureName.get()
                        viewModelSelectedItemViewModelGestureNameGet = viewModelSelectedItemViewModelGestureName.get();
                    }
                }
                if ((dirtyFlags & 0x324L) != 0) {

                    if (viewModelSelectedItemViewModelGet != null) {
                        // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes
                        viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet.getGestureIndexTitleRes();
                    }
                    // Same pattern at id 5: a null item drops the old registration for the title
                    // resource.
                    updateRegistration(5, viewModelSelectedItemViewModelGestureIndexTitleRes);


                    if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                        // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes.get()
                        viewModelSelectedItemViewModelGestureIndexTitleResGet = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                    }
                }
            }
            // The left image depends only on leftSelectedRes, so a change to it re-reads that one
            // field.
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
        // The listeners are attached only on a full rebind. They stay current because they read
        // mEventHandler and mViewModel when clicked.
        if ((dirtyFlags & 0x200L) != 0) {

            BindingAdapter.onClick(this.ivLeft, this.mCallback176);
            BindingAdapter.onClick(this.ivRight, this.mCallback177);
            BindingAdapter.onClick(this.tvLeft, this.mCallback178);
            BindingAdapter.onClick(this.tvRight, this.mCallback179);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // the adapter takes the observable field itself
            BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            // Receives null when the view model, the selected item or its title resource is null.
            BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The value is null when the view model or its leftTextVisible field is null.
            BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            // Receives null text when the selected item or its gesture name is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. Ids 1 and 3 both call onClickLeft
        // and ids 2 and 4 both call onClickRight, so the image and the text on each side behave
        // alike.
        switch(sourceId) {
            case 1: {
                com.taltato.ear.two.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
                boolean eventHandlerJavaLangObjectNull = false;



                // A null handler makes the click a no-op; the view model is passed as is and may
                // be null.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {





                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                com.taltato.ear.two.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {





                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                com.taltato.ear.two.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {





                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                com.taltato.ear.two.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.two.control.ControlViewModel viewModel = mViewModel;
                boolean eventHandlerJavaLangObjectNull = false;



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
