/*
 * Concrete binding for the control-operation screen. It locates fifteen views, keeps them in step
 * with seven ObservableFields reached through ControlViewModel, and turns clicks on the left and
 * right image and text into onClickLeft or onClickRight calls on ControlOperationActivity. Shared
 * state lives in the mDirtyFlags bitmask: setters and observable-change callbacks OR in a bit and
 * request a rebind, and executeBindings later snapshots and clears the mask, then refreshes only
 * the views whose bits are set. Each pass re-registers observers on the fields it reads, so
 * swapping the view model or its selected item moves the listeners to the new objects. The four
 * click listeners are created once and attached only on a full-invalidate pass.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Implements the click-callback listener interface so each of the four OnClickListener instances
 * can forward to _internalCallbackOnClick with its own id.
 */
public class GligarControlOperationActivityBindingImpl extends GligarControlOperationActivityBinding implements OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped by id to slots 7 to 14 of the
        // bindings array. Slots 0 to 6 are the views that carry expressions and are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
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
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback166;
    /**
     * Listener ids: 1 is the left image, 2 the right image, 3 the left text and 4 the right text.
     * These match both the onClick wiring in executeBindings and the switch in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback164;
    private final View.OnClickListener mCallback165;
    private final View.OnClickListener mCallback163;

    public GligarControlOperationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 15-slot array covering indices 0 to 14, which
        // the private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GligarControlOperationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, one per ObservableField read in executeBindings
        // (ids 0 to 6 in onFieldChange). The casts must follow the base constructor's parameter
        // order; for example, bindings[12] is centerLine and bindings[1] is ivLeft.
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
        // The binding tags used to find these expression-bearing views are cleared once the views
        // have been located.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so that the static bind method and DataBindingUtil
        // lookups can return it later.
        setRootTag(root);
        // listeners
        mCallback166 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback164 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback165 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback163 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Sets bit 9 and schedules the first executeBindings pass. That pass reads every field and
        // is the only one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing: every mask tested in executeBindings includes 0x200, so bit 9
        // alone makes each block run, and any partial bits set earlier add nothing.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than eventHandler and viewModel, which tells callers the
        // layout declares no such variable. A known id given an object of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.gligar.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.gligar.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings tests bit 7 (0x80). The click callbacks read
            // mEventHandler when a click happens, so a new handler needs no view update.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.gligar.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 (0x100) is part of every view-model mask (0x301, 0x302, 0x32c, 0x30c, 0x324,
            // 0x310, 0x340). A new view model therefore re-reads all seven fields and re-registers
            // observers on the new objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // makes the base class request a rebind; an unknown slot returns false.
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
        // Only whole-object change notifications count, and ObservableField.set notifies with
        // BR._all. A set on rightTextVisible therefore sets bit 0, while other field ids are
        // ignored.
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
     * Bit 2 means the selected item itself was replaced, which also forces its gestureName and
     * gestureIndexTitleRes to be re-read from the new item.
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
     * Bit 3 drives only tvTitle, through the 0x30c mask.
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
    /**
     * Bit 4 drives only ivLeft's image, through the 0x310 mask.
     */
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
     * Bit 5 drives only ivTitle, through the 0x324 mask.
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
    /**
     * Bit 6 drives only ivRight's image, through the 0x340 mask.
     */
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
            // The snapshot and clear happen under the lock, so a change that arrives mid-pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelLeftSelectedResGet = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        java.lang.String viewModelSelectedItemViewModelGestureNameGet = null;
        androidx.databinding.ObservableField<com.taltato.earbase.control.ControlGestureViewModel> viewModelSelectedItemViewModel = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelSelectedItemViewModelGestureIndexTitleResGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        // Both variables are copied into locals once, so the whole pass works with a single view
        // model even if a setter runs on another thread.
        com.taltato.gligar.control.ControlOperationActivity eventHandler = mEventHandler;
        java.lang.Integer viewModelRightSelectedResGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;

        // 0x37f is the union of bits 0 to 6, 8 and 9. When only bit 7 (the event handler) is set,
        // the whole read phase is skipped.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Example: a rightTextVisible change sets 0x1, so 0x301 matches and only this block
            // and the tvRight visibility update run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Called even when the field is null, so that slot 0 follows whatever field
                    // the current view model exposes and an earlier field's observer is released.
                    updateRegistration(0, viewModelRightTextVisible);


                    if (viewModelRightTextVisible != null) {
                        // read ViewModel.rightTextVisible.get()
                        viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.leftTextVisible
                        viewModelLeftTextVisible = viewModel.getLeftTextVisible();
                    }
                    updateRegistration(1, viewModelLeftTextVisible);


                    if (viewModelLeftTextVisible != null) {
                        // read ViewModel.leftTextVisible.get()
                        viewModelLeftTextVisibleGet = viewModelLeftTextVisible.get();
                    }
            }
            // Entered for bits 2, 3 or 5 (or 8 and 9). The nested masks then pick the child to
            // reload: 0x8 alone passes 0x30c but not 0x324, so only the title text is refreshed,
            // while 0x4 passes both.
            if ((dirtyFlags & 0x32cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selectedItemViewModel
                        viewModelSelectedItemViewModel = viewModel.getSelectedItemViewModel();
                    }
                    updateRegistration(2, viewModelSelectedItemViewModel);


                    if (viewModelSelectedItemViewModel != null) {
                        // read ViewModel.selectedItemViewModel.get()
                        viewModelSelectedItemViewModelGet1 = viewModelSelectedItemViewModel.get();
                    }

                if ((dirtyFlags & 0x30cL) != 0) {

                        // With no selected item, both child fields stay null and slots 3 and 5 are
                        // registered with null.
                        if (viewModelSelectedItemViewModelGet1 != null) {
                            // read ViewModel.selectedItemViewModel.get().gestureName
                            viewModelSelectedItemViewModelGestureName = viewModelSelectedItemViewModelGet1.getGestureName();
                        }
                        updateRegistration(3, viewModelSelectedItemViewModelGestureName);


                        if (viewModelSelectedItemViewModelGestureName != null) {
                            // read ViewModel.selectedItemViewModel.get().gestureName.get()
                            viewModelSelectedItemViewModelGestureNameGet = viewModelSelectedItemViewModelGestureName.get();
                        }
                }
                if ((dirtyFlags & 0x324L) != 0) {

                        if (viewModelSelectedItemViewModelGet1 != null) {
                            // read ViewModel.selectedItemViewModel.get().gestureIndexTitleRes
                            viewModelSelectedItemViewModelGestureIndexTitleRes = viewModelSelectedItemViewModelGet1.getGestureIndexTitleRes();
                        }
                        updateRegistration(5, viewModelSelectedItemViewModelGestureIndexTitleRes);


                        if (viewModelSelectedItemViewModelGestureIndexTitleRes != null) {
                            // read ViewModel.selectedItemViewModel.get().gestureIndexTitleRes.get()
                            viewModelSelectedItemViewModelGestureIndexTitleResGet = viewModelSelectedItemViewModelGestureIndexTitleRes.get();
                        }
                }
            }
            // Bit 4, 8 or 9 re-reads leftSelectedRes and re-registers slot 4 to it.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.leftSelectedRes
                        viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(4, viewModelLeftSelectedRes);


                    if (viewModelLeftSelectedRes != null) {
                        // read ViewModel.leftSelectedRes.get()
                        viewModelLeftSelectedResGet = viewModelLeftSelectedRes.get();
                    }
            }
            // Bit 6, 8 or 9 re-reads rightSelectedRes and re-registers slot 6 to it.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rightSelectedRes
                        viewModelRightSelectedRes = viewModel.getRightSelectedRes();
                    }
                    updateRegistration(6, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read ViewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                    }
            }
        }
        // Click listeners are attached only on a full invalidate (bit 9). They are fixed objects
        // created in the constructor, so later passes leave them in place.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback163);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback164);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback165);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback166);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            // A missing view model, selected item or field leaves the value null here, and null is
            // what reaches setRes.
            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // tvLeft's visibility follows leftTextVisible's current value, and tvRight's below
            // follows rightTextVisible. Both pass null when the view model is absent.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            // Runs for bits 2, 3, 8 or 9, so replacing either the selected item or its gestureName
            // updates the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    /**
     * Receives calls from the four listeners; sourceId is the id each listener was given in the
     * constructor.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 and 3 (left image and left text) both call onClickLeft, and ids 2 and 4 both
            // call onClickRight. Each passes the current view model, which may be null.
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.gligar.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // A click that comes before setEventHandler, or after the handler is set to null,
                // does nothing.
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.gligar.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;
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
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.gligar.control.ControlOperationActivity eventHandler = mEventHandler;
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
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.gligar.control.ControlOperationActivity eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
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
