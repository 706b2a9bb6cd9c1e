/*
 * Implements the control-screen binding: it maps the inflated views, wires four click listeners
 * and keeps two images and two text visibilities in step with a ControlViewModel. Each input owns
 * one bit in mDirtyFlags: four observable fields, the view model, the event handler and a full
 * refresh. Setters and field-change callbacks set bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose bits are set. Clicks
 * return through _internalCallbackOnClick with a source id from 1 to 4, which calls onClickLeft or
 * onClickRight on the handler current at that moment.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class GligarControlActivityBindingImpl extends GligarControlActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists the views that have an id but no binding expression; each value is the view's slot
        // in the array filled by mapBindings, so slot 5 is cl_top and slot 9 is rv_control.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id; the number in a
     * field's name is not that id, so mCallback128 carries id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;

    public GligarControlActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 10 slots: slot 0 is the root, slots 1 to 4 are
        // the tagged views with expressions, and slots 5 to 9 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GligarControlActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding registers for, which matches the
        // local field ids 0 to 3 used in onFieldChange and executeBindings.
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
        // Clears the tags that mapBindings used to locate these views.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        // Stores this binding on the root view, so that a later lookup on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 3);
        mCallback129 = new OnClickListener(this, 4);
        mCallback126 = new OnClickListener(this, 1);
        mCallback127 = new OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first executeBindings attaches the click listeners and
        // reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x40 set; every view-update mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x40) contains 0x40, so all views are
                // refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, and neither field is
        // touched.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.gligar.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.gligar.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.gligar.control.ControlActivity EventHandler) {
        // Sets bit 0x10, which no view-update mask tests; clicks read mEventHandler when they
        // happen, so a new handler takes effect without refreshing any view.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.gligar.control.ControlViewModel ViewModel) {
        // Bit 0x20 is in all four view-model masks (0x61, 0x62, 0x64, 0x68), so a new view model
        // causes all four observable fields to be read again and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot maps to one dirty
        // bit; for example slot 3 (rightSelectedRes) maps to 0x8. Unknown slots return false.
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
        // Only a change reported as BR._all, which is what ObservableField.set sends, marks the
        // bit; any other property id returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLeftSelectedRes, int fieldId) {
        // Follows the same rule for leftSelectedRes, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLeftTextVisible, int fieldId) {
        // Follows the same rule for leftTextVisible, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightSelectedRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelRightSelectedRes, int fieldId) {
        // Follows the same rule for rightSelectedRes, using bit 0x8.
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
        // Takes and clears the flags inside the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, so with no view model, or a field holding null, the adapters
        // receive null.
        java.lang.Boolean viewModelRightTextVisible = null;
        com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
        java.lang.Boolean viewModelLeftTextVisible = null;
        com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLeftSelectedRes = null;
        java.lang.Integer viewModelRightSelectedRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisibleAndroidDatabindingObservableFieldBoolean = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisibleAndroidDatabindingObservableFieldBoolean = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedResAndroidDatabindingObservableFieldInt = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedResAndroidDatabindingObservableFieldInt = null;

        // 0x6f is the union of the four view-model masks; when only the handler bit 0x10 changed,
        // all reads are skipped.
        if ((dirtyFlags & 0x6fL) != 0) {


                // 0x61 is field bit 0x1 plus view-model bit 0x20 plus full-refresh bit 0x40.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisibleAndroidDatabindingObservableFieldBoolean = viewModel.getRightTextVisible();
                    }
                    // Registering a null field in slot 0 drops the listener on any earlier field,
                    // so a replaced view model's field stops marking this binding dirty.
                    updateRegistration(0, viewModelRightTextVisibleAndroidDatabindingObservableFieldBoolean);

                    if (viewModelRightTextVisibleAndroidDatabindingObservableFieldBoolean != null) {
                        // read viewModel.rightTextVisible.get()
                        viewModelRightTextVisible = viewModelRightTextVisibleAndroidDatabindingObservableFieldBoolean.get();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftSelectedRes
                        viewModelLeftSelectedResAndroidDatabindingObservableFieldInt = viewModel.getLeftSelectedRes();
                    }
                    updateRegistration(1, viewModelLeftSelectedResAndroidDatabindingObservableFieldInt);

                    if (viewModelLeftSelectedResAndroidDatabindingObservableFieldInt != null) {
                        // read viewModel.leftSelectedRes.get()
                        viewModelLeftSelectedRes = viewModelLeftSelectedResAndroidDatabindingObservableFieldInt.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.leftTextVisible
                        viewModelLeftTextVisibleAndroidDatabindingObservableFieldBoolean = viewModel.getLeftTextVisible();
                    }
                    updateRegistration(2, viewModelLeftTextVisibleAndroidDatabindingObservableFieldBoolean);

                    if (viewModelLeftTextVisibleAndroidDatabindingObservableFieldBoolean != null) {
                        // read viewModel.leftTextVisible.get()
                        viewModelLeftTextVisible = viewModelLeftTextVisibleAndroidDatabindingObservableFieldBoolean.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rightSelectedRes
                        viewModelRightSelectedResAndroidDatabindingObservableFieldInt = viewModel.getRightSelectedRes();
                    }
                    updateRegistration(3, viewModelRightSelectedResAndroidDatabindingObservableFieldInt);

                    if (viewModelRightSelectedResAndroidDatabindingObservableFieldInt != null) {
                        // read viewModel.rightSelectedRes.get()
                        viewModelRightSelectedRes = viewModelRightSelectedResAndroidDatabindingObservableFieldInt.get();
                    }
                }
        }
        // Attaches listeners only on a full refresh; they stay valid afterwards because each click
        // reads the current handler.
        if ((dirtyFlags & 0x40L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.ivLeft, mCallback126);
            com.taltato.base.binding.BindingAdapter.onClick(this.ivRight, mCallback127);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvLeft, mCallback128);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvRight, mCallback129);
        }
        // Runs when leftSelectedRes changed, the view model was replaced, or a full refresh was
        // requested.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedResAndroidDatabindingObservableFieldInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedResAndroidDatabindingObservableFieldInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes a null Boolean unchanged, which happens when there is no view model or the
            // field is empty.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisible);
        }
    }
    // Listener CallBacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the fields into locals at click time; a null handler makes the click do nothing,
        // while a null view model is still passed to the handler.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // Source id 3, the left text, calls the same method as the left image.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {






                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // Source id 4, the right text, calls the same method as the right image.
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.taltato.gligar.control.ControlActivity eventHandler = mEventHandler;
                // viewModel
                com.taltato.gligar.control.ControlViewModel viewModel = mViewModel;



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
