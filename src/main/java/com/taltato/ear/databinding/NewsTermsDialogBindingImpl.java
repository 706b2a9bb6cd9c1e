/*
 * Connects the dialog's cancel and try-now views to the NewsTermsDialog handler and sets the title
 * font. The constructor takes the six views out of the inflated layout and builds two click
 * listeners numbered 1 and 2, which call back into _internalCallbackOnClick. It then calls
 * invalidateAll so that the first executeBindings pass installs those listeners. In mDirtyFlags,
 * 0x1 marks a handler change and 0x2 a full rebind. Only 0x2 causes view work, because the handler
 * is read when a click arrives rather than bound to a view.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class NewsTermsDialogBindingImpl extends NewsTermsDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings finds slots 4 and 5 of the bindings array by these view ids; it fills the other
     * slots from the layout itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.tv_summary, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback122;
    /**
     * Both listeners are built once in the constructor and reused on every rebind.
     */
    private final View.OnClickListener mCallback123;

    public NewsTermsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsTermsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is title 1, cancel 2, try-now 3, content view 4 and summary 5; slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tryNow.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so that a later bind(view) on that root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback122 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback123 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the pass it schedules hands
        // mCallback122 and mCallback123 to the click adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones start value with the single
                // full-rebind bit.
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
            setEventHandler((com.taltato.smart.widgets.news.NewsTermsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.smart.widgets.news.NewsTermsDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the next pass, but executeBindings does
            // no view work for it alone.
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
        // Reading and clearing under the lock means a flag set while bindings run schedules a new
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // eventHandler
        com.taltato.smart.widgets.news.NewsTermsDialog eventHandler = mEventHandler;
        // Example: after only setEventHandler, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so the
        // listeners and font are not applied again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.cancel, mCallback122);
            com.taltato.base.binding.BindingAdapter.onClick(this.tryNow, mCallback123);
            com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvTitle, true);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor: 1 for cancel and 2 for
        // try-now. Reading mEventHandler here means a handler set after binding is still used, and
        // a null handler makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // eventHandler.onClickCancel()
                com.taltato.smart.widgets.news.NewsTermsDialog eventHandler = mEventHandler;


                if (eventHandler != null) {
                    eventHandler.onClickCancel();
                }
                break;
            }
            case 2: {
                // eventHandler.onClickAgree()
                com.taltato.smart.widgets.news.NewsTermsDialog eventHandler = mEventHandler;


                if (eventHandler != null) {
                    eventHandler.onClickAgree();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
