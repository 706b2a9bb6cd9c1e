/*
 * Binds a two-sided control screen to a ControlViewModel and a ControlActivity event handler with
 * androidx data binding. Setters and observable-field callbacks OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the lock and pushes only
 * the affected values into the left and right image and text views. Four click listeners carry
 * source ids 1 to 4 and route back through _internalCallbackOnClick, which reads the current
 * handler and model at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarTwosControlActivityBindingImpl extends EarTwosControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag, and each id maps to its
        // slot in the bindings array, so cl_top lands at index 5 and rv_control at 9. Slots 0 to 4
        // hold the root and the four tagged views.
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * bit 0x40 before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EarTwosControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array, one slot per view this
        // binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarTwosControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, matching the local
        // field ids 0 to 3 used by updateRegistration and onFieldChange.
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
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first binding pass sees every listener already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x40 is in every mask
                // executeBindings tests (0x6f, 0x61, 0x62, 0x64, 0x68). So a full pass rereads
                // every field and reapplies the click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; sIncludes is null, so there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a known id fails in the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.twos.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.twos.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is read only at click time, so its bit 0x10 is in none of the masks
     * executeBindings tests, and the rebind this requests changes no view.
     */
    public void setEventHandler(@Nullable com.taltato.ear.twos.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in every field mask, so a new view model makes the next pass reread all four
     * observable fields and move the watches to the new model's fields; a null model leaves every
     * value null.
     */
    public void setViewModel(@Nullable com.taltato.ear.twos.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; slots 0 to 3
        // map to the dirty bits 0x1 to 0x8.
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
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // Only a whole-object change, which an ObservableField's set reports as BR._all, marks the
        // field dirty; any other fieldId returns false, so no rebind is asked for.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the right-text handler, setting bit 0x2, which executeBindings tests with mask
     * 0x62.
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
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are updating sets fresh bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;

        // 0x6f is every bit except the handler's 0x10, so a pass caused only by setEventHandler
        // skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Mask 0x61 means rightTextVisible, viewModel or the full-refresh bit. For example,
            // after setViewModel the flags are 0x20, 0x20 & 0x61 is nonzero, and the field is
            // fetched again.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightTextVisible
                    viewModelRightTextVisible = viewModel.getRightTextVisible();
                }
                // Called even when the field is null, so the watch on a previous model's field is
                // dropped; slot 0 must match case 0 in onFieldChange.
                updateRegistration(0, viewModelRightTextVisible);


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
                updateRegistration(3, viewModelRightSelectedRes);


                if (viewModelRightSelectedRes != null) {
                    // read viewModel.rightSelectedRes.get()
                    viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback72);
            // Like the ivLeft call above, these listeners are attached only when bit 0x40 is set,
            // which is from the constructor or a later invalidateAll. They need no rebinding when
            // the handler or model changes because the callbacks read both at click time.
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback73);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback74);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback75);
        }
        // the image adapter receives the observable field itself
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        // ivRight gets the ObservableField itself, which is null when viewModel is null.
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        // goneUnless receives the unwrapped Boolean, which stays null when the view model or its
        // field is null.
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor and executeBindings: 1 is ivLeft, 2 ivRight, 3
        // tvLeft and 4 tvRight. The image and the text on each side call the same handler method,
        // and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;


                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The test uses the local copy, so the handler checked is the one called;
                // viewModel may be null and is passed on unchanged.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;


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
                com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;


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
                com.taltato.ear.twos.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.twos.control.ControlViewModel viewModel = mViewModel;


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
}
// flag mapping
//   bit 0 = viewModel.rightTextVisible
//   bit 1 = viewModel.leftSelectedRes
//   bit 2 = viewModel.leftTextVisible
//   bit 3 = viewModel.rightSelectedRes
//   bit 4 = eventHandler
//   bit 5 = viewModel
//   bit 6 = true
// end
