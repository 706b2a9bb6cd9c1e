/*
 * Concrete binding for the EQ explorer tips dialog that wires the positive button to the bound
 * EqExplorerDialog. The constructor maps the view tree, creates one click callback with source id
 * 1 and requests a full refresh. executeBindings then attaches that callback to the button and
 * sets the title's line height. Clicks come back through _internalCallbackOnClick, which reads
 * mEventHandler at the moment of the click. The handler can therefore be set or changed at any
 * time without rewiring the button.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class DialogEqExplorerTipsBindingImpl extends DialogEqExplorerTipsBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The message view carries no expression and is found by its id, at slot 3.
        sViewsWithIds.put(R.id.msg, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;

    public DialogEqExplorerTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogEqExplorerTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields. Nothing here is observed, so onFieldChange never sets a
        // bit.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositive.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // A single listener instance is created here and reused on every refresh. Its id, 1, is
        // the sourceId it later passes back.
        mCallback94 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setEventHandler((com.taltato.earbase.equalizer.dialog.EqExplorerDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.dialog.EqExplorerDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 marks the handler, but executeBindings acts only on 0x2. Setting a handler
            // therefore redraws nothing; the callback reads the handler when the button is
            // clicked.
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
        com.taltato.earbase.equalizer.dialog.EqExplorerDialog eventHandler = mEventHandler;
        // Only the full-refresh bit 0x2 matters here. Both calls take fixed inputs and depend on
        // no variable.
        if ((dirtyFlags & 0x2L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback94);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because this binding creates only one callback. The handler is
        // read fresh at each click.
        com.taltato.earbase.equalizer.dialog.EqExplorerDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click before any handler is set, or after the handler is set to null, does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onClickPositive();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
