/*
 * Wires the frequency popup's apply and cancel views to the window's clickApply and clickCancel,
 * and sets the title's font once. No observable fields are tracked, so the only dirty bits are 0x1
 * for a new handler and 0x2 for the initial pass, and only 0x2 leads to any view change. The two
 * click listeners, with source ids 1 and 2, share _internalCallbackOnClick, which dispatches on
 * the id and reads the current handler when a click arrives.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class FrequencyPopupWindowBindingImpl extends FrequencyPopupWindowBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // input is found by id, in slot 4; the other views are found by binding tag.
        sViewsWithIds.put(R.id.input, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;

    public FrequencyPopupWindowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the ConstraintLayout root, 1 title, 2 apply, 3 cancel, 4 input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrequencyPopupWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has a field to report and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the views found by tag; input, matched by id, is left as it is.
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback153 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback154 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so this forces the listeners and
                // title font to be set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setEventHandler((com.taltato.base.popupwindow.FrequencyPopupWindow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.base.popupwindow.FrequencyPopupWindow EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // executeBindings never checks 0x1, so a new handler changes no view; clicks reach it
            // because the callback reads mEventHandler at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.base.popupwindow.FrequencyPopupWindow eventHandler = mEventHandler;
        // Listeners and the title font depend on no variable, so they are set only on the first
        // pass or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.apply, mCallback153);
            com.taltato.base.binding.BindingAdapter.onClick(this.cancel, mCallback154);
            com.taltato.base.binding.BindingAdapter.ndotFont57(this.title, true);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any id other than 1 or 2 does nothing, and each case ignores a click that arrives before
        // a handler is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.base.popupwindow.FrequencyPopupWindow eventHandler = mEventHandler;


                if (eventHandler != null) {
                    eventHandler.clickCancel();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.base.popupwindow.FrequencyPopupWindow eventHandler = mEventHandler;


                if (eventHandler != null) {
                    eventHandler.clickApply();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
