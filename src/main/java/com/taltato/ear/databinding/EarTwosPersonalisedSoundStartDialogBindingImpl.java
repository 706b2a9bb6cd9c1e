/*
 * Connects the start dialog's two buttons to a PersonalisedSoundStartDialog handler. No observable
 * fields are watched. The first full rebind attaches two click listeners with ids 1 and 2, and
 * each click dispatches on its id to the handler current at that moment. Dirty bit 0x1 marks a
 * handler change and 0x2 marks a full rebind.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class EarTwosPersonalisedSoundStartDialogBindingImpl extends EarTwosPersonalisedSoundStartDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by view id in slots 3 to 5. Slots 0 to 2 (root, tvStart,
        // tvLater) are found by binding tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.tv_summary_head, 4);
        sViewsWithIds.put(R.id.tv_summary, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback332;
    @Nullable
    private final android.view.View.OnClickListener mCallback331;
    // dirty flag
    private long mDirtyFlags = -1L;

    public EarTwosPersonalisedSoundStartDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EarTwosPersonalisedSoundStartDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so onFieldChange has nothing to handle. The casts follow slot
        // order, e.g. bindings[2] becomes tvLater and bindings[1] becomes tvStart.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLater.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        // listeners
        mCallback332 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback331 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings finds both listeners and all view fields
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, and it attaches both click listeners.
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
            setEventHandler((com.taltato.ear.twos.equalizer.PersonalisedSoundStartDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.ear.twos.equalizer.PersonalisedSoundStartDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x1 is never tested in executeBindings. A new handler takes effect on the next
            // click, because the callback reads mEventHandler each time.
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
        com.taltato.ear.twos.equalizer.PersonalisedSoundStartDialog eventHandler = mEventHandler;
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvLater, mCallback332);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvStart, mCallback331);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler
        com.taltato.ear.twos.equalizer.PersonalisedSoundStartDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // A source id other than 1 or 2 matches no case and does nothing. In each case a null
        // handler means the click is ignored.
        switch(sourceId) {
            case 2: {
                // eventHandler
                eventHandler = mEventHandler;
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickLater();
                }
                break;
            }
            case 1: {
                // eventHandler
                eventHandler = mEventHandler;
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickGetStart();
                }
                break;
            }
        }
    }
}
