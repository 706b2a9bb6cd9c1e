/*
 * Keeps a control-operation screen's views in step with a ControlViewModel and sends clicks on its
 * side icons and labels to a ControlOperationActivity. Setters and observed-field changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the view-model paths whose bits are set, moves its listeners onto
 * the ObservableFields it found, and then pushes the values into the views. The seven observed
 * fields use bits 0x1 to 0x40, eventHandler uses 0x80, viewModel uses 0x100, and 0x200 marks a
 * full invalidation. Clicks come back through _internalCallbackOnClick with the source id given to
 * each listener.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implementing OnClickListener.Listener lets the four click listeners built in the constructor
 * call back into _internalCallbackOnClick with their own source id.
 */
public class EarTwosControlOperationActivityBindingImpl extends EarTwosControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids are for views with no binding expressions and give them slots 7 to 14 of the
        // bindings array. Slots 0 to 6 go to the views found by their binding tags.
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
    /**
     * The four listeners are created once in the constructor and never replaced. That is why
     * executeBindings attaches them only when the full-invalidation bit 0x200 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    /**
     * mapBindings walks root and fills a 15-slot array (indices 0 to 14) with the views it finds
     * by tag or through the ids in sViewsWithIds.
     */
    public EarTwosControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarTwosControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields this binding can register, ids 0 to 6 in
        // onFieldChange. Each following argument picks one slot, for example slot 12 for
        // center_line and slot 1 for ivLeft.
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
        // The views found by tag (slots 0 to 6) have their tags cleared once they are located.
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
        mCallback99 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback96 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback98 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback97 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // This sets only bit 0x200 and replaces the all-ones starting value, so the first
        // executeBindings reads every path and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed in. 0x200 is in every mask executeBindings
                // tests, so this one bit forces every read and every view update.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.twos.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.twos.control.ControlOperationActivity EventHandler) {
        // Bit 0x80 is outside the read mask 0x37f, so a new handler alone changes no view. The
        // click cases read mEventHandler when the click happens.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.twos.control.ControlViewModel ViewModel) {
        // Bit 0x100 is in every read mask, so a new view model re-reads and re-registers all seven
        // observed fields. A null view model leaves every read value null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0
        // rightTextVisible, 1 leftTextVisible, 2 selectedItemViewModel, 3 its gestureName, 4
        // leftSelectedRes, 5 its gestureIndexTitleRes, 6 rightSelectedRes. Returning true requests
        // a rebind, and unknown ids return false.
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
        // Only a whole-value change notified as BR._all, which is how ObservableField.set reports,
        // marks the bit. Any other field id returns false and schedules nothing. The handlers
        // below follow the same rule, each with its own bit.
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
                // Bit 0x4 is in both nested masks, 0x30c and 0x324, so a new selected item
                // re-reads its gesture name and its title resource too.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemViewModelGestureName(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedItemViewModelGestureName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 only refreshes the title text through mask 0x30c. The read still sits
                // inside the 0x32c block, so the selected item is fetched again first to reach the
                // nested field.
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
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.twos.control.ControlOperationActivity eventHandler = mEventHandler;
        // Every local starts as null, so any path the masks skip, or that meets a null link,
        // passes null to its view.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x37f covers every bit except 0x80, so an eventHandler change on its own skips all
        // reads.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 is full invalidation, viewModel and rightTextVisible together. For example,
            // dirtyFlags 0x1 after that field is set enters here, while 0x10 gives 0x10 & 0x301 =
            // 0 and skips it.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // updateRegistration moves listener slot 0 onto the field just read. When the
                    // view model is null it receives null, so the old field stops triggering this
                    // binding.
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
            // 0x32c combines 0x4 with the nested bits 0x8 and 0x20, so a change to either nested
            // field also re-fetches the selected item needed to reach it.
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


                    // For example, dirtyFlags 0x20 (title resource changed) gives 0x20 & 0x30c = 0
                    // and skips the gesture name, but 0x20 & 0x324 = 0x20 and passes the next
                    // block.
                    if ((dirtyFlags & 0x30cL) != 0) {

                                // A null selected item leaves gestureName null and unregisters
                                // slot 3, so the title text below is set to null.
                                if (viewModelSelectedItemViewModelGet != null) {
                                    // read viewModel.selectedItemViewModel.gestureName
                                    viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet.getGestureName();
                                }
                                updateRegistration(3, viewModelSelectedItemViewModelGestureName);


                                if (viewModelSelectedItemViewModelGestureName != null) {
                                    // read viewModel.selectedItemViewModel.gestureName.get()
                                    viewModelSelectedItemViewModelGestureNameGet = viewModelSelectedItemViewModelGestureName.get();
                                }
                    }
                    if ((dirtyFlags & 0x324L) != 0) {

                                // The same null rule applies here: with no selected item, slot 5
                                // is unregistered and ivTitle receives a null resource value.
                                if (viewModelSelectedItemViewModelGet != null) {
                                    // read viewModel.selectedItemViewModel.gestureIndexTitleRes
                                    viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet.getGestureIndexTitleRes();
                                }
                                updateRegistration(5, viewModelSelectedItemViewModelGestureIndexTitleRes);


                                if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                                    // read viewModel.selectedItemViewModel.gestureIndexTitleRes.get()
                                    viewModelSelectedItemViewModelGestureIndexTitleResGet = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                                }
                    }
            }
            // 0x310 and 0x340 are independent, so a change to one side's resource leaves the other
            // side's image untouched.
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
        // The click listeners are final, so binding them once per full invalidation is enough.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback96);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback97);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback98);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback99);
        }
        // Each view update reuses the mask that guarded its read, so a view is touched only when
        // one of its inputs may have changed.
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

            // goneUnless can receive a null Boolean here when the view model or its field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            // The title text is set from the nested gesture name and may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Icon and label on the same side call the same handler method: ids 1 and 3 call
        // onClickLeft, and ids 2 and 4 call onClickRight. The handler and view model are read at
        // click time. With no handler the click does nothing, while a null view model is still
        // passed through.
        switch(sourceId) {
            case 1: {
                // eventHandler
                com.taltato.ear.twos.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler
                com.taltato.ear.twos.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                // eventHandler
                com.taltato.ear.twos.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                // eventHandler
                com.taltato.ear.twos.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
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
