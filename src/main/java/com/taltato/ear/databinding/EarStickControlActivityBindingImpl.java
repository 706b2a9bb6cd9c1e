/*
 * Binds a layout's two image views and two text views to a control view model and to an activity
 * that handles clicks. Setters and observable-field callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * bits were set. Four click listeners, each carrying a source id, route back into
 * _internalCallbackOnClick, which reads the current handler and view model at click time.
 * setEventHandler and setViewModel can be called in either order, because every rebind and every
 * click reads whatever is stored at that moment.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarStickControlActivityBindingImpl extends EarStickControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression. Each value is the slot that mapBindings
        // fills in the ten-entry bindings array, after the tagged views in slots 0 to 4 (root,
        // ivLeft, ivRight, tvLeft, tvRight).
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
    private final android.view.View.OnClickListener mCallbackIvLeft;
    @Nullable
    private final android.view.View.OnClickListener mCallbackIvRight;
    @Nullable
    private final android.view.View.OnClickListener mCallbackTvRight;
    @Nullable
    private final android.view.View.OnClickListener mCallbackTvLeft;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EarStickControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the views indexed by slot; the size 10 is
        // the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarStickControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, local field ids 0 to 3, used by
        // updateRegistration and onFieldChange. Each cast relies on its slot number matching the
        // view type in the layout.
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
        // The bound views carried tags so mapBindings could find them; once they are held in
        // fields the tags are cleared, and the root is tagged with this binding instead.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackIvLeft = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallbackIvRight = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallbackTvRight = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallbackTvLeft = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings attaches the click listeners and
        // reads every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x40, so
                // this single bit makes every branch run; for example, 0x40 & 0x61 is nonzero, so
                // tvRight is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // value was ignored. A value of the wrong type throws ClassCastException at the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.stick.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.stick.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.stick.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 appears in no mask in executeBindings, so a new handler changes no view;
            // clicks read mEventHandler when they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.ear.stick.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x62, 0x64 and 0x68, so a new view model rereads all four
            // observables and moves the listeners onto its fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 rightTextVisible, 1
        // leftSelectedRes, 2 leftTextVisible, 3 rightSelectedRes. Unknown slots return false,
        // which requests no rebind.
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
        // Only a whole-value change notice (BR._all) sets the bit. Any other field id returns
        // false and leaves the view as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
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
            // Flags are copied and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;

        // These stay null when the view model or one of its fields is null, and that null is what
        // the adapters below receive.
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // Bit map: 0x1 to 0x8 are the four observables in slot order, 0x20 is a new view model and
        // 0x40 is a full invalidation. Mask 0x6f combines these and leaves out 0x10, the handler
        // bit.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Runs even when the field is null, so the listener on the previous view
                    // model's field is dropped. Registering before the get means a change made
                    // after this read still sets bit 0x1.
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
                    // Same pattern for slot 1 and bit 0x2.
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
                    // Same pattern for slot 2 and bit 0x4.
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
                    // Same pattern for slot 3 and bit 0x8.
                    updateRegistration(3, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                    }
            }
        }
        // Listeners are attached only on a full invalidation, since the four callback objects are
        // final and never replaced.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallbackIvLeft);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallbackIvRight);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallbackTvLeft);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallbackTvRight);
        }
        // Each mask matches a read block above, so every view is set from a value read in this
        // same pass. For example, a leftSelectedRes change sets 0x2, and 0x2 & 0x62 reloads only
        // ivLeft.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResGet);
        }
        // tvLeft visibility follows leftTextVisible, bit 0x4; tvRight below follows
        // rightTextVisible, bit 0x1.
        if ((dirtyFlags & 0x64L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The image and the text on the same side share a handler method. Sources 1 and 3 call
        // onClickLeft, 2 and 4 call onClickRight, and each passes the current view model, which
        // may be null.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // A click before setEventHandler, or after the handler is set to null, does
                // nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // ivRight.
            case 2: {
                // viewModel
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // tvLeft, which gives the same result as tapping ivLeft.
            case 3: {
                // viewModel
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // tvRight, which gives the same result as tapping ivRight.
            case 4: {
                // viewModel
                com.taltato.ear.stick.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.ear.stick.control.ControlActivity eventHandler = mEventHandler;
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
