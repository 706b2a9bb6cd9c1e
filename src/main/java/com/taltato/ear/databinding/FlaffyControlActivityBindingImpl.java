/*
 * Connects a layout of two image views, two text views and a list to a ControlViewModel and a
 * ControlActivity event handler. The model exposes four observable fields. Setting a variable or
 * changing one of those fields sets bits in mDirtyFlags. executeBindings later takes those bits in
 * one step and pushes images and text visibility to the views through BindingAdapter. Taps on the
 * four clickable views arrive as OnClickListener callbacks numbered 1 to 4, and
 * _internalCallbackOnClick forwards them to onClickLeft or onClickRight on the handler. Outside
 * its initializer, every access to mDirtyFlags is guarded by synchronized(this).
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class FlaffyControlActivityBindingImpl extends FlaffyControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array;
     * slot 0 and slots 1 to 4 carry binding tags in the layout and are located through those tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must match a cast in the private constructor; for example, slot 5
        // is passed on as the ConstraintLayout and slot 9 as the RecyclerView.
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    private final View.OnClickListener mCallback216;
    /**
     * Each listener carries a fixed source id (mCallback213 is 1, mCallback214 is 2, mCallback215
     * is 3, mCallback216 is 4), and _internalCallbackOnClick switches on that id.
     */
    private final View.OnClickListener mCallback214;
    private final View.OnClickListener mCallback215;
    private final View.OnClickListener mCallback213;

    public FlaffyControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the bindings array to one slot per mapped view, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlaffyControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can listen to, which are local ids 0
        // to 3 as used by updateRegistration and onFieldChange.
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
        // The binding tags are cleared once the views are mapped; setRootTag then ties this
        // binding to the root view.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback216 = new OnClickListener(this, 4);
        mCallback214 = new OnClickListener(this, 2);
        mCallback215 = new OnClickListener(this, 3);
        mCallback213 = new OnClickListener(this, 1);
        // Must come after the listeners are created, because the first full bind attaches them and
        // would otherwise attach null.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x40 alone. Every mask tested in executeBindings includes 0x40, so
     * this one bit reruns every read, every registration and every view update, including the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Asks the base class to run executeBindings for the bits just set.
        requestRebind();
    }

    /**
     * True whenever any bit is set, including bit 0x10 from setEventHandler, even though that bit
     * changes no view.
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
     * Lets generic code set a layout variable by its BR id. Any other id returns false, and a
     * value of the wrong class fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.flaffy.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.flaffy.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears in no mask in executeBindings, so a new handler causes no view update. The
     * handler is read from mEventHandler only when a tap arrives.
     */
    @Override
    public void setEventHandler(@Nullable com.taltato.ear.flaffy.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in all four field masks (0x61, 0x62, 0x64, 0x68) but is not the 0x40 bit. A new
     * model therefore rereads and re-registers all four fields but leaves the click listeners as
     * they are.
     */
    @Override
    public void setViewModel(@Nullable com.taltato.ear.flaffy.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, 0 to 3. A true
     * result tells the base class a rebind is needed; false means the change is ignored.
     */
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
     * Only BR._all marks the field dirty, and ObservableField.set reports its changes with that
     * id. Any other fieldId returns false and triggers nothing. Bit 0x1 drives the visibility of
     * tvRight.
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
     * Bit 0x2 drives the ivLeft image.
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
     * Bit 0x4 drives the visibility of tvLeft.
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
     * Bit 0x8 drives the ivRight image.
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

    /**
     * Copies and clears the bits under the lock, then works only from the copy. A change that
     * arrives during this pass sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;

        // Mask 0x61 combines the field's own bit 0x1, the model bit 0x20 and the full-invalidate
        // bit 0x40. For example, a rightTextVisible change sets only 0x1, so this block and the
        // tvRight update run, while the other three fields are neither reread nor re-registered.
        if ((dirtyFlags & 0x61L) != 0) {

                // With a null model the field stays null, updateRegistration(0, null) drops the
                // listener on the old field, and tvRight receives a null visibility value.
                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.getRightTextVisible();
                }
                // Registering after each read moves the listener for local id 0 onto whatever
                // field the current model returns, so the field of a replaced model no longer
                // triggers rebinds.
                updateRegistration(0, viewModelRightTextVisible);


                if (viewModelRightTextVisible != null) {
                    // read viewModel.rightTextVisible.get()
                    viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                }
        }
        // Same scheme for leftSelectedRes, using local id 1 and bit 0x2.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftSelectedRes
                    viewModelLeftSelectedRes = viewModel.getLeftSelectedRes();
                }
                updateRegistration(1, viewModelLeftSelectedRes);


                if (viewModelLeftSelectedRes != null) {
                    // read viewModel.leftSelectedRes.get()
                    viewModelLeftSelectedResGet = viewModelLeftSelectedRes.get();
                }
        }
        // Same scheme for leftTextVisible, using local id 2 and bit 0x4.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftTextVisible
                    viewModelLeftTextVisible = viewModel.getLeftTextVisible();
                }
                updateRegistration(2, viewModelLeftTextVisible);


                if (viewModelLeftTextVisible != null) {
                    // read viewModel.leftTextVisible.get()
                    viewModelLeftTextVisibleGet = viewModelLeftTextVisible.get();
                }
        }
        // Same scheme for rightSelectedRes, using local id 3 and bit 0x8.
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
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // The listeners depend on no variable, so they are attached only on a full
            // invalidation (0x40), which the constructor triggers once. The left views get ids 1
            // and 3, and the right views get ids 2 and 4.
            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback213);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback214);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback215);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback216);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The visibility value is null when either the model or the field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 3 (ivLeft, tvLeft) call onClickLeft, and ids 2 and 4 (ivRight, tvRight) call
        // onClickRight. Both views on one side therefore call the same method with the same model.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;

                // A null handler turns the tap into a no-op; a null model is still passed to
                // onClickLeft.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // Reached from tvRight; a null handler again skips the call.
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // Reached from ivRight.
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // Reached from tvLeft.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.ear.flaffy.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.flaffy.control.ControlViewModel viewModel = mViewModel;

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
        flag 1 (0x2L): viewModel.leftSelectedRes
        flag 2 (0x4L): viewModel.leftTextVisible
        flag 3 (0x8L): viewModel.rightSelectedRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
