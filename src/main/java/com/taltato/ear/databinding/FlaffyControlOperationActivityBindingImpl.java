/*
 * Binds a layout to a ControlViewModel and a ControlOperationActivity event handler. Setters and
 * observable-field callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock. It re-reads only the
 * view-model values whose bits are set, re-registers observation of each ObservableField it reads,
 * and pushes the results into the views through BindingAdapter helpers. Four click listeners,
 * built once in the constructor, route clicks on the left and right image and text views into
 * _internalCallbackOnClick, which reads the handler and view model at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * An implementation of FlaffyControlOperationActivityBinding that holds all callbacks and listeners for
 * the layout.
 */
public class FlaffyControlOperationActivityBindingImpl extends FlaffyControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed by id to their slot in the bindings
     * array. Their slots 7 to 14 follow the tagged views in slots 0 to 6, giving the 15 slots
     * passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    private final android.view.View.OnClickListener mCallback275;
    private final android.view.View.OnClickListener mCallback273;
    private final android.view.View.OnClickListener mCallback274;
    private final android.view.View.OnClickListener mCallback272;

    public FlaffyControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 15-slot array, finding bound views
        // by their tags and the others by the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to the base class is the number of local observable slots, matching
     * localFieldId 0 to 6 in onFieldChange and the slots given to updateRegistration.
     */
    private FlaffyControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags on bound views only mark them for mapBindings, so they are cleared once every
        // view has been resolved into its field.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback275 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback273 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback274 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback272 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Requests a first full pass so every view gets its initial value and the click listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is the full-pass bit, and every branch mask in executeBindings includes it, so
        // this one bit forces all reads and all view updates. Assigning instead of OR-ing loses
        // nothing, because this bit already covers every other case.
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Dispatches on the BR variable id and returns false for any id this layout does not declare.
     * A variable of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.flaffy.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.flaffy.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.flaffy.control.ControlOperationActivity EventHandler) {
        // Bit 0x80 marks the handler change, but mask 0x37f in executeBindings leaves it out, so a
        // handler-only change updates no view. Clicks read mEventHandler fresh each time instead.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.taltato.ear.flaffy.control.ControlViewModel ViewModel) {
        // Bit 0x100 is in every data mask in executeBindings. A new view model therefore makes all
        // seven observables be re-read and re-registered, which moves observation off the old
        // model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change, with localFieldId
     * equal to the slot given to updateRegistration. Slot 0 is rightTextVisible, 1
     * leftTextVisible, 2 selectedItemViewModel, 3 gestureName, 4 leftSelectedRes, 5
     * gestureIndexTitleRes and 6 rightSelectedRes. Returning true makes the base class schedule a
     * rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each handler here reacts only to BR._all, which ObservableField.set reports, and sets the
     * single dirty bit for its slot; this one sets 0x1.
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
     * Bit 0x4 marks the selected item itself. Masks 0x30c and 0x324 both contain it, so swapping
     * the item re-reads both its gestureName and its gestureIndexTitleRes.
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
    /**
     * Bit 0x8 appears only in masks 0x37f, 0x32c and 0x30c, so a name change updates tvTitle's
     * text and nothing else.
     */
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
    /**
     * Bit 0x20 reaches only masks 0x37f, 0x32c and 0x324, so it refreshes ivTitle alone.
     */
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
        // The dirty bits are copied and zeroed under the lock, so a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost. For example,
        // a gestureName change sets only 0x8. That bit passes 0x37f, 0x32c and 0x30c but not
        // 0x324, so the selected item and its name are re-read and tvTitle gets new text while
        // ivTitle is left untouched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRightTextVisibleInvBinding = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        com.taltato.ear.flaffy.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLeftTextVisibleInvBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x37f covers the seven field bits plus 0x100 and 0x200 but not the handler bit 0x80.
        if ((dirtyFlags & 0x37fL) != 0) {

                if ((dirtyFlags & 0x301L) != 0) {
                        // With a null view model the field stays null. updateRegistration(0, null)
                        // then drops whatever slot 0 was observing, and goneUnless later receives
                        // null.
                        if (viewModel != null) {
                            // read viewModel.rightTextVisible
                            viewModelRightTextVisible = viewModel.getRightTextVisible();
                        }
                        updateRegistration(0, viewModelRightTextVisible);


                        if (viewModelRightTextVisible != null) {
                            // read viewModel.rightTextVisible.get()
                            viewModelRightTextVisibleInvBinding = viewModelRightTextVisible.get();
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
                            viewModelLeftTextVisibleInvBinding = viewModelLeftTextVisible.get();
                        }
                }
                // The selected item is fetched whenever its own bit or either inner field's bit is
                // set, because both inner reads need the current item. 0x32c is the union of the
                // inner masks 0x30c and 0x324.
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

                        if ((dirtyFlags & 0x30cL) != 0) {

                                if (viewModelSelectedItemViewModelGet != null) {
                                    // read viewModel.selectedItemViewModel.get().gestureName
                                    viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet.getGestureName();
                                }
                                // Re-registering on every pass moves observation to the
                                // gestureName field of whichever item is now selected. If no item
                                // is selected, slot 3 is released.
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
        // The listener objects are final and never replaced, so they are attached only on a full
        // pass.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback272);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback273);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback274);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback275);
        }
        // Each view update tests the same mask as the read that produced its value, so a view is
        // touched only when its input may have changed.
        if ((dirtyFlags & 0x310L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResGet);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleInvBinding);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleInvBinding);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    // callback impls
    // source ids: 1 = ivLeft, 2 = ivRight, 3 = tvLeft, 4 = tvRight
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ivLeft and tvLeft both call onClickLeft, and ivRight and tvRight both call onClickRight.
        // Only the handler is null-checked: a null handler makes the click do nothing, while a
        // null view model is passed on as is.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.flaffy.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.flaffy.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.flaffy.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.flaffy.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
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
}
