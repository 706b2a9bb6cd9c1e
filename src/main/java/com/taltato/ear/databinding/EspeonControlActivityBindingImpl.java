/*
 * Implements the control-screen binding by tracking which parts of the screen are stale as bits in
 * mDirtyFlags. The view-model and event-handler setters and the four observable fields of
 * ControlViewModel set those bits and request a rebind. executeBindings takes a snapshot of the
 * bits and clears them, re-reads only the observables named by the snapshot, and hands their
 * values to BindingAdapter helpers. Clicks on four views go through callback objects carrying
 * source ids 1–4, which _internalCallbackOnClick routes to ControlActivity methods along with the
 * current view model.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EspeonControlActivityBindingImpl extends EspeonControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Maps view ids to slots 5–9 of the bindings array, so mapBindings can find views that
        // have ids but no binding expressions; slots 0–4 hold the views that do have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.centerLine, 6);
        sViewsWithIds.put(R.id.leftLine, 7);
        sViewsWithIds.put(R.id.caseLine, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    /**
     * The root LinearLayoutCompat, held only so that its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /* flag mapping
        flag 0 (0x1L): viewModel.rightTextVisible
        flag 1 (0x2L): viewModel.leftSelectedRes
        flag 2 (0x4L): viewModel.rightSelectedRes
        flag 3 (0x8L): viewModel.caseSelectedRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id, passed to _internalCallbackOnClick; the objects are built
     * once and attached to views only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback300;
    @Nullable
    private final android.view.View.OnClickListener mCallback301;
    @Nullable
    private final android.view.View.OnClickListener mCallback298;
    @Nullable
    private final android.view.View.OnClickListener mCallback299;

    /**
     * mapBindings walks the root view and fills a 10-element array, one slot for each view the
     * binding needs.
     */
    public EspeonControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EspeonControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four observable slots that updateRegistration uses (ids 0–3) and that
        // onFieldChange switches on. Slots 1–4 are ivLeft, ivRight, caseImage and tvRight, and
        // slots 5–9 are the id-mapped views.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.Space) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that marked these views for binding once mapBindings has located them,
        // so the views carry no stale tag.
        this.caseImage.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRight.setTag(null);
        // Stores this binding on the root view, so that binding the same view again can find it.
        setRootTag(root);
        // Source ids: 1 is ivLeft, 2 is ivRight, 3 is caseImage and 4 is tvRight, as wired by the
        // onClick calls in executeBindings.
        mCallback300 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback301 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback298 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback299 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so that the first pass binds everything, including the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 rather than OR-ing it in, because 0x40 is part of every mask tested
                // in executeBindings (0x6f, 0x61, 0x62, 0x64, 0x68, 0x40); this single bit forces
                // every block to run.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it on the spot, so several
        // setter calls made together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by an observable change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id and returns false for any variable this layout doesn't declare; an
     * object of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.espeon.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.espeon.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.espeon.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is tested by no mask in executeBindings; clicks read mEventHandler at the
            // moment they happen, so a new handler takes effect without any view being rebound.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.espeon.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in the masks 0x61, 0x62, 0x64 and 0x68, so a new view model causes all
            // four observables to be re-read and re-registered. It is not in 0x40, so the click
            // listeners are not attached again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Keep
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class to request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRightTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRightSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCaseSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // An ObservableField reports a set value with BR._all, so only a whole-value change sets
        // bit 0x1; other field ids are ignored.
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
    private boolean onChangeViewModelRightSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightSelectedRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaseSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCaseSelectedRes, int fieldId) {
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
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
        com.taltato.espeon.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCaseSelectedRes = null;

        // 0x6f covers the four observable bits plus the view-model and full-rebind bits; when only
        // the event-handler bit 0x10 is set, no observable is read.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Moves the listener in slot 0 onto the current field; when viewModel is null
                    // this passes null, so an old view model's field stops triggering rebinds.
                    updateRegistration(0, viewModelRightTextVisible);


                    // If the view model or its field is null, viewModelRightTextVisibleGet stays
                    // null, and that null is passed to goneUnless.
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


                    // The value read here is discarded; setGlideImg below receives the
                    // ObservableField itself and not its Integer value.
                    if (viewModelLeftSelectedRes != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedRes.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightSelectedRes
                        viewModelRightSelectedRes = viewModel.getRightSelectedRes();
                    }
                    updateRegistration(2, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedRes.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caseSelectedRes
                        viewModelCaseSelectedRes = viewModel.getCaseSelectedRes();
                    }
                    updateRegistration(3, viewModelCaseSelectedRes);


                    if (viewModelCaseSelectedRes != null) {
                        // read viewModel.caseSelectedRes.get()
                        viewModelCaseSelectedRes.get();
                    }
            }
        }
        // Only the full-rebind bit attaches listeners. For example, after setViewModel the flags
        // are 0x20, and 0x20 & 0x40 is 0, so the listeners from the first pass stay in place.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.caseImage, mCallback300);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback298);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback299);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback301);
        }
        // For example, a change to caseSelectedRes sets the flags to 0x8; 0x8 & 0x68 is non-zero
        // while 0x8 & 0x62, 0x64 and 0x61 are zero, so only caseImage is refreshed.
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.caseImage, viewModelCaseSelectedRes);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    /**
     * Reads mEventHandler and mViewModel when the click happens, not when the binding was built;
     * if there is no handler the click does nothing, and a null view model is passed on as it is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
                com.taltato.espeon.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
                com.taltato.espeon.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // Source 3 is caseImage, whose clicks go to onClickCase.
            case 3: {
                com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
                com.taltato.espeon.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickCase(viewModel);
                }
                break;
            }
            // Source 4 is tvRight, which calls onClickRight just as source 2 (ivRight) does, so
            // the right text and the right icon trigger the same handler.
            case 4: {
                com.taltato.espeon.control.ControlActivity eventHandler = mEventHandler;
                com.taltato.espeon.control.ControlViewModel viewModel = mViewModel;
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
