/*
 * Pushes ControlViewModel state into the control screen's two images and two labels, and routes
 * their clicks to the ControlActivity handler. Setters and observable-field callbacks only OR a
 * bit into mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits
 * under the object lock, re-reads only the view-model fields whose bits are set, and applies them
 * to the views. Four click listeners, each tagged with a source id, all lead into
 * _internalCallbackOnClick. That method reads the current handler and view model at the moment of
 * the click.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implements the callback Listener interface so that one method serves all four click listeners,
 * told apart by source id.
 */
public class EarOneControlActivityBindingImpl extends EarOneControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 9 in the bindings
        // array. Slots 0 to 4 hold the root and the four views that carry expressions.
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
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    // Dirty flags
    private  long mDirtyFlags = -1L;

    public EarOneControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates 10 views, slots 0 to 9, in the inflated tree before the private
        // constructor receives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EarOneControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots and matches the four cases in onFieldChange. The
        // array indices map slots to views: 1 ivLeft, 2 ivRight, 3 tvRight, 4 tvLeft, 0 the root
        // layout.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags the layout used to find these views, now that mapping is done.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        // Stores this binding on the root view so a later lookup from that root can return it.
        setRootTag(root);
        // listeners
        mCallback12 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings attach the click listeners and read every view-model
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here. Every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x6f) contains 0x40, so this one bit selects all
                // groups.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit from a setter or field change means executeBindings has not yet
            // applied it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken. A value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.ear.one.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.ear.one.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.ear.one.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is never tested in executeBindings, because the click callbacks read
            // mEventHandler when a click happens; the rebind is still requested.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.ear.one.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every view-model mask, so a new view model makes all four fields
            // be re-read and their observers re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0
        // rightTextVisible, 1 leftSelectedRes, 2 leftTextVisible, 3 rightSelectedRes. Returning
        // true tells the base class a rebind is needed; an unknown slot returns false.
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
        // Only whole-object notifications (BR._all) mark the field dirty. Any other property id
        // leaves the flags unchanged and returns false, and the three handlers below follow the
        // same rule for bits 0x2, 0x4 and 0x8.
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
            // The bits are taken and reset under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        // The fields are copied into locals once, so the whole pass works on one view model and
        // one handler even if a setter runs meanwhile.
        com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
        java.lang.Integer viewModelRightSelectedResGet = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes1 = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;

        // 0x6f is the union of the four field bits, the view-model bit 0x20 and the full-refresh
        // bit 0x40. A change to the handler alone (0x10) skips every read below.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: after rightTextVisible notifies, dirtyFlags is 0x1. 0x1 & 0x61 is nonzero,
            // so this block runs, while 0x1 & 0x62, 0x64 and 0x68 are all zero, so the other three
            // fields stay unread and their views are left untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Runs even when the field is null, so slot 0 always follows whatever field
                    // the current view model holds, or none.
                    updateRegistration(0, viewModelRightTextVisible);


                    if (viewModelRightTextVisible != null) {
                        // read viewModel.rightTextVisible.get()
                        viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftSelectedRes
                        viewModelLeftSelectedRes1 = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(1, viewModelLeftSelectedRes1);


                    if (viewModelLeftSelectedRes1 != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedResGet = viewModelLeftSelectedRes1.get();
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
                    // Slot 3 is registered the same way, and its changes come back through
                    // onFieldChange case 3 as bit 0x8.
                    updateRegistration(3, viewModelRightSelectedRes);


                    if (viewModelRightSelectedRes != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedResGet = viewModelRightSelectedRes.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh. They stay correct after the handler or
        // view model changes because they look both up at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback9);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback10);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback12);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback11);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Passes the adapter the ObservableField itself, which is null when there is no view
            // model or the view model returns no field.
            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // viewModelLeftTextVisibleGet stays null when the view model, its field or the field's
            // value is null, and it is passed on as null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the listener constructors: 1 ivLeft, 2 ivRight, 3 tvRight, 4
        // tvLeft.
        switch(sourceId) {
            case 1: {
                // eventHandler
                com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.ear.one.control.ControlViewModel viewModel = mViewModel;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // A click before setEventHandler, or after the handler is set to null, does
                // nothing. A null view model is still passed through to the handler.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler
                com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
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
            // A click on tvRight takes the same route as one on ivRight.
            case 3: {
                // eventHandler
                com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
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
            // A click on tvLeft takes the same route as one on ivLeft.
            case 4: {
                // eventHandler
                com.taltato.ear.one.control.ControlActivity eventHandler = mEventHandler;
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
    /* flag mapping
        flag 0 (0x1L): viewModel.rightTextVisible
        flag 1 (0x2L): viewModel.leftSelectedRes
        flag 2 (0x4L): viewModel.leftTextVisible
        flag 3 (0x8L): viewModel.rightSelectedRes
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
