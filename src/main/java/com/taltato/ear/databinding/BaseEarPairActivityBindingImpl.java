/*
 * Binds the pair screen's views to a BasePairActivity handler with three dirty bits. Bit 0x1 marks
 * a configurationChanged change, 0x2 a new handler, and 0x4 a full invalidation. executeBindings
 * snapshots and clears those bits under the lock. If any bit is set, it re-reads
 * configurationChanged and reapplies every setHeightAdapt and adjustNavigationBar call. Only bit
 * 0x4 also sets the name font and installs the scan-again and setup-device click listeners. Clicks
 * come back through _internalCallbackOnClick with source id 1 or 2 and reach the handler held when
 * the click happens.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * The Listener interface lets the two callback objects route clicks back here with their source
 * ids.
 */
public class BaseEarPairActivityBindingImpl extends BaseEarPairActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by resource id fill slots 8 to 14 of the bindings array. Slot 0 is the
        // root ConstraintLayout and becomes pairCl, so no separate root field is kept.
        sViewsWithIds.put(R.id.center_view, 8);
        sViewsWithIds.put(R.id.left_ear_relative, 9);
        sViewsWithIds.put(R.id.ear_left, 10);
        sViewsWithIds.put(R.id.right_ear_relative, 11);
        sViewsWithIds.put(R.id.ear_right, 12);
        sViewsWithIds.put(R.id.animalLeftView, 13);
        sViewsWithIds.put(R.id.animalRightView, 14);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback320;
    private final android.view.View.OnClickListener mCallback319;

    public BaseEarPairActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 15 slots, indices 0 to 14, which the private constructor casts into
        // the typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BaseEarPairActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single observation slot for configurationChanged,
        // which matches the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.taltato.base.wiget.RoundTextView) bindings[5]
            );
        // Clears the tags mapBindings used to find the views that executeBindings updates.
        this.animalRl.setTag(null);
        this.earName.setTag(null);
        this.earNameCmf.setTag(null);
        this.earRl.setTag(null);
        this.pairCl.setTag(null);
        this.scanAgain.setTag(null);
        this.scanLottie.setTag(null);
        this.setupDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback320 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // mCallback319 is id 1 and goes to scanAgain and clickScanAgain. mCallback320 is id 2 and
        // goes to setupDevice and clickSetupDevice.
        mCallback319 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Runs after all fields are assigned, so the first rebind finds every view and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 still lies inside the 0x7 mask, so a full
                // invalidation reapplies every group, including the one-time click and font setup.
                mDirtyFlags = 0x4L;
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
        // Only BR.eventHandler is accepted; other ids return false and leave state unchanged, and
        // a wrong-typed value fails the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.pair.BasePairActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.pair.BasePairActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 is inside 0x7, so a new handler makes the next pass re-read and re-register
            // its configurationChanged field. It is not 0x4, so click listeners are not
            // reinstalled; they read mEventHandler at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observation; any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Only a whole-object change (BR._all), as ObservableField.set reports it, sets bit 0x1
        // and makes the base class schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together inside the lock, so bits set during this pass
            // survive to the next one.
            mDirtyFlags = 0;
        }
        com.taltato.earbase.pair.BasePairActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        boolean safeUnboxEventHandlerConfigurationChangedGet = false;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;

        // Any of the three bits triggers a re-read. For example, right after construction the
        // flags are 0x4, and 0x4 & 0x7 is nonzero, so the handler's field is read even though it
        // did not change.
        if ((dirtyFlags & 0x7L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Re-points slot 0 at the current field, or drops it when the handler or field is
                // null, so an old handler's field no longer causes rebinds.
                updateRegistration(0, eventHandlerConfigurationChanged);
                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }


                // read ViewDataBinding.safeUnbox(eventHandler.configurationChanged.get())
                safeUnboxEventHandlerConfigurationChangedGet = androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedGet);

        }
        // Uses the same mask as the read above, so the unboxed value applied here has always just
        // been computed.
        if ((dirtyFlags & 0x7L) != 0) {


                // The positional arguments differ by view. animalRl and earRl pass 1080 and 920 as
                // the second and third, earName passes 64 and earNameCmf 60 as the fourth,
                // scanAgain passes 16 as the fifth and sixth, and setupDevice passes 16 as the
                // fourth through sixth; every view passes the unboxed flag as the seventh.
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.animalRl, 1080, 920, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earName, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, 64, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earNameCmf, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, 60, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earRl, 1080, 920, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.scanAgain, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, 16, 16, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                // adjustNavigationBar gets the boxed Boolean, which is null when no handler or
                // field is present; setHeightAdapt gets false in that case.
                com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.scanAgain, true, eventHandlerConfigurationChangedGet);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.scanLottie, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.setupDevice, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, 16, 16, 16, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
        }
        // Only invalidateAll sets 0x4, so the font and click wiring run on the first bind and
        // after later invalidations only.
        if ((dirtyFlags & 0x4L) != 0) {


                com.taltato.base.binding.BindingAdapter.ndotFont55Normal(this.earName, true, true);
                com.taltato.base.binding.BindingAdapter.onClick(this.scanAgain, this.mCallback319);
                com.taltato.base.binding.BindingAdapter.onClick(this.setupDevice, this.mCallback320);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler.clickSetupDevice()
        com.taltato.earbase.pair.BasePairActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is the id the callback was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // eventHandler.clickScanAgain()
                com.taltato.earbase.pair.BasePairActivity eventHandler1 = mEventHandler;
                // eventHandler != null
                boolean eventHandler1JavaLangObjectNull = false;



                // With no handler set, the click is ignored instead of failing.
                eventHandler1JavaLangObjectNull = (eventHandler1) != (null);
                if (eventHandler1JavaLangObjectNull) {

                    eventHandler1.clickScanAgain();
                }
                break;
            }
            case 2: {


                // Case 2 uses the handler read before the switch, so it still reflects the handler
                // current at click time.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.clickSetupDevice();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler.configurationChanged
        flag 1 (0x2L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
