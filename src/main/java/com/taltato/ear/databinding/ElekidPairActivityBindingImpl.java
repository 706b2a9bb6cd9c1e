/*
 * Connects the pair screen layout to a PairActivity handler. The constructor collects eight views,
 * builds two click callbacks and marks the whole binding dirty. executeBindings then applies the
 * fixed size adaptations and click listeners once, and it re-applies the name view's adaptation
 * whenever the handler or its configurationChanged observable changes. All pending work is held in
 * one long: 0x1 is the observed field, 0x2 is the handler variable and 0x4 is a full invalidation.
 * Setters and field callbacks only set bits and request a rebind, and clicks reach the handler
 * through _internalCallbackOnClick by source id.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ElekidPairActivityBindingImpl extends ElekidPairActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is mapped by id rather than by binding tag, and it goes into slot 7, the
        // last of the eight slots that mapBindings fills.
        sViewsWithIds.put(R.id.center_vertical_view, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;

    public ElekidPairActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array; mapBindings walks the root and puts each tagged or
        // id-listed view at its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ElekidPairActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 later holds the handler's
        // configurationChanged field.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.taltato.base.wiget.RoundTextView) bindings[5]
            );
        // The tags were only needed to find the views during mapping, so they are cleared once the
        // references are held.
        this.earImage.setTag(null);
        this.earImageTarget.setTag(null);
        this.earName.setTag(null);
        this.pairCl.setTag(null);
        this.rightBound.setTag(null);
        this.scanAgain.setTag(null);
        this.setupDevice.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback124 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback125 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation bit so the first executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 by itself passes both the 0x7 test and the 0x4 test in executeBindings, so
                // every view is bound again.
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
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.elekid.pair.PairActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.elekid.pair.PairActivity EventHandler) {
        // The handler is stored before its bit is set, so a rebind triggered by this bit reads the
        // new handler.
        this.mEventHandler = EventHandler;
        synchronized(this) {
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
        // Only whole-value notifications (BR._all, the id ObservableField reports on set) mark the
        // name view dirty; any other id returns false and causes no rebind.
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
            // Taking and clearing the bits under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean eventHandlerConfigurationChangedGet = false;
        java.lang.Boolean eventHandlerConfigurationChangedGet_2 = null;
        com.taltato.elekid.pair.PairActivity eventHandler = mEventHandler;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;

        // Any of the three bits (a new handler, a field change or a full invalidation) makes the
        // observable be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
            // Registering the newly read field in slot 0 moves the listener off the previous
            // handler's field; passing null drops the listener.
            updateRegistration(0, eventHandlerConfigurationChanged);


            if (eventHandlerConfigurationChanged != null) {
                // read eventHandler.configurationChanged.get()
                eventHandlerConfigurationChangedGet_2 = eventHandlerConfigurationChanged.get();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(eventHandler.configurationChanged.get())
            eventHandlerConfigurationChangedGet = androidx.databinding.ViewDataBinding.safeUnbox(eventHandlerConfigurationChangedGet_2);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // These calls run only on full invalidation because every argument is constant, so a
            // handler change never needs to repeat them.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earImage, 161, 190, 453, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earImageTarget, 483, 570, 85, null, null, null, false, null, null, null, null);
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.rightBound, null, null, null, null, null, null, false, 194, null, null, null);
            // The listeners are attached once; each click reads mEventHandler at click time, so a
            // handler set later still receives the click.
            com.taltato.base.binding.BindingAdapter.onClick(this.scanAgain, mCallback124);
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.scanAgain, true, null);
            com.taltato.base.binding.BindingAdapter.onClick(this.setupDevice, mCallback125);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only this adaptation depends on the observed boolean, so it re-runs for any of bits
            // 0x1, 0x2 or 0x4.
            com.taltato.base.binding.BindingAdapter.setHeightAdapt(this.earName, null, null, null, 60, null, null, eventHandlerConfigurationChangedGet, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.elekid.pair.PairActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler is copied to a local before the check, so a concurrent
                // setEventHandler(null) cannot clear it between the null test and the call; with
                // no handler the click does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.clickScanAgain();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.elekid.pair.PairActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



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
}
