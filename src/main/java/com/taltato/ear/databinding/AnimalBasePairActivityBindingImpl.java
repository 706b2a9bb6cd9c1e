/*
 * Binds the pairing screen's views to an AnimalBasePairActivity handler. It maps the inflated
 * layout into the view fields, routes the scan-again and set-up-device clicks to the handler, and
 * applies sizing and font adapters. setEventHandler, the configurationChanged observer and
 * invalidateAll record bits in mDirtyFlags while holding the object's lock, then request a rebind.
 * executeBindings takes a copy of the bits, clears them, rereads configurationChanged through
 * observer slot 0, and reapplies the adapters that depend on it. Fixed-size adapters and click
 * listeners are applied only when invalidateAll has set bit 0x4.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Clicks from the OnClickListener instances built below arrive in _internalCallbackOnClick with
 * their numeric id.
 */
public class AnimalBasePairActivityBindingImpl extends AnimalBasePairActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two guidelines are found by resource id, taking slots 15 and 16; slots 0 to 14
        // are filled from the layout by mapBindings.
        sViewsWithIds.put(R.id.center_vertical_view, 15);
        sViewsWithIds.put(R.id.center_horizontal_view, 16);
    }

    public AnimalBasePairActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the highest index used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AnimalBasePairActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved: slot 0, for configurationChanged. centerHorizontalView is
        // taken from slot 16 and centerVerticalView from slot 15, the slots sViewsWithIds gave
        // their ids.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.taltato.base.wiget.RoundTextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            );
        // Tags are cleared on all fifteen views from slots 0 to 14, including the root pairCl; the
        // two guidelines are left alone.
        this.earName.setTag(null);
        this.earNameCmf.setTag(null);
        this.leftBottomView.setTag(null);
        this.leftImage.setTag(null);
        this.leftOldRightView.setTag(null);
        this.leftRightView.setTag(null);
        this.pairBg.setTag(null);
        this.pairCl.setTag(null);
        this.rightBottomView.setTag(null);
        this.rightImage.setTag(null);
        this.rightLeftView.setTag(null);
        this.rightTargetImage.setTag(null);
        this.scanAgain.setTag(null);
        this.setupDevice.setTag(null);
        this.targetLeftImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback174 = new OnClickListener(this, 1);
        mCallback175 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: both 0x7 masks and the 0x4 mask include it, so a full
                // invalidate runs every adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than eventHandler, so the caller can tell it was
        // not accepted.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.pair.AnimalBasePairActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.pair.AnimalBasePairActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass rereads configurationChanged
            // from the new handler and reapplies the dependent sizes. It does not reapply the
            // fixed ones guarded by 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Only whole-object notifications, as sent by ObservableField.set, mark bit 0x1; other
        // property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock keeps a change made during this pass as fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean eventHandlerConfigurationChangedJavaLangObjectNullSafeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.earbase.pair.AnimalBasePairActivity eventHandler = mEventHandler;

        // 0x7 is all three bits, so any pending change rereads the handler's field. With a null
        // handler or a null field, the Boolean stays null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Registering null drops observation of a previous handler's field, so a replaced
                // handler no longer triggers rebinds.
                updateRegistration(0, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedJavaLangObjectNullSafeGet = eventHandlerConfigurationChanged.get();
                }
        }
        // safeUnbox maps a null Boolean to false for setHeightAdapt, while adjustNavigationBar
        // gets the boxed value directly. Example: setEventHandler with a handler whose field holds
        // true gives bits 0x2. 0x2 & 0x7 is nonzero, so these five calls run with true, and the
        // 0x4 block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earName, null, null, null, 64, null, null, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earNameCmf, null, null, null, 60, null, null, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.scanAgain, null, null, null, null, 16, 16, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.scanAgain, true, eventHandlerConfigurationChangedJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.setupDevice, null, null, null, 16, 16, 16, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
        }
        // Runs only after invalidateAll, normally once after construction. The numeric arguments
        // are literals that do not depend on the handler.
        if ((dirtyFlags & 0x4L) != 0) {

            com.taltato.base.binding.BindingAdapter.ndotFont55Normal(this.earName, true, true);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftBottomView, null, null, 149, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftImage, 88, 139, 453, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftOldRightView, null, null, null, null, null, null, false, 7, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftRightView, null, null, null, null, null, null, false, 52, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.pairBg, null, 690, null, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightBottomView, null, null, 443, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightImage, 88, 139, 504, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightLeftView, null, null, null, null, null, null, false, null, 7, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightTargetImage, 406, 638, null, null, null, null, false, 4, null, null, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.scanAgain, mCallback174);
            com.taltato.base.binding.BindingAdapter.onClick(this.setupDevice, mCallback175);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.targetLeftImage, 355, 558, null, null, null, null, false, null, null, null, null);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback174;
    private final android.view.View.OnClickListener mCallback175;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler.configurationChanged
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is copied into a local before the null check, so a concurrent
        // setEventHandler cannot clear it mid-call. With no handler, a click does nothing.
        switch(sourceId) {
            case 1: {
                com.taltato.earbase.pair.AnimalBasePairActivity eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.clickScanAgain();
                }
                break;
            }
            case 2: {
                com.taltato.earbase.pair.AnimalBasePairActivity eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.clickSetupDevice();
                }
                break;
            }
        }
    }
}
