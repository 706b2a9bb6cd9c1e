/*
 * Binds a confirm dialog layout with one positive button to a ConfirmMsgViewModel and a
 * ConfirmMsgNoCancelDialog event handler. Setters and observable-change callbacks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, rereads the view model's six observables, re-registers listeners on them and pushes their
 * values into tvTitle and tvPositive. One bit per observable, plus bits for the view model and for
 * a full refresh, decides which views are touched. mCallback302 is passed for tvPositive to
 * BindingAdapter.onClick and reaches _internalCallbackOnClick, which forwards to the current event
 * handler.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;
import com.taltato.ear.R;

/**
 * Implementing OnClickListener.Listener lets the click wrapper held in mCallback302 call back into
 * this binding with its source id.
 */
public class ConfirmMsgNocancelDialogBindingImpl extends ConfirmMsgNocancelDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the message view needs an id lookup: mapBindings puts the view with R.id.msg at
        // index 3 of the bindings array, and fills the other three slots from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click wrapper for tvPositive with source id 1; it is created once in the constructor but
     * handed to the button only during a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback302;

    /**
     * Pending-change bits, laid out as in the flag mapping at the end of the class and only read
     * or written under synchronized(this); the all-ones start value is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfirmMsgNocancelDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root layout, 1 the title, 2 the positive button and 3 the
        // view found by R.id.msg.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmMsgNocancelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching updateRegistration ids 0 to 5 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPositive.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback302 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x100 alone already reaches every block in
                // executeBindings because each mask includes it, for example 0x181 & 0x100 is
                // nonzero. It is also the only bit that installs the click listener and the fixed
                // title settings.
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
        // Returns false for ids this layout doesn't use, so the caller can tell the value was
        // ignored; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.dialog.confirm.ConfirmMsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x40 is in no mask of executeBindings, so a new handler updates no view; the
            // click path reads mEventHandler at the moment of the click.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every view model mask from 0x181 to 0x1a0, so a new view model
            // rereads all six observables and moves each listener registration to the new fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true tells the base
        // class that a rebind is needed, and false that the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSureButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSureButtonTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPositionBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSureButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonColor(androidx.databinding.ObservableInt ViewModelSureButtonColor, int fieldId) {
        // Only a whole-value notification (BR._all, which set on ObservableInt, ObservableBoolean
        // or ObservableField raises) marks the flag; the other five handlers follow the same rule
        // with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonTextColor(androidx.databinding.ObservableInt ViewModelSureButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonEnable(androidx.databinding.ObservableBoolean ViewModelSureButtonEnable, int fieldId) {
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
        // Takes and clears the pending bits in one locked step, so a change that arrives while
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTitleVisible = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        androidx.databinding.ObservableBoolean viewModelSureButtonEnable = null;
        com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog eventHandler = mEventHandler;
        androidx.databinding.ObservableInt viewModelSureButtonTextColor = null;
        androidx.databinding.ObservableInt viewModelSureButtonColor = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet1 = 0;
        java.lang.Boolean viewModelTitleVisibleGet = null;
        com.taltato.base.dialog.confirm.ConfirmMsgViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet1 = 0;
        java.lang.String viewModelPositionBtnGet = null;

        // 0x1bf is every bit except the handler's 0x40; each block below rereads one observable
        // when its own bit, the view model bit 0x80 or the full refresh bit 0x100 is set.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.sureButtonColor
                    viewModelSureButtonColor = (viewModel != null) ? viewModel.getSureButtonColor() : null;
                    // Registering slot 0 replaces the listener on any earlier sureButtonColor
                    // field; with no view model the field is null, the value reads null, and
                    // safeUnbox turns it into 0.
                    updateRegistration(0, viewModelSureButtonColor);


                    // read viewModel.sureButtonColor.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet = (viewModelSureButtonColor != null) ? viewModelSureButtonColor.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sureButtonColor.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = (viewModel != null) ? viewModel.getTitleVisible() : null;
                    updateRegistration(1, viewModelTitleVisible);


                    // If the view model or its titleVisible field is null,
                    // viewModelTitleVisibleGet stays null and goneUnless receives null.
                    if (viewModelTitleVisible != null) {
                        // read viewModel.titleVisible.get()
                        viewModelTitleVisibleGet = viewModelTitleVisible.get();
                    }
            }
            // Example: a sureButtonTextColor change sets 0x4; 0x181 & 0x4 and 0x182 & 0x4 are 0,
            // so only this block reads, and only the 0x184 write below calls setRvTestColor.
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.sureButtonTextColor
                    viewModelSureButtonTextColor = (viewModel != null) ? viewModel.getSureButtonTextColor() : null;
                    updateRegistration(2, viewModelSureButtonTextColor);


                    // read viewModel.sureButtonTextColor.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet = (viewModelSureButtonTextColor != null) ? viewModelSureButtonTextColor.get() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sureButtonTextColor.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.title
                    viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel.positionBtn
                    viewModelPositionBtn = (viewModel != null) ? viewModel.getPositionBtn() : null;
                    updateRegistration(4, viewModelPositionBtn);


                    if (viewModelPositionBtn != null) {
                        // read viewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.sureButtonEnable
                    viewModelSureButtonEnable = (viewModel != null) ? viewModel.getSureButtonEnable() : null;
                    // With no view model or field, safeUnbox of null gives false, so the positive
                    // button ends up disabled.
                    updateRegistration(5, viewModelSureButtonEnable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sureButtonEnable.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSureButtonEnable != null ? viewModelSureButtonEnable.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // These three calls use only the click wrapper and constants, so they run on a full
            // refresh alone.
            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback302);
            com.taltato.base.binding.BindingAdapter.firstTestUp(this.tvTitle, true);
            com.taltato.base.binding.BindingAdapter.textLineHeight(this.tvTitle, 24);
        }
        // Writes come after all reads; each write uses the same mask as its read block, so a view
        // is written only when its value was just reread.
        if ((dirtyFlags & 0x190L) != 0) {

            // Passes null as the button text when the view model or its positionBtn field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, viewModelPositionBtnGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.tvPositive.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvBackgroundColor(this.tvPositive, androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonColorGet1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvTestColor(this.tvPositive, androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonTextColorGet1);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvTitle, viewModelTitleVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltato.base.dialog.confirm.ConfirmMsgNoCancelDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // mEventHandler was copied once into a local above, so clearing the handler between this
        // check and the call cannot cause a null dereference; with no handler the click does
        // nothing, and sourceId goes unchecked because 1 is the only callback id.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickPositive();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.sureButtonColor
        flag 1 (0x2L): viewModel.titleVisible
        flag 2 (0x4L): viewModel.sureButtonTextColor
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.positionBtn
        flag 5 (0x20L): viewModel.sureButtonEnable
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
