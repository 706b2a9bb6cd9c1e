/*
 * Connects the control-operation screen's layout to a ControlViewModel and a
 * ControlOperationActivity. The constructor locates the views once. After that, the setters and
 * the observable-field callbacks only set bits in mDirtyFlags, and executeBindings later consumes
 * those bits to re-read just the affected values and push them into the views. Bits 0x1 to 0x40
 * belong to the seven observables registered in slots 0 to 6, 0x80 to the event handler, 0x100 to
 * the view model and 0x200 to a full invalidation. Clicks on the four side views come back through
 * _internalCallbackOnClick, which reads the handler and view model at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each generated click listener can call back into
 * this binding with its own source id.
 */
public class EarStickControlOperationActivityBindingImpl extends EarStickControlOperationActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have no binding expression are found by resource id and placed in slots 7 to
        // 14. Slots 1 to 6 are found through their binding tags, and slot 0 is the root.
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
    private final android.view.View.OnClickListener mCallback289;
    /**
     * Together with mCallback289 above, these listeners carry source ids 1 to 4, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback287;
    private final android.view.View.OnClickListener mCallback288;
    private final android.view.View.OnClickListener mCallback286;

    /**
     * mapBindings walks the inflated root into a 15-element array (indices 0 to 14), which the
     * private constructor then casts into typed view fields.
     */
    public EarStickControlOperationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EarStickControlOperationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of observable slots, matching cases 0 to 6 in onFieldChange and
        // the updateRegistration calls in executeBindings.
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
        // These views were found through their binding tags, so each tag is cleared once the view
        // is stored. setRootTag then stores this binding on the root view.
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
        mCallback289 = new OnClickListener(this, 4);
        mCallback287 = new OnClickListener(this, 2);
        mCallback288 = new OnClickListener(this, 3);
        mCallback286 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x200 alone and schedules the first full
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.stick.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.stick.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x80, which the outer mask 0x37f excludes, so a new handler alone changes no view. The
     * click path reads mEventHandler when a click happens, so it still reaches the new handler.
     */
    public void setEventHandler(@Nullable com.taltato.ear.stick.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * 0x100 is in every view-model mask, so replacing the model re-reads and re-registers all
     * seven observables. The click listeners, which are tied to 0x200, are left as they are.
     */
    public void setViewModel(@Nullable com.taltato.ear.stick.control.ControlViewModel ViewModel) {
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
     * Slot n marks bit 1<<n, so slot 0 marks 0x1 and slot 6 marks 0x40. Only a whole-value
     * notification (BR._all) marks the bit and returns true, which asks for a rebind. Any other
     * property id returns false.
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
     * Marking 0x4 also makes executeBindings re-read gestureName and gestureIndexTitleRes from the
     * newly selected item, because both of their masks include 0x4.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.stick.control.ControlOperationActivity eventHandler = mEventHandler;
        com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
        // If viewModel is null, every local below stays null. updateRegistration with null drops
        // any listener from an earlier object, and the adapters receive null.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        java.lang.Integer viewModelLeftSelectedResGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGetValue = null;

        // 0x37f covers 0x200, 0x100 and all observable bits 0x1 to 0x40, but not 0x80, so a
        // handler-only change skips every read.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 is a full invalidation, a new model, or rightTextVisible itself changing.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Binds slot 0 to the field object just read and moves the listener off any
                    // previous object, so later changes reach case 0 of onFieldChange.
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
            // 0x32c is 0x200, 0x100, 0x20, 0x8 and 0x4. Both subfields are reached through the
            // selected item, so it is re-read whenever either subfield changes. For example, a
            // change to gestureName (0x8) matches 0x32c and 0x30c but not 0x324, so only tvTitle
            // is refreshed.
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


                    // 0x30c is a full invalidation, a new model, a new selected item, or
                    // gestureName changing.
                    if ((dirtyFlags & 0x30cL) != 0) {

                            // If no item is selected, gestureName stays null and slot 3's listener
                            // is dropped by the registration below.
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
                    // 0x324 is a full invalidation, a new model, a new selected item, or
                    // gestureIndexTitleRes changing.
                    if ((dirtyFlags & 0x324L) != 0) {

                            if (viewModelSelectedItemViewModelGet != null) {
                                // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes
                                viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet.getGestureIndexTitleRes();
                            }
                            updateRegistration(5, viewModelSelectedItemViewModelGestureIndexTitleRes);


                            if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                                // read viewModel.selectedItemViewModel.get().gestureIndexTitleRes.get()
                                viewModelSelectedItemViewModelGestureIndexTitleResGetValue = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                            }
                    }
            }
            // 0x310 is a full invalidation, a new model, or leftSelectedRes changing.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftSelectedRes
                        viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(4, viewModelLeftSelectedRes);


                    if (viewModelLeftSelectedRes != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedResGetValue = viewModelLeftSelectedRes.get();
                    }
            }
            // 0x340 is a full invalidation, a new model, or rightSelectedRes changing.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightSelectedRes
                        viewModelRightSelectedRes = viewModel.getRightSelectedRes();
                    }
                    updateRegistration(6, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGetValue = viewModelRightSelectedRes.get();
                    }
            }
        }

        // Click listeners are attached only on a full invalidation. The callbacks look up the
        // handler and model at click time, so they need no reattaching when either one changes.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback286);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback287);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback288);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback289);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Uses the same mask 0x310 as the read above, so ivLeft is refreshed only when that
            // read ran.
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            // Receives the Integer from the selected item, which is null when there is no item or
            // no gestureIndexTitleRes field.
            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Receives the possibly null Boolean read from leftTextVisible.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            // Receives null when there is no selected item or no gesture name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                com.taltato.ear.stick.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                if (eventHandler != null) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                com.taltato.ear.stick.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                if (eventHandler != null) {
                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                com.taltato.ear.stick.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                if (eventHandler != null) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                com.taltato.ear.stick.control.ControlOperationActivity eventHandler = mEventHandler;
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                if (eventHandler != null) {
                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
