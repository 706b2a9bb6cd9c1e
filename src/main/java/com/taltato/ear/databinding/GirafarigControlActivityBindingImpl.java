/*
 * Concrete binding for the control screen. It records what changed as bits in mDirtyFlags and, in
 * executeBindings, pushes view-model values into views and wires click listeners. Setters and
 * observable-field callbacks OR bits into mDirtyFlags under the object lock, and setters then
 * request a rebind. executeBindings takes and clears the flags in one step, re-reads only the
 * view-model fields whose bits are set, re-registers observation of each ObservableField, and
 * calls BindingAdapter helpers. Clicks enter through _internalCallbackOnClick, which reads the
 * current view model and handler when the click happens.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

public class GirafarigControlActivityBindingImpl extends GirafarigControlActivityBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 5 to 9 are views found only by id.
        // Slots 0 to 4 are the root and the four views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 5);
        sViewsWithIds.put(R.id.space_left, 6);
        sViewsWithIds.put(R.id.space_right, 7);
        sViewsWithIds.put(R.id.center_line, 8);
        sViewsWithIds.put(R.id.rv_control, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Each wraps this binding with a source id: 1 for ivLeft, 2 for ivRight, 3 for tvLeft and 4
     * for tvRight. The id, not the field name, decides the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback58;
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback61;
    private final View.OnClickListener mCallback60;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x40. Bit
     * meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public GirafarigControlActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching the highest index 9 used in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GirafarigControlActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange and the
        // updateRegistration slots in executeBindings.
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
        // Tags on bound views are cleared once mapBindings has located them.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first executeBindings pass
        // (bit 0x40) attaches them.
        mCallback58 = new OnClickListener(this, 1);
        mCallback59 = new OnClickListener(this, 2);
        mCallback61 = new OnClickListener(this, 4);
        mCallback60 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 falls inside every mask executeBindings tests, for
                // example 0x40 & 0x61 = 0x40, so one full pass updates every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, such as right after a setter and before
            // executeBindings runs.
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
            setEventHandler((com.taltato.girafarig.control.ControlActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.girafarig.control.ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.girafarig.control.ControlActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x10 is outside every mask executeBindings checks (0x6f excludes it), so no view
            // is updated. The handler is instead read at click time in _internalCallbackOnClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.girafarig.control.ControlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x62, 0x64 and 0x68, so replacing the view model re-reads
            // and re-registers all four fields. For example, 0x20 & 0x62 = 0x20.
            mDirtyFlags |= 0x20L;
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
                return onChangeViewModelLeftSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftTextVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRightSelectedRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRightTextVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRightTextVisible, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its value is set, marks the field
        // dirty. Other ids return false and set nothing.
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.girafarig.control.ControlActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRightTextVisible = null;
        java.lang.Integer viewModelLeftSelectedResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRightSelectedRes = null;
        java.lang.Integer viewModelRightSelectedResGet = null;
        java.lang.Boolean viewModelLeftTextVisibleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLeftTextVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLeftSelectedRes = null;
        com.taltato.girafarig.control.ControlViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRightTextVisibleGet = null;

        // 0x6f covers bits 0 to 3, 5 and 6: every flag that feeds a view-model value. Only the
        // event-handler bit is left out.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Runs when rightTextVisible fired (bit 0), the view model was replaced (bit 5), or
            // everything was invalidated (bit 6).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rightTextVisible
                        viewModelRightTextVisible = viewModel.getRightTextVisible();
                    }
                    // Runs even when the field is null. It moves slot 0's observation to the
                    // current field object, so a replaced view model's old field stops driving
                    // this binding.
                    updateRegistration(0, viewModelRightTextVisible);

                // With no view model or no field, the Boolean stays null and is passed as null to
                // goneUnless below.
                if (viewModelRightTextVisible != null) {
                    // read viewModel.rightTextVisible.get()
                    viewModelRightTextVisibleGet = viewModelRightTextVisible.get();
                }
            }
            // Same steps for leftSelectedRes on slot 1, triggered by bits 1, 5 or 6.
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
            // Same steps for leftTextVisible on slot 2, triggered by bits 2, 5 or 6.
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
            // Same steps for rightSelectedRes on slot 3, triggered by bits 3, 5 or 6.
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
        // Only a full invalidate sets 0x40, so the four final listeners are attached once and not
        // again on ordinary field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapter.onClick(this.ivLeft, mCallback58);
            BindingAdapter.onClick(this.ivRight, mCallback59);
            BindingAdapter.onClick(this.tvLeft, mCallback60);
            BindingAdapter.onClick(this.tvRight, mCallback61);
        }
        // setGlideImg gets the left ObservableField itself, which is null when the view model or
        // field is absent. It runs under the same mask that re-read that field.
        if ((dirtyFlags & 0x62L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivLeft, viewModelLeftSelectedRes);
        }
        // Same for the right image with the rightSelectedRes field, under mask 0x68.
        if ((dirtyFlags & 0x68L) != 0) {

            com.taltato.base.binding.BindingAdapter.setGlideImg(this.ivRight, viewModelRightSelectedRes);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Gets the Boolean value read above, possibly null, and runs on bits 2, 5 or 6.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvLeft, viewModelLeftTextVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvRight, viewModelRightTextVisibleGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The image and text of one side lead to the same handler method: ids 1 and 3 call
        // onClickLeft, ids 2 and 4 call onClickRight. An unknown id does nothing.
        switch(sourceId) {
            // Both fields are read at click time, so a handler or view model set later takes
            // effect without a rebind. A null handler makes the click a no-op, while a null view
            // model is still passed on.
            case 1: {
                // viewModel
                com.taltato.girafarig.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.girafarig.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            case 2: {
                // viewModel
                com.taltato.girafarig.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.girafarig.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickRight(viewModel);
                }
                break;
            }
            // tvLeft's click, the same as case 1.
            case 3: {
                // viewModel
                com.taltato.girafarig.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.girafarig.control.ControlActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onClickLeft(viewModel);
                }
                break;
            }
            // tvRight's click, the same as case 2.
            case 4: {
                // viewModel
                com.taltato.girafarig.control.ControlViewModel viewModel = mViewModel;
                // eventHandler
                com.taltato.girafarig.control.ControlActivity eventHandler = mEventHandler;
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
    // dirty flag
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
