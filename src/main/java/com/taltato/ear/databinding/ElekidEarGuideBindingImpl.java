/*
 * Binds the guide screen layout to a GuideActivity handler. The constructor casts the seventeen
 * mapped views into fields, clears their tags, builds three click listeners and marks every update
 * dirty. Setting the handler, or a BR._all change on the handler's observable configurationChanged
 * Boolean, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the instance lock and reruns only the updates they select. Back, next and skip
 * clicks come back through _internalCallbackOnClick with ids 1, 2 and 3 and go to the current
 * handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidEarGuideBindingImpl extends ElekidEarGuideBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 10 to 16 hold views found only by id. Together with the tagged slots 0 to 9 they
        // need the array size 17 that is passed to mapBindings.
        sViewsWithIds.put(R.id.center_vertical_view, 10);
        sViewsWithIds.put(R.id.onePager, 11);
        sViewsWithIds.put(R.id.twoPager, 12);
        sViewsWithIds.put(R.id.threePager, 13);
        sViewsWithIds.put(R.id.fourPager, 14);
        sViewsWithIds.put(R.id.fivePager, 15);
        sViewsWithIds.put(R.id.backRl, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ElekidEarGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ElekidEarGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration in slot 0 for
        // configurationChanged. Each bindings index must hold a view of the cast type, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.taltato.base.wiget.RoundTextView) bindings[15]
            , (com.taltato.base.wiget.RoundTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.taltato.base.wiget.RoundTextView) bindings[8]
            , (com.taltato.base.wiget.RoundTextView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.taltato.base.wiget.RoundTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.taltato.base.wiget.RoundTextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Tags are cleared once the views are mapped, and setRootTag links the root view to this
        // binding.
        this.backIv.setTag(null);
        this.controlsLottie.setTag(null);
        this.earImage.setTag(null);
        this.linearDirc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBt.setTag(null);
        this.rightBound.setTag(null);
        this.skipBt.setTag(null);
        this.tvTitle.setTag(null);
        this.viewpager2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback140 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback139 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback141 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces any pending bits without losing work, because 0x4 also
                // lies inside mask 0x7 and so reruns every update.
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
        // Only BR.eventHandler is accepted. Any other id returns false and changes nothing, and a
        // value that is not a GuideActivity throws ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.guide.GuideActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.guide.GuideActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x2 marks a new handler, which makes the next pass reread that handler's
            // configurationChanged field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Only a BR._all change sets bit 0x1 and returns true to request a rebind; any other field
        // id is ignored.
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
        // The flags are copied and cleared in one locked step, so a bit set while this pass runs
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxEventHandlerConfigurationChanged = false;
        com.taltato.elekid.guide.GuideActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;

        // Mask 0x7 covers bits 0 to 2, so a field change, a new handler or a full invalidation
        // each reread configurationChanged. For example, setEventHandler leaves 0x2, and 0x2 & 0x7
        // = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Slot 0 now watches the current handler's field and stops watching any earlier
                // one. Passing null here only removes the old registration.
                updateRegistration(0, eventHandlerConfigurationChanged);


                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(eventHandler.configurationChanged.get())
                androidxDatabindingViewDataBindingSafeUnboxEventHandlerConfigurationChanged = androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedGet);
        }
        // Only invalidateAll sets 0x4, so the click listeners and fixed size adaptations are
        // applied on the first pass and after a full invalidation, not on handler changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.backIv, mCallback139);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.controlsLottie, 85, 85, 262, null, null, null, false, null, 12, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earImage, 483, 570, 85, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.nextBt, mCallback140);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightBound, null, null, null, null, null, null, false, 194, null, null, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.skipBt, mCallback141);
            com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvTitle, true);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.viewpager2, null, null, null, 58, null, null, false, null, null, null, null);
        }
        // linearDirc gets the unboxed flag, while skipBt gets the raw Boolean, which is null when
        // no handler or value is set.
        if ((dirtyFlags & 0x7L) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.linearDirc, null, null, null, 40, null, null, androidxDatabindingViewDataBindingSafeUnboxEventHandlerConfigurationChanged, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.skipBt, true, eventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback140;
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback141;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.elekid.guide.GuideActivity eventHandler = mEventHandler;

        // With no handler, a click is dropped. Otherwise the listener's source id picks the call,
        // and an id other than 1, 2 or 3 does nothing.
        if (eventHandler != null) {
            switch(sourceId) {
                case 2: {
                    // eventHandler.clickNext()
                    eventHandler.clickNext();
                    break;
                }
                case 1: {
                    // eventHandler.onClickBack()
                    eventHandler.onClickBack();
                    break;
                }
                case 3: {
                    // eventHandler.clickSkip()
                    eventHandler.clickSkip();
                    break;
                }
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
