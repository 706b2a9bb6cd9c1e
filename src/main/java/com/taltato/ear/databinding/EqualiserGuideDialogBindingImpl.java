/*
 * Binds the equaliser guide dialog layout to an EqualiserGuideDialog handler. The constructor maps
 * seven view slots, creates two click callbacks and requests a first bind. executeBindings gives
 * those callbacks to the two text views, and _internalCallbackOnClick turns each click into
 * firstButtonClick or secondButtonClick on whatever handler is current. Dirty bits in mDirtyFlags
 * are set by the setters and consumed by executeBindings under the object's lock.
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

public class EqualiserGuideDialogBindingImpl extends EqualiserGuideDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.test_viewpager2, 4);
        sViewsWithIds.put(R.id.viewpager_guide, 5);
        // Slots 3 to 6 hold views reached by id. Slots 0 to 2 hold the root and the two text
        // views, for the 7 slots requested below.
        sViewsWithIds.put(R.id.indicator_group, 6);
    }
    /**
     * All bits start set, so bindings count as pending until invalidateAll narrows the flags to
     * 0x2. Bit 0x1 marks a new handler and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public EqualiserGuideDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EqualiserGuideDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable fields are tracked and onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.taltato.base.wiget.RoundRelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the binding tags on the bound views; setRootTag then records this binding on
        // root.
        this.firstText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new OnClickListener(this, 2);
        mCallback91 = new OnClickListener(this, 1);
        // Sets the flags to 0x2 and schedules the pass that hands the callbacks to the text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1; 0x2 alone already triggers everything
                // executeBindings binds.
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
        // Only the eventHandler id is handled, and other ids return false. A value of the wrong
        // type throws ClassCastException on the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 does not re-run the listener setup in executeBindings. A new handler still
            // takes effect because each click reads mEventHandler.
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
            // Snapshot and clear in one locked step, so a flag raised by another thread mid-bind
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog eventHandler = mEventHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set: at construction and after invalidateAll. For example,
            // flags 0x3 pass the mask, while flags 0x1 do not.
            com.taltato.base.binding.BindingAdapter.onClick(this.firstText, mCallback92);
            com.taltato.base.binding.BindingAdapter.onClick(this.secondText, mCallback91);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the handler per click means a handler that is null or not yet set leaves both
        // text views inert. Any id outside 1 and 2 is ignored.
        switch(sourceId) {
            case 1: {
                com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.secondButtonClick();
                }
                break;
            }
            case 2: {
                com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.firstButtonClick();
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
