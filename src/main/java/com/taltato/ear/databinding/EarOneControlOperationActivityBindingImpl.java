/*
 * Keeps the views of a control-operation screen in step with a ControlViewModel and passes taps on
 * four views to a ControlOperationActivity. Setting a variable, or a change to one of seven
 * observed ObservableFields, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the object's lock, re-reads only the fields whose bits are
 * set, moves its change listeners onto the current observables and pushes the values into the
 * views. Click listeners are attached only on a full pass, and they read the current handler and
 * view model when the tap happens.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Acts as the Listener for its own four click listeners: each listener is built with this object
 * and an id, and _internalCallbackOnClick dispatches on that id.
 */
public class EarOneControlOperationActivityBindingImpl extends EarOneControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 14 of the bindings array, for views that have ids but no binding
     * expressions; slots 0 to 6 are found through their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final android.view.View.OnClickListener mCallback245;
    /**
     * The number in a field name is not its callback id: mCallback242 has id 1, 243 has id 2, 244
     * has id 3 and 245 has id 4.
     */
    private final android.view.View.OnClickListener mCallback243;
    private final android.view.View.OnClickListener mCallback244;
    private final android.view.View.OnClickListener mCallback242;

    /**
     * mapBindings walks the inflated tree and fills a 15-slot array: slot 0 is the root, slots 1
     * to 6 are the bound views and slots 7 to 14 are the views with ids only.
     */
    public EarOneControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarOneControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching cases 0 to 6 of onFieldChange and the
        // ids given to updateRegistration. Each cast slot must line up with the order of the
        // parent constructor's parameters, or a ClassCastException follows.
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
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views, now that each one has
        // been resolved into a field.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback245 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback243 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback244 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback242 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // The all-ones initializer of mDirtyFlags runs before this body, so this call replaces it
        // with 0x200 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit 0x200 is set, and every mask in executeBindings contains
                // that bit, so the next pass re-reads every field and also re-attaches the click
                // listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including bit 7 (eventHandler), which no
            // view reads.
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
            setEventHandler((com.taltato.ear.one.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.one.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80, which no block in executeBindings tests on its own, so the rebind requested
     * here changes no view; the new handler takes effect on the next tap, because the listeners
     * read mEventHandler at that point.
     */
    public void setEventHandler(@Nullable com.taltato.ear.one.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is part of every read mask, so a new model makes the next pass re-read all seven
     * fields and move the registrations onto its observables. With a null model the registrations
     * are dropped and the views receive null values.
     */
    public void setViewModel(@Nullable com.taltato.ear.one.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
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
     * Only a change reported for the whole field (BR._all) counts, and ObservableField.set reports
     * changes that way; any other fieldId is ignored. The six handlers below follow the same
     * pattern, for example local id 4 (leftSelectedRes) sets 0x10.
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
        // Flags are copied and cleared inside the lock. A change that arrives during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.ear.one.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;

        // 0x37f covers bits 0 to 6 plus bits 8 and 9, so a pass caused only by bit 7 skips every
        // read.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 is bit 0 (rightTextVisible), bit 8 (viewModel) and bit 9 (full pass).
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Moves the listener for local id 0 onto the current observable, or drops it
                    // when that observable is null. This happens before get() so that any later
                    // set on the field reaches onFieldChange.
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
            // 0x32c is bits 2, 3 and 5 plus 8 and 9. When the selected-item field changes (bit 2),
            // both nested fields of the new item are re-read and re-registered.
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


                // 0x30c is bits 2 and 3, while 0x324 is bits 2 and 5, so a gestureName change
                // alone does not re-read the title resource.
                if ((dirtyFlags & 0x30cL) != 0) {

                        // With no selected item, the nested registration is dropped and tvTitle
                        // receives null text.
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
        // Listeners are attached only on a full pass; other passes leave them in place.
        if ((dirtyFlags & 0x200L) != 0) {
            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback242);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback243);
            // tvLeft gets id 4 (onClickLeft) and tvRight gets id 3 (onClickRight), so each text
            // view acts like the icon on the same side.
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback245);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback244);
        }
        // Each write mask equals the read mask for its value, so a view is updated only when its
        // value was re-read in this pass.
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
            // goneUnless receives a Boolean that is null whenever the model or the field is
            // missing.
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
        // The handler and model are read at tap time. With a null handler the tap is ignored,
        // while a null model is still passed on.
        switch(sourceId) {
            case 1: {
                // eventHandler
                com.taltato.ear.one.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler
                com.taltato.ear.one.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                // eventHandler
                com.taltato.ear.one.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 4: {
                // eventHandler
                com.taltato.ear.one.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickLeft(viewModel);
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
