/*
 * Binds the firmware result screen. mboundView1 and mboundView2 receive the successVisible value,
 * while leftButton, mboundView3 and rightButton receive its negation. The contact text goes into
 * leftButton, and a navigation bar adjustment goes to the root. Setters and observable changes set
 * bits in mDirtyFlags and request a rebind. executeBindings takes those bits, reads only the
 * affected properties, registers listeners on three observable fields and updates the views.
 * Clicks pass through three listener objects whose ids 1 to 3 _internalCallbackOnClick maps to
 * onClickDone, onClickTryAgain and onClickContactUs.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class OsFirmwareResultActivityBindingImpl extends OsFirmwareResultActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the center guideline is looked up by id, at slot 6; every other view is found by
        // its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.taltato.base.wiget.RoundTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback336;
    private final android.view.View.OnClickListener mCallback335;
    private final android.view.View.OnClickListener mCallback334;

    public OsFirmwareResultActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 3 hold the tagged views kept below, 4 holds rightButton, 5 holds
        // leftButton and 6 holds the center guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OsFirmwareResultActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the observable registrations 0 to 2; array slots 6, 5 and 4 become center,
        // leftButton and rightButton in the parent.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.taltato.base.wiget.RoundTextView) bindings[4]
            );
        // center is not touched here because it was found by id and never carried a binding tag.
        this.leftButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.taltato.base.wiget.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback336 = new com.taltato.ear.generated.callback.OnClickListener(this, 3);
        mCallback335 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback334 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Leaves only 0x20 set, so the first pass reads everything and attaches all three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x20, so that bit alone forces a
                // full rebind.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id other than BR.eventHandler and BR.viewModel; a value of the
        // wrong type for a matching id throws ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.ota.OsFirmwareResultActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.ota.OsFirmwareResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.earbase.ota.OsFirmwareResultActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x8 falls inside the 0x2c mask, so a new handler causes its configurationChanged
            // field to be re-read and the navigation bar adjustment to be applied again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.earbase.ota.OsFirmwareResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside the 0x31 and 0x32 masks, so a new view model refreshes the contact
            // text and all five visibility calls.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 is contactUsText, 1 is successVisible, 2 is the handler's
        // configurationChanged field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactUsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSuccessVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContactUsText(androidx.databinding.ObservableField<java.lang.String> ViewModelContactUsText, int fieldId) {
        switch (fieldId) {
            // Marks the contact text dirty only when fieldId equals BR._all; returning true tells
            // the base class that a rebind is needed.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSuccessVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSuccessVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and then clears under the lock, so changes that arrive during the update set
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelContactUsText = null;
        java.lang.String viewModelContactUsTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSuccessVisible = null;
        java.lang.Boolean viewModelSuccessVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged = null;
        java.lang.Boolean EventHandlerConfigurationChangedGet = null;
        com.taltato.earbase.ota.OsFirmwareResultActivity eventHandler = mEventHandler;
        com.taltato.earbase.ota.OsFirmwareResultViewModel viewModel = mViewModel;

        // 0x3f covers all six bits, so any set flag enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x2c is 0x20 plus 0x8 plus 0x4: a full rebind, a new handler, or a change of the
            // handler's configurationChanged field.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (eventHandler != null) {
                        // read eventHandler.getConfigurationChanged()
                        EventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                    }

                    // With a null handler this passes null, which drops any earlier subscription
                    // at id 2.
                    updateRegistration(2, EventHandlerConfigurationChanged);

                    if (EventHandlerConfigurationChanged != null) {
                        EventHandlerConfigurationChangedGet = EventHandlerConfigurationChanged.get();
                    }
            }
            // Example: a changed contactUsText sets only 0x1, so only this read and the setText
            // call below run.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.contactUsText
                    viewModelContactUsText = (viewModel != null) ? viewModel.getContactUsText() : null;

                    updateRegistration(0, viewModelContactUsText);

                    if (viewModelContactUsText != null) {
                        viewModelContactUsTextGet = viewModelContactUsText.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.successVisible
                    viewModelSuccessVisible = (viewModel != null) ? viewModel.getSuccessVisible() : null;

                    updateRegistration(1, viewModelSuccessVisible);

                    if (viewModelSuccessVisible != null) {
                        viewModelSuccessVisibleGet = viewModelSuccessVisible.get();
                    }


                    // read !viewModel.successVisible
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessVisibleGet = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuccessVisibleGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Contact us goes on leftButton (id 3), done on mboundView2 (id 1) and try again on
            // rightButton (id 2). They are attached only on a full rebind because the listeners
            // never change.
            com.taltato.base.binding.BindingAdapter.onClick(this.leftButton, mCallback336);
            com.taltato.base.binding.BindingAdapter.onClick(this.mboundView2, mCallback334);
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback335);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, viewModelContactUsTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // leftButton, mboundView3 and rightButton take the negated primitive, while
            // mboundView1 and mboundView2 take the raw Boolean, which is null when the view model
            // or its field is null.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.leftButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelSuccessVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView2, viewModelSuccessVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessVisibleGet);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.rightButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSuccessVisibleGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Passes false together with the configurationChanged value, which is null when there
            // is no handler or no field.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.mboundView0, false, EventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.earbase.ota.OsFirmwareResultActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // An unknown sourceId matches no case and does nothing, and a null handler makes every
        // click a no-op.
        switch(sourceId) {
            case 3: {

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickContactUs();
                }
                break;
            }
            case 2: {

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickTryAgain();
                }
                break;
            }
            case 1: {

                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onClickDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contactUsText
        flag 1 (0x2L): viewModel.successVisible
        flag 2 (0x4L): eventHandler.configurationChanged
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
