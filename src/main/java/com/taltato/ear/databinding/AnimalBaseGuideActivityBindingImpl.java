/*
 * Binds the guide screen's views to an AnimalBaseGuideActivity handler. It maps the inflated
 * layout into view fields, routes three click targets back to the handler, and applies sizing,
 * font and visibility adapters. Changes are recorded as bits in mDirtyFlags while holding the
 * object's lock. setEventHandler, the two observable-field callbacks and invalidateAll each set
 * bits and request a rebind. executeBindings later takes a copy of the bits, clears them, and
 * reapplies only the adapters whose inputs changed. The handler's configurationChanged and
 * otherViewIsGone fields are observed through local field slots 0 and 1, so their changes come
 * back through onFieldChange.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;
import com.taltato.ear.generated.callback.OnClickListener;

/**
 * Also acts as the click Listener, so each OnClickListener built with a numeric id ends up in
 * _internalCallbackOnClick with that id.
 */
public class AnimalBaseGuideActivityBindingImpl extends AnimalBaseGuideActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The six views listed here are located by resource id and given fixed slots 16 to 21 of
        // the bindings array; mapBindings fills slots 0 to 15 from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_vertical_view, 16);
        sViewsWithIds.put(R.id.center_horizontal_view, 17);
        sViewsWithIds.put(R.id.onePager, 18);
        sViewsWithIds.put(R.id.twoPager, 19);
        sViewsWithIds.put(R.id.threePager, 20);
        sViewsWithIds.put(R.id.fourPager, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size of 22 covers the highest slot index used below, 21; the filled array is
     * handed to the private constructor.
     */
    public AnimalBaseGuideActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AnimalBaseGuideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1 for configurationChanged and otherViewIsGone. Each
        // cast takes the slot mapBindings filled for that view, so slot indexes and argument order
        // must stay in step with the superclass constructor's parameter order. For example,
        // centerHorizontalView comes from slot 17 and centerVerticalView from slot 16, as
        // sViewsWithIds assigned.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.taltato.base.wiget.RoundTextView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[14]
            , (com.taltato.base.wiget.RoundTextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (com.taltato.base.wiget.RoundTextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (com.taltato.base.wiget.RoundTextView) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clears the tag of every view taken from slots 0 to 15, root included; the guidelines and
        // pager tabs in slots 16 to 21 were found by id and are left untouched.
        this.backIv.setTag(null);
        this.backRl.setTag(null);
        this.guideLottie.setTag(null);
        this.leftBottomView.setTag(null);
        this.leftImage.setTag(null);
        this.leftRightView.setTag(null);
        this.linearDirc.setTag(null);
        this.lottieBottomView.setTag(null);
        this.lottieRightView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBt.setTag(null);
        this.rightBottomView.setTag(null);
        this.rightImage.setTag(null);
        this.skipBt.setTag(null);
        this.tvTitle.setTag(null);
        this.viewpager2.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback205 = new OnClickListener(this, 2);
        mCallback206 = new OnClickListener(this, 3);
        mCallback204 = new OnClickListener(this, 1);
        // Must come after the listeners exist, because the first executeBindings attaches them
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone rather than OR-ing it in. 0x8 lies in
                // every mask executeBindings tests (0xf, 0xd, 0xe and 0x8), so this one bit reruns
                // every adapter.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than eventHandler, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.guide.AnimalBaseGuideActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.guide.AnimalBaseGuideActivity EventHandler) {
        // Bit 0x4 lies in both the 0xd and 0xe masks, so the next pass rereads and re-registers
        // both observable fields from the new handler. Bit 0x8 stays clear, so click listeners and
        // fixed sizes are not reapplied.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's eventHandler property learn that it changed, before the
        // views themselves are rebound.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEventHandlerOtherViewIsGone((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        // Only a whole-object notification, the kind ObservableField.set sends, marks bit 0x1. A
        // change reported for any other property id returns false and leaves the views as they
        // are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerOtherViewIsGone(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerOtherViewIsGone, int fieldId) {
        // Same rule as above, marking bit 0x2 for otherViewIsGone.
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
        // Taking a copy and clearing under the lock means a change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean eventHandlerConfigurationChangedJavaLangObjectNullSafeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        com.taltato.earbase.guide.AnimalBaseGuideActivity eventHandler = mEventHandler;
        java.lang.Boolean eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerOtherViewIsGone = null;

        // 0xf covers all four bits; the nested masks below then decide which observable field to
        // reread.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8: configurationChanged is reread when it changed, when
            // the handler was replaced, or on a full invalidate. For example, after
            // setEventHandler alone the bits are 0x4, and 0x4 & 0xd is 0x4, so this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (eventHandler != null) {
                        // read eventHandler.configurationChanged
                        eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                    }
                    // With a null handler this registers null, which drops observation of the
                    // previous handler's field; the Boolean then stays null.
                    updateRegistration(0, eventHandlerConfigurationChanged);


                    if (eventHandlerConfigurationChanged != null) {
                        // read eventHandler.configurationChanged.get()
                        eventHandlerConfigurationChangedJavaLangObjectNullSafeGet = eventHandlerConfigurationChanged.get();
                    }
            }
            // 0xe is bits 0x2, 0x4 and 0x8, the same rule applied to otherViewIsGone.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (eventHandler != null) {
                        // read eventHandler.otherViewIsGone
                        eventHandlerOtherViewIsGone = eventHandler.getOtherViewIsGone();
                    }
                    updateRegistration(1, eventHandlerOtherViewIsGone);


                    if (eventHandlerOtherViewIsGone != null) {
                        // read eventHandler.otherViewIsGone.get()
                        eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet = eventHandlerOtherViewIsGone.get();
                    }
            }
        }
        // Click listeners and fixed-argument adapters depend on no variable, so they run only
        // after invalidateAll, normally once after construction. The numeric arguments are
        // literals passed through to setHeightAdapt unchanged.
        if ((dirtyFlags & 0x8L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.backIv, mCallback204);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftBottomView, null, null, 149, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftImage, 355, 558, null, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.leftRightView, null, null, null, null, null, null, false, 52, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.lottieBottomView, null, null, 460, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.lottieRightView, null, null, null, null, null, null, false, 546, null, null, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.nextBt, mCallback205);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightBottomView, null, null, 443, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightImage, 406, 638, null, null, null, null, false, 4, null, null, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.skipBt, mCallback206);
            com.taltato.base.binding.BindingAdapter.ndotFont57(this.tvTitle, true);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.viewpager2, null, null, null, 58, null, null, false, null, null, null, null);
        }
        // Back row, direction row, both buttons, title and pager all follow the same
        // otherViewIsGone value, which is null when the handler or its field is null.
        if ((dirtyFlags & 0xeL) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.backRl, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.linearDirc, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.nextBt, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.skipBt, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvTitle, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.viewpager2, eventHandlerOtherViewIsGoneJavaLangObjectNullSafeGet);
        }
        // safeUnbox turns a null Boolean into false, so sizing still runs when
        // configurationChanged is unavailable. adjustNavigationBar receives the boxed value, null
        // included.
        if ((dirtyFlags & 0xdL) != 0) {

            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.guideLottie, 1080, 920, null, null, null, null, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.linearDirc, null, null, null, 40, null, null, androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedJavaLangObjectNullSafeGet), null, null, null, null);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.skipBt, true, eventHandlerConfigurationChangedJavaLangObjectNullSafeGet);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback205;
    /**
     * Created once in the constructor and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback206;
    private final android.view.View.OnClickListener mCallback204;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler.configurationChanged
        flag 1 (0x2L): eventHandler.otherViewIsGone
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener. The handler is copied into a local so
        // a concurrent setEventHandler cannot clear it between the null check and the call. With
        // no handler set, a click does nothing.
        switch(sourceId) {
            case 1: {
                com.taltato.earbase.guide.AnimalBaseGuideActivity eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onClickBack();
                }
                break;
            }
            case 2: {
                com.taltato.earbase.guide.AnimalBaseGuideActivity eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.clickNext();
                }
                break;
            }
            case 3: {
                com.taltato.earbase.guide.AnimalBaseGuideActivity eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.clickSkip();
                }
                break;
            }
        }
    }
}
