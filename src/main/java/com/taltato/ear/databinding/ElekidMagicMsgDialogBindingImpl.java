/*
 * Concrete binding for the magic message dialog. A full rebind sets a line height on the title and
 * attaches one click listener to the positive button, and that listener forwards to the event
 * handler, read at click time. Setting the handler marks the binding dirty and requests a rebind,
 * but the pass only acts on the full-rebind bit.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidMagicMsgDialogBindingImpl extends ElekidMagicMsgDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // msg has no binding expression, so it is found by id and placed in slot 3. Slots 0 to 2
        // hold the root, the title and the positive button.
        sViewsWithIds.put(R.id.msg, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback241;
    /**
     * Bit 0x1 marks eventHandler and bit 0x2 a full rebind. invalidateAll in the constructor
     * replaces the starting all-ones value.
     */
    private long mDirtyFlags = -1L;

    public ElekidMagicMsgDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ElekidMagicMsgDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositive.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback241 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Queues the first pass, which installs the click listener and the title line height.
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
            setEventHandler((com.taltato.elekid.control.MagicDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.control.MagicDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x1 & 0x2 is 0, so the rebind after this setter leaves the views alone; the new
            // handler takes effect through the click callback.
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
            // Copied and cleared under the lock, so bits set during the pass lead to another pass.
            mDirtyFlags = 0;
        }
        com.taltato.elekid.control.MagicDialog eventHandler = mEventHandler;

        // Runs only on a full rebind, because both the listener and the line height are fixed
        // values.
        if ((dirtyFlags & 0x2L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback241);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.elekid.control.MagicDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is looked up when the click arrives, and with none set the click is ignored.
        // sourceId needs no check because the binding has only one callback.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onClickPositive();
        }
    }
}
