/*
 * Binds the share dialog layout to a ShareDialog handler. The constructor locates the views,
 * creates three click callbacks and requests a first bind, and executeBindings hands those
 * callbacks to the close view and the two rounded buttons. Each click is routed by its numeric id
 * through _internalCallbackOnClick, which reads mEventHandler at click time and calls
 * onClickClose, onClickShare or onClickSave. mDirtyFlags is the state shared by the setters and
 * executeBindings, and it is read and cleared under the object's lock.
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

public class EqShareDialogBindingImpl extends EqShareDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that have no binding expression fixed slots 4 to 7 of the bindings array.
        // Slots 0 to 3 hold the root, ivClose and the two rounded layouts, which makes the 8 slots
        // requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.share_pager2, 6);
        sViewsWithIds.put(R.id.indicator_group, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 marks a new handler and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.taltato.base.wiget.HighlyAdaptableRelativeLayout mboundView0;
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView2;
    @NonNull
    private final com.taltato.base.wiget.RoundLinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public EqShareDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-slot array, which the private constructor then
        // casts slot by slot. A view of the wrong type in a slot fails there with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EqShareDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the binding tags on the bound views, and setRootTag then records this binding on
        // root.
        this.ivClose.setTag(null);
        this.mboundView0 = (com.taltato.base.wiget.HighlyAdaptableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.taltato.base.wiget.RoundLinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.taltato.base.wiget.RoundLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the flags to 0x2 and schedules the first executeBindings, which is the step that
        // hands out the click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. A pending 0x1 is dropped, but 0x2
                // already rebinds everything this class binds.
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
        // Only the eventHandler id is accepted, and any other id returns false. A value of another
        // type fails the cast with ClassCastException, while null is passed through and clears the
        // handler.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.equalizer.dialog.ShareDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.dialog.ShareDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings hands out listeners only for bit 0x2, so a new
            // handler does not re-register them. For example, a handler set right after
            // construction gives flags 0x3, and one pass clears them to 0. A later set gives 0x1,
            // and that pass touches no views; the callbacks still reach the new handler because
            // they read the field on every click.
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
            // Takes the snapshot and clears the flags in one locked step, so a flag set by another
            // thread during the bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // Hands callback 1 to ivClose, callback 2 to the view in slot 2 and callback 3 to the
            // view in slot 3.
            com.taltato.base.binding.BindingAdapter.onClick(this.ivClose, mCallback1);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView2, mCallback2);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView3, mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Clicks that come before a handler is set, or after it is set to null, do nothing. Ids
        // other than 1 to 3 fall through the switch with no effect.
        switch(sourceId) {
            case 1: {
                com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickClose();
                }
                break;
            }
            case 2: {
                com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickShare();
                }
                break;
            }
            case 3: {
                com.taltato.earbase.equalizer.dialog.ShareDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickSave();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
