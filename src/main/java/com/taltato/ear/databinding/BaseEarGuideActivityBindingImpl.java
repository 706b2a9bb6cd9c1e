/*
 * Binds the ear guide screen's views to a BaseGuideActivity event handler. Setting the handler, or
 * a change in its configurationChanged or otherViewIsGone observable field, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the view groups whose mask overlaps them. The back, next and skip
 * views share one click listener type, and _internalCallbackOnClick routes each click by its
 * numeric source id to whatever handler is current at click time. The constructor must end with
 * invalidateAll, because only bit 0x8 installs the click listeners and the title font.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implementing the Listener interface lets each callback object hand its clicks back to
 * _internalCallbackOnClick together with the source id it was built with.
 */
public class BaseEarGuideActivityBindingImpl extends BaseEarGuideActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * A null value means the layout has no included sub-layouts, so hasPendingBindings only has to
     * look at this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries let mapBindings find views by their resource id and place them in slots 10
        // to 14 of the bindings array. Each slot must match the cast in the private constructor;
        // for example, slot 14 is cast to RoundTextView and passed as the third view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_cmf, 10);
        sViewsWithIds.put(R.id.onePager, 11);
        sViewsWithIds.put(R.id.twoPager, 12);
        sViewsWithIds.put(R.id.threePager, 13);
        sViewsWithIds.put(R.id.fourPager, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These two views have no field in the base class, so they are kept here; mboundView7 is
     * shown, hidden and resized in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback182;
    private final android.view.View.OnClickListener mCallback180;
    private final android.view.View.OnClickListener mCallback181;

    /**
     * mapBindings walks root and fills a 15-slot array, indices 0 to 14, which the private
     * constructor then casts into typed views.
     */
    public BaseEarGuideActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the local field count, one slot for each observable this class registers: 0 for
     * configurationChanged and 1 for otherViewIsGone, matching onFieldChange.
     */
    private BaseEarGuideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (com.taltato.base.wiget.RoundTextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.taltato.base.wiget.RoundTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.taltato.base.wiget.RoundTextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the expression-bound views, so those
        // tags are not left on the views after binding.
        this.backIv.setTag(null);
        this.backRl.setTag(null);
        this.guideLottie.setTag(null);
        this.lastLottie.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.nextBt.setTag(null);
        this.skipBt.setTag(null);
        this.tvTitle.setTag(null);
        this.viewpager2.setTag(null);
        // Associates this binding with root so that it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback182 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        // Source ids are 1 for back, 2 for next and 3 for skip; _internalCallbackOnClick switches
        // on the same numbers, so both places must change together.
        mCallback180 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback181 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Runs last so that every view and listener field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so earlier bits are replaced. It still refreshes
                // everything, because 0x8 lies inside both the 0xd and 0xe masks as well as its
                // own block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set while a previous pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.eventHandler is accepted; any other id returns false and changes nothing. A
        // value of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.guide.BaseGuideActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.guide.BaseGuideActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x4 overlaps both 0xd and 0xe, so a new handler re-reads and re-registers both
            // observable fields. It does not set 0x8, so click listeners are not reinstalled; they
            // read mEventHandler only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Any other slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEventHandlerOtherViewIsGone((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, which is how
        // ObservableField.set reports a change; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerOtherViewIsGone(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerOtherViewIsGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them inside the lock. A change that arrives
            // during this pass then sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerOtherViewIsGone = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Boolean eventHandlerOtherViewIsGoneGet = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        com.taltato.earbase.guide.BaseGuideActivity eventHandler = mEventHandler;
        // Stays false unless the 0xd branch runs; safeUnbox also turns a null Boolean into false.
        boolean safeUnboxEventHandlerConfigurationChangedGet = false;

        // 0xf covers all four bits, so this outer test only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. For example, if only otherViewIsGone changed, the flags are 0x2,
            // 0x2 & 0xd is 0, so configurationChanged is not re-read and its views are left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Points observation slot 0 at the current handler's field, so a replaced
                // handler's old field stops causing rebinds. A null field drops the observation.
                updateRegistration(0, eventHandlerConfigurationChanged);
                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }


                    // read ViewDataBinding.safeUnbox(eventHandler.configurationChanged.get())
                    safeUnboxEventHandlerConfigurationChangedGet = androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedGet);
            }

            // 0xe is 0x8|0x4|0x2, so this branch runs for a new handler, a full invalidation or an
            // otherViewIsGone change.
            if ((dirtyFlags & 0xeL) != 0) {

                if (eventHandler != null) {
                    // read eventHandler.otherViewIsGone
                    eventHandlerOtherViewIsGone = eventHandler.getOtherViewIsGone();
                }
                // Slot 1 must match case 1 in onFieldChange.
                updateRegistration(1, eventHandlerOtherViewIsGone);
                if (eventHandlerOtherViewIsGone != null) {
                    // read eventHandler.otherViewIsGone.get()
                    eventHandlerOtherViewIsGoneGet = eventHandlerOtherViewIsGone.get();
                }
            }
        }
        // Only invalidateAll sets 0x8, so click wiring and the ndotFont57 call run on the first
        // bind and after later invalidations only.
        if ((dirtyFlags & 0x8L) != 0) {


                    com.taltato.base.binding.BindingAdapter.onClick(this.backIv, this.mCallback180);
                    com.taltato.base.binding.BindingAdapter.onClick(this.nextBt, this.mCallback181);
                    com.taltato.base.binding.BindingAdapter.onClick(this.skipBt, this.mCallback182);
                    com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvTitle, true);
        }
        // goneUnless receives the boxed value, which is null when the handler or its
        // otherViewIsGone field is null.
        if ((dirtyFlags & 0xeL) != 0) {


                com.taltato.base.binding.BindingAdapter.goneUnless(this.backRl, eventHandlerOtherViewIsGoneGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView7, eventHandlerOtherViewIsGoneGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.nextBt, eventHandlerOtherViewIsGoneGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.skipBt, eventHandlerOtherViewIsGoneGet);
                com.taltato.base.binding.BindingAdapter.goneUnless(this.viewpager2, eventHandlerOtherViewIsGoneGet);
        }
        // Uses the same mask as the branch that computes
        // safeUnboxEventHandlerConfigurationChangedGet, so the value applied here is always
        // freshly read rather than the default false.
        if ((dirtyFlags & 0xdL) != 0) {


                // Each view passes the unboxed flag as the seventh argument; every size argument
                // is null except mboundView7, which passes 40 as the fourth.
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.guideLottie, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.lastLottie, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.mboundView7, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, 40, (java.lang.Integer) null, (java.lang.Integer) null, safeUnboxEventHandlerConfigurationChangedGet, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Integer) null);
                // Unlike setHeightAdapt, adjustNavigationBar gets the boxed value, which may be
                // null.
                com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.skipBt, true, eventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler.clickSkip()
        com.taltato.earbase.guide.BaseGuideActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is the number each callback was built with in the constructor.
        switch(sourceId) {
            case 1: {
                // eventHandler.onClickBack()
                com.taltato.earbase.guide.BaseGuideActivity eventHandler1 = mEventHandler;
                // eventHandler != null
                boolean eventHandler1JavaLangObjectNull = false;



                // The handler is read when the click arrives, so a handler set after binding takes
                // effect without a rebind; with no handler the click is ignored.
                eventHandler1JavaLangObjectNull = (eventHandler1) != (null);
                if (eventHandler1JavaLangObjectNull) {

                    eventHandler1.onClickBack();
                }
                break;
            }
            case 2: {
                // eventHandler.clickNext()
                com.taltato.earbase.guide.BaseGuideActivity eventHandler2 = mEventHandler;
                // eventHandler != null
                boolean eventHandler2JavaLangObjectNull = false;



                eventHandler2JavaLangObjectNull = (eventHandler2) != (null);
                if (eventHandler2JavaLangObjectNull) {

                    eventHandler2.clickNext();
                }
                break;
            }
            case 3: {


                // Case 3 uses the handler read before the switch; the other cases read their own
                // copy.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {

                    eventHandler.clickSkip();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler.configurationChanged
        flag 1 (0x2L): eventHandler.otherViewIsGone
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): null
    flag mapping end*/
}
