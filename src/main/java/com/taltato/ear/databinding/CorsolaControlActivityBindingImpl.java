/*
 * Keeps a control screen's two image buttons and two text labels in step with a ControlViewModel,
 * and routes their clicks to a ControlActivity. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes just the views whose bits are set. Four ObservableFields of the view model
 * are re-registered under local ids 0–3 whenever they are read, so a later set() on any of them
 * returns through onFieldChange as a single dirty bit. Clicks arrive as numbered callbacks in
 * _internalCallbackOnClick, which reads the current handler and view model only when the click
 * happens.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implementing Listener lets each of the four OnClickListener objects call back into this binding
 * with its own source id.
 */
public class CorsolaControlActivityBindingImpl extends CorsolaControlActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 through 9 of the bindings array, the views that executeBindings
     * never touches; slots 0 to 4 are the root and the four bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    /**
     * Root view in slot 0; the shown code uses it only to clear its tag in the constructor.
     */
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Each callback carries the source id later seen by _internalCallbackOnClick: 1 for ivLeft, 2
     * for ivRight, 3 for tvLeft and 4 for tvRight, as wired in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback210;
    private final android.view.View.OnClickListener mCallback211;
    private final android.view.View.OnClickListener mCallback209;
    private final android.view.View.OnClickListener mCallback208;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x40
     * alone; bits follow the flag mapping listed after the class.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CorsolaControlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 10-slot array and uses sViewsWithIds to place
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CorsolaControlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registrations, matching local ids 0–3 in
        // updateRegistration and onFieldChange; each cast must match the layout's view type or
        // construction throws ClassCastException.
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
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback210 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback211 = new com.taltato.ear.generated.callback.OnClickListener(this, 4);
        mCallback209 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback208 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; without it no click listener would be attached and no
        // view model value would be shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 on its own is enough because every mask tested in
                // executeBindings contains 0x40, so all four fields are read and registered and
                // the listeners are attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left over, that is, between a setter or observable change and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id. A value of the wrong type throws ClassCastException, and an
        // unknown id changes nothing and returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.corsola.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.corsola.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.corsola.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings, so a new handler refreshes no view; the
            // handler is read again in _internalCallbackOnClick at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.corsola.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all four view model masks (0x61, 0x62, 0x64, 0x68), so a new view
            // model reloads and re-registers all four fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0
        // rightTextVisible, 1 leftSelectedRes, 2 leftTextVisible, 3 rightSelectedRes. Any other id
        // returns false.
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
     * Bit 0x1 feeds only the visibility update of tvRight.
     */
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // A set() on an ObservableField is reported with BR._all, so only that id marks the field
        // dirty; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the image update of ivLeft.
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
     * Bit 0x4 feeds only the visibility update of tvLeft.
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
     * Bit 0x8 feeds only the image update of ivRight.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the same lock the setters use means a change
        // arriving during this pass sets a fresh bit and is handled by the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.corsola.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        java.lang.Boolean viewModelRightTextVisibleGet = null;
        com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        java.lang.Integer viewModelRightSelectedResGet = null;

        // 0x6f covers the four field bits, the view model bit and the full-bind bit; a change of
        // the event handler alone (0x10) skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rightTextVisible
                            viewModelRightTextVisible = viewModel.getRightTextVisible();
                        }
                        // Runs even when the field is null, so a replaced or cleared view model
                        // stops the old field from triggering this binding.
                        updateRegistration(0, viewModelRightTextVisible);

                        // With no view model or no field the value stays null, and that null is
                        // what the view update later receives.
                        if (viewModelRightTextVisible != null) {
                            // read viewModel.rightTextVisible.get()
                            viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                        }
                }
                // Example: if only leftSelectedRes was set, dirtyFlags is 0x2. 0x6f & 0x2 is
                // nonzero, but only this 0x62 block matches, so the other three fields are neither
                // read nor re-registered and only ivLeft is updated.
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
        // The listeners are fixed objects built in the constructor, so they are attached only on
        // the full-bind bit.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback208);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback209);
            // tvLeft gets the id 3 callback, which leads to the same onClickLeft as ivLeft;
            // tvRight's id 4 mirrors ivRight.
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback210);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback211);
        }
        // Each view update tests the same mask as the block that read its value, so a view never
        // receives a default null from a read that was skipped.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivLeft, viewModelLeftSelectedResGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRes(this.ivRight, viewModelRightSelectedResGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    /**
     * Ids 1 and 3 (ivLeft, tvLeft) call onClickLeft, and ids 2 and 4 (ivRight, tvRight) call
     * onClickRight. Each passes the view model current at click time, which may be null. An
     * unknown id does nothing, and so does any click while no handler is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.taltato.corsola.control.ControlViewModel viewModel = mViewModel;
        // eventHandler
        com.taltato.corsola.control.ControlActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 4: {
                // eventHandler != null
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
//   flag 0 (0x1L): viewModel.rightTextVisible
//   flag 1 (0x2L): viewModel.leftSelectedRes
//   flag 2 (0x4L): viewModel.leftTextVisible
//   flag 3 (0x8L): viewModel.rightSelectedRes
//   flag 4 (0x10L): eventHandler
//   flag 5 (0x20L): viewModel
//   flag 6 (0x40L): null
// flag mapping end
