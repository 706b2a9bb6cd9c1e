/*
 * Concrete binding for os_result_base_activity that keeps its views in step with the view model's
 * observable texts and success flag, and with the event handler's configurationChanged field. The
 * setters and the observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the values whose bits are
 * set, re-registers the observed fields and writes the views. Clicks on the two buttons arrive
 * through two OnClickListener objects that call _internalCallbackOnClick with ids 1 and 2, which
 * forwards them to whichever event handler is set at click time.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class OsResultBaseActivityBindingImpl extends OsResultBaseActivityBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The center guideline has an id but no expression, so mapBindings stores it in slot 5,
        // which the constructor passes on as center.
        sViewsWithIds.put(R.id.center, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;

    public OsResultBaseActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 and 2 are the success and failed text
        // views, 3 is the right button, 4 is the left button and 5 is the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OsResultBaseActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 here is the number of observable field slots, matching updateRegistration ids 0 to
        // 5 and the cases of onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.leftButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        mCallback56 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // The listeners are created first so that the full rebind scheduled here has them to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x100 is enough to redo everything, because every mask tested in
                // executeBindings includes it, for example 0x181 & 0x100 = 0x100. The click
                // listeners are attached only when this bit is set.
                mDirtyFlags = 0x100L;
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
        // An unknown id leaves both variables untouched and returns false.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.earbase.result.OsResultBaseActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.earbase.result.OsResultBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.earbase.result.OsResultBaseActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x40 is part of mask 0x144, so the next rebind reads configurationChanged from
            // the new handler and moves the slot 2 registration to it.
            mDirtyFlags |= 0x40L;
        }
        // Observers of the binding itself are told that eventHandler changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.earbase.result.OsResultBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view-model mask (0x181, 0x182, 0x188, 0x190, 0x1a0), so a new
            // view model re-reads all five of its fields and re-registers slots 0, 1, 3, 4 and 5.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case
        // marks the flag for the field observed in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSuccessText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEventHandlerConfigurationChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRightButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelFailedText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSuccessVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot asks for no rebind.
        return false;
    }
    private boolean onChangeViewModelLeftButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftButtonText, int fieldId) {
        // ObservableField.set reports its change with BR._all, so only that id sets the bit;
        // returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessText(androidx.databinding.ObservableField<java.lang.String> ViewModelSuccessText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHandlerConfigurationChanged(androidx.databinding.ObservableField<java.lang.Boolean> EventHandlerConfigurationChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelRightButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFailedText(androidx.databinding.ObservableField<java.lang.String> ViewModelFailedText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSuccessVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are written sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read into locals once, so one pass works with one handler and one
        // view model even if a setter runs meanwhile.
        com.taltato.earbase.result.OsResultBaseActivity eventHandler = mEventHandler;
        java.lang.String viewModelLeftButtonTextGet = null;
        boolean viewModelSuccessVisibleGet = false;
        java.lang.String viewModelSuccessTextGet = null;
        java.lang.String viewModelRightButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSuccessVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightButtonText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftButtonText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFailedText = null;
        java.lang.Boolean eventHandlerConfigurationChangedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSuccessText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> eventHandlerConfigurationChanged = null;
        java.lang.String viewModelFailedTextGet = null;
        com.taltato.earbase.result.OsResultBaseViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGetViewModelSuccessVisibleVisibleNegatedViewModelSuccessVisibleVisible = null;
        boolean viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGet = false;

        // 0x144 covers the full rebind, a new handler and a change to the handler's
        // configurationChanged field.
        if ((dirtyFlags & 0x144L) != 0) {
                if (eventHandler != null) {
                    // read eventHandler.configurationChanged
                    eventHandlerConfigurationChanged = eventHandler.getConfigurationChanged();
                }
                // Called even when the field is null, so having no handler, or a handler without
                // the field, drops the old registration in slot 2.
                updateRegistration(2, eventHandlerConfigurationChanged);
                if (eventHandlerConfigurationChanged != null) {
                    // read eventHandler.configurationChanged.get()
                    eventHandlerConfigurationChangedGet = eventHandlerConfigurationChanged.get();
                }
        }
        // 0x1bb is the union of the five view-model masks below, so this block is skipped when
        // only the handler side changed.
        if ((dirtyFlags & 0x1bbL) != 0) {



                // Each inner block re-reads one field only when its own bit, the view-model bit
                // 0x80 or the full-rebind bit 0x100 is set. A change to leftButtonText alone gives
                // dirtyFlags 0x1, which matches only this block.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.leftButtonText
                            viewModelLeftButtonText = viewModel.getLeftButtonText();
                        }
                        // A null view model registers null here, which removes the old observer
                        // and leaves the text null.
                        updateRegistration(0, viewModelLeftButtonText);


                        if (viewModelLeftButtonText != null) {
                            // read viewModel.leftButtonText.get()
                            viewModelLeftButtonTextGet = viewModelLeftButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.successText
                            viewModelSuccessText = viewModel.getSuccessText();
                        }
                        updateRegistration(1, viewModelSuccessText);


                        if (viewModelSuccessText != null) {
                            // read viewModel.successText.get()
                            viewModelSuccessTextGet = viewModelSuccessText.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rightButtonText
                            viewModelRightButtonText = viewModel.getRightButtonText();
                        }
                        updateRegistration(3, viewModelRightButtonText);


                        if (viewModelRightButtonText != null) {
                            // read viewModel.rightButtonText.get()
                            viewModelRightButtonTextGet = viewModelRightButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.failedText
                            viewModelFailedText = viewModel.getFailedText();
                        }
                        updateRegistration(4, viewModelFailedText);


                        if (viewModelFailedText != null) {
                            // read viewModel.failedText.get()
                            viewModelFailedTextGet = viewModelFailedText.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.successVisible
                            viewModelSuccessVisible = viewModel.getSuccessVisible();
                        }
                        updateRegistration(5, viewModelSuccessVisible);


                        // A null field, or a field that holds null, leaves the boxed value null.
                        if (viewModelSuccessVisible != null) {
                            // read viewModel.successVisible.get()
                            viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGetViewModelSuccessVisibleVisibleNegatedViewModelSuccessVisibleVisible = viewModelSuccessVisible.get();
                        }


                        // read !viewModel.successVisible.get()
                        viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGetViewModelSuccessVisibleVisibleNegatedViewModelSuccessVisibleVisible);
                        // safeUnbox turns null into false, so the failed view's flag becomes true
                        // when the success value is missing. With successVisible true, the success
                        // view gets true and the failed view gets false.
                        viewModelSuccessVisibleGet = !viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGet;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Click wiring depends only on bit 0x100, so it runs on the first pass and after
            // invalidateAll. The listeners read the event handler at click time, so a new handler
            // needs no rewiring.
            com.taltato.base.binding.BindingAdapter.onClick(this.leftButton, mCallback56);
            // mCallback55 carries id 1, which routes to onClickRightButton.
            com.taltato.base.binding.BindingAdapter.onClick(this.rightButton, mCallback55);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, viewModelLeftButtonTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSuccessTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The success view gets the boxed value, which may be null, while the failed view gets
            // the negated unboxed value.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView1, viewModelSuccessVisibleGetBoxViewModelSuccessVisibleViewModelSuccessVisibleGetViewModelSuccessVisibleVisibleNegatedViewModelSuccessVisibleVisible);
            com.taltato.base.binding.BindingAdapter.goneUnless(this.mboundView2, viewModelSuccessVisibleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFailedTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, viewModelRightButtonTextGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // Passes the handler's configurationChanged value, which is null when there is no
            // handler or no value.
            com.taltato.base.binding.BindingAdapter.adjustNavigationBar(this.rightButton, false, eventHandlerConfigurationChangedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.earbase.result.OsResultBaseActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler is read once into a local, and a null handler makes the click do nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {

            // sourceId is the id given to each OnClickListener in the constructor: 1 for the right
            // button's listener and 2 for the left button's.
            switch(sourceId) {
                case 1: {
                    eventHandler.onClickRightButton();
                    break;
                }
                case 2: {
                    eventHandler.onClickLeftButton();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftButtonText
        flag 1 (0x2L): viewModel.successText
        flag 2 (0x4L): eventHandler.configurationChanged
        flag 3 (0x8L): viewModel.rightButtonText
        flag 4 (0x10L): viewModel.failedText
        flag 5 (0x20L): viewModel.successVisible
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
