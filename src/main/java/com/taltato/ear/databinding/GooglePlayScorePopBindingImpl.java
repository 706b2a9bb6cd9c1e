/*
 * Connects the score pop-up's yes and no views to a GooglePlayScorePop handler and gives the title
 * its font. The constructor maps the views, creates one click callback per button and calls
 * invalidateAll. The first executeBindings then sets the listeners and the font. A tap reaches
 * _internalCallbackOnClick, which picks clickYes or clickNo by source id and reads the handler at
 * that moment, so a handler set after binding still receives clicks.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class GooglePlayScorePopBindingImpl extends GooglePlayScorePopBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // bg and msg have ids but no expressions, so they take slots 4 and 5 after the tagged
        // slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.msg, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback199;
    @Nullable
    private final android.view.View.OnClickListener mCallback198;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GooglePlayScorePopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GooglePlayScorePopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing in the layout is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.no.setTag(null);
        this.title.setTag(null);
        this.yes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback199 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback198 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a full pass, the only bit executeBindings checks.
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
            setEventHandler((com.taltato.earbase.score.GooglePlayScorePop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.score.GooglePlayScorePop EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 0 records the handler change but no view depends on it, so executeBindings
            // leaves the views unchanged; clicks read mEventHandler directly.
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
        com.taltato.earbase.score.GooglePlayScorePop eventHandler = mEventHandler;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners and the title font are applied only on a full pass, after invalidateAll,
            // since neither depends on a variable.
            com.taltato.base.binding.BindingAdapter.onClick(this.no, mCallback199);
            com.taltato.base.binding.BindingAdapter.ndotFont57(this.title, true);
            com.taltato.base.binding.BindingAdapter.onClick(this.yes, mCallback198);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 2: {

                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.score.GooglePlayScorePop eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    // Skipped when no handler is set, so a tap before setEventHandler is ignored.
                    eventHandler.clickNo();
                }
                break;
            }
            case 1: {

                // localize variables for thread safety
                // eventHandler
                com.taltato.earbase.score.GooglePlayScorePop eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.clickYes();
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
