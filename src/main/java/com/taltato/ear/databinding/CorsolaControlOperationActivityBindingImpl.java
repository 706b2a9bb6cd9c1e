/*
 * Binds a control-operation screen's layout to a ControlViewModel and a ControlOperationActivity
 * event handler, turning changes in the view model's observable fields into image, text and
 * visibility updates on the left, right and title views. Each change sets a bit in one shared
 * dirty-flag word under the object's lock: the setters set the variable bits, onFieldChange sets
 * the per-field bits, and invalidateAll sets the initial-bind bit. executeBindings later takes and
 * clears that word, re-reads only the values whose masks match, re-registers listeners on the
 * observables it reads, and pushes the results to the views. Four click listeners route back into
 * _internalCallbackOnClick, which forwards left and right clicks to the event handler.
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

public class CorsolaControlOperationActivityBindingImpl extends CorsolaControlOperationActivityBinding implements OnClickListener.Listener {

    /**
     * Always null, so mapBindings resolves no included layouts for this screen.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 14 of the bindings array; these views have ids but no
     * expressions, so they are located by id. Slots 0 to 6 are the root and the bound views, which
     * mapBindings finds by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback341;
    /**
     * Each listener carries a source id from 1 to 4 that _internalCallbackOnClick switches on;
     * they are created once and attached only during the initial bind.
     */
    private final View.OnClickListener mCallback339;
    private final View.OnClickListener mCallback340;
    private final View.OnClickListener mCallback338;

    /**
     * Allocates 15 binding slots, one per index used by sViewsWithIds and by the casts in the
     * private constructor.
     */
    public CorsolaControlOperationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CorsolaControlOperationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable-field slots, matching localFieldId values 0 to 6 in
        // onFieldChange and the ids passed to updateRegistration.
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
        // The tags that mapBindings used to find the bound views are cleared so they do not linger
        // on the views.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback341 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback339 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback340 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback338 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Replaces the starting all-ones flag word with the initial-bind bit and schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets only bit 9 (0x200), yet every mask tested in executeBindings includes that bit, so all
     * values are re-read and the click listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a change being recorded until executeBindings takes
     * the flags.
     */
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
     * Returns false for any id other than eventHandler or viewModel, so a caller can tell that
     * this layout does not declare that variable; a value of the wrong type for a matching id
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.corsola.control.ControlOperationActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.corsola.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 7 (0x80) is not part of any mask in executeBindings, so a new handler causes a rebind
     * pass that updates no views.
     */
    public void setEventHandler(@Nullable com.taltato.corsola.control.ControlOperationActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // views. Clicks read mEventHandler freshly each time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 8 (0x100) is part of every value mask, so a new view model forces all seven observables
     * to be re-fetched and re-registered on the next pass.
     */
    public void setViewModel(@Nullable com.taltato.corsola.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable notifies; localFieldId is the slot given to
     * updateRegistration, so slot n sets bit n. Returning false for any other slot means no rebind
     * is scheduled.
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
     * Only a whole-object change (BR._all, which ObservableField.set reports) marks the field
     * dirty; a notification for any other property id returns false and triggers no rebind. The
     * six handlers below follow the same rule for their own bits.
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
     * Bit 2 covers replacing the selected item itself; the masks 0x30c and 0x324 both include it,
     * so the item's gestureName and gestureIndexTitleRes are re-fetched from the new item.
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

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives while views are
     * being updated sets fresh bits and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
        com.taltato.corsola.control.ControlOperationActivity eventHandler = mEventHandler;
        java.lang.Integer viewModelRightSelectedResGet = null;
        com.taltato.earbase.control.ControlGestureViewModel viewModelSelectedItemViewModelGet1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItemViewModelGestureName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemViewModelGestureIndexTitleRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;

        // 0x37f is bits 0 to 6 plus 8 and 9, so values are read only for field changes, a new view
        // model or the initial bind; a change of event handler alone skips this block.
        if ((dirtyFlags & 0x37fL) != 0) {


            // 0x301 means rightTextVisible changed, the view model changed, or the initial bind is
            // running.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Moves slot 0's listener to the current observable; when the view model is
                    // null this passes null and the old field stops being observed.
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
            // 0x32c joins bits 2, 3 and 5 with 8 and 9. For example, after gestureName changes
            // (bit 3, 0x8), 0x8 & 0x32c is nonzero so the item is fetched, 0x8 & 0x30c is nonzero
            // so the name is read, and 0x8 & 0x324 is zero so the title resource is skipped.
            if ((dirtyFlags & 0x32cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selectedItemViewModel
                        viewModelSelectedItemViewModel = viewModel.getSelectedItemViewModel();
                    }
                    // Registers slot 2 on the selected-item holder so replacing the item, not just
                    // editing it, triggers a rebind.
                    updateRegistration(2, viewModelSelectedItemViewModel);


                    if (viewModelSelectedItemViewModel != null) {
                        // read ViewModel.selectedItemViewModel.get()
                        viewModelSelectedItemViewModelGet1 = viewModelSelectedItemViewModel.get();
                    }

                if ((dirtyFlags & 0x30cL) != 0) {

                        // When no item is selected, the name observable stays null, its slot 3
                        // listener is dropped and tvTitle later receives a null text.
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
                // 0x324 is bits 2, 5, 8 and 9: a new item, a new title resource or a full rebind.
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
            // 0x310 is bits 4, 8 and 9 for the left image resource.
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
            // 0x340 is bits 6, 8 and 9 for the right image resource.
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
        // Listeners are attached only on the initial-bind bit; they need no refresh when the
        // handler changes because each click reads mEventHandler when it happens.
        if ((dirtyFlags & 0x200L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback338);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback339);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback340);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback341);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        // The value is null when no item is selected or the field holds null; setRes decides how
        // ivTitle handles that.
        if ((dirtyFlags & 0x324L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivTitle, viewModelSelectedItemViewModelGestureIndexTitleResGet);
        }
        // tvLeft's visibility follows leftTextVisible; a null view model leaves the Boolean null
        // for goneUnless to handle.
        if ((dirtyFlags & 0x302L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
        // The text comes from the selected item's gestureName, re-read whenever the item or the
        // name changes.
        if ((dirtyFlags & 0x30cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelSelectedItemViewModelGestureNameGet);
        }
    }
    /**
     * Source ids 1 and 3 come from ivLeft and tvLeft and both call onClickLeft; 2 and 4 come from
     * ivRight and tvRight and call onClickRight. A click while no handler is set does nothing, and
     * the view model passed along may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.corsola.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                // The handler is copied to a local before the check so a concurrent
                // setEventHandler(null) cannot null it between the test and the call.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // Same as source 1, but for ivRight and the right-side handler method.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.corsola.control.ControlOperationActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // tvLeft shares the left action with ivLeft, so both controls on that side behave the
            // same.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.corsola.control.ControlOperationActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // tvRight shares the right action with ivRight.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.corsola.control.ControlOperationActivity eventHandler = mEventHandler;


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
