/*
 * Binds a one-button message dialog layout to a ConfirmMsgViewModel and a ConfirmMsgOneDialog
 * event handler, showing the view model's msg text in the unnamed text view and its positionBtn
 * text on tvPositive. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, rereads msg or positionBtn where its own bit,
 * the view model bit or the full refresh bit is set, and re-registers listeners. A click on
 * tvPositive goes through mCallback194 to onClickPositive of the current handler, if there is one.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class ConfirmMsgOneDialogBindingImpl extends ConfirmMsgOneDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills all three slots from the layout itself: root at 0,
        // message text at 1 and tvPositive at 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * Click wrapper for tvPositive with source id 1, installed only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback194;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfirmMsgOneDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfirmMsgOneDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: positionBtn registers as 0 and msg as 1.
        super(bindingComponent, root, 2
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The message view is held only here, not in the base class; executeBindings is its sole
        // writer.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvPositive.setTag(null);
        setRootTag(root);
        // listeners
        mCallback194 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both read masks, 0x19 and 0x1a, so it rereads both texts, and it
                // alone installs the click listener.
                mDirtyFlags = 0x10L;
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
            setEventHandler((com.taltato.base.dialog.confirm.ConfirmMsgOneDialog) variable);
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
    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgOneDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x4 is outside 0x1b and every write mask, so a new handler updates no view; clicks
            // read mEventHandler directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model rereads both texts and moves both
            // listener registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPositionBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        // Only BR._all, the id raised when the whole field value is set, marks a change;
        // onChangeViewModelMsg does the same with 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsg(androidx.databinding.ObservableField<java.lang.String> ViewModelMsg, int fieldId) {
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
        // Takes and clears the bits under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelMsg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        com.taltato.base.dialog.confirm.ConfirmMsgOneDialog eventHandler = mEventHandler;
        com.taltato.base.dialog.confirm.ConfirmMsgViewModel viewModel = mViewModel;
        java.lang.String viewModelPositionBtnGet = null;
        java.lang.String viewModelMsgGet = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a msg change sets 0x2; 0x19 & 0x2 is 0, so positionBtn is not reread, while
            // 0x1a & 0x2 is 2, so only the message text is read and written.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.positionBtn
                    viewModelPositionBtn = (viewModel != null) ? viewModel.getPositionBtn() : null;
                    // Registering slot 0 replaces the listener on an earlier positionBtn field; a
                    // null field leaves the slot unwatched.
                    updateRegistration(0, viewModelPositionBtn);


                    if (viewModelPositionBtn != null) {
                        // read viewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.msg
                    viewModelMsg = (viewModel != null) ? viewModel.getMsg() : null;
                    updateRegistration(1, viewModelMsg);


                    if (viewModelMsg != null) {
                        // read viewModel.msg.get()
                        viewModelMsgGet = viewModelMsg.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes null as the message when the view model or its msg field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMsgGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback194);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, viewModelPositionBtnGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.taltato.base.dialog.confirm.ConfirmMsgOneDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // The handler was copied into a local once, so clearing mEventHandler between this check
        // and the call cannot cause a null dereference; with no handler a click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClickPositive();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.positionBtn
        flag 1 (0x2L): viewModel.msg
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
