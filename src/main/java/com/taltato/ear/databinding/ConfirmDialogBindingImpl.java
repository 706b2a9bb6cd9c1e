/*
 * Concrete binding for confirm_dialog that pushes ConfirmViewModel state into the two buttons and
 * routes their clicks to the ConfirmDialog handler. Setters and observable-field callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the view-model fields whose bits are set, and re-registers each
 * observable under its local field id 0 to 5. Click listeners are attached only when the
 * invalidate-all bit is set, and they read mEventHandler and mViewModel at click time, so a new
 * handler needs no view rebind.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the message view by id for slot 3 of the bindings array; the constructor reads
        // slots 0, 1 and 2 as the root, the positive button and the negative button.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback4;
    /**
     * Carries source id 1 and is attached to the positive button; mCallback4 above carries id 2
     * for the negative button.
     */
    @NonNull
    private final View.OnClickListener mCallback3;

    public ConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the positive button, the negative button, and the message view
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of view-model observables this binding can listen to, one per local
        // field id in onFieldChange. The casts take slots 3, 2 and 1 into content, tvNegative and
        // tvPositive.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            , (com.taltato.base.wiget.RoundTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags of the root and both buttons after mapping; content is never written by
        // executeBindings, and its tag is left untouched.
        this.rootLayout.setTag(null);
        this.tvNegative.setTag(null);
        this.tvPositive.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // it.
        setRootTag(root);
        // listeners
        mCallback4 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        // Passing this makes each click arrive in _internalCallbackOnClick with the given source
        // id, which picks the positive or the negative handler.
        mCallback3 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x100 bit, which executeBindings treats as the signal to attach the click
        // listeners and to re-read every view-model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough: every view-model mask tested in executeBindings includes
                // it, so all six reads, all view updates and the click wiring run.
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
        // Dispatches by BR id. Any other id returns false, so the caller learns this layout has no
        // such variable. A value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.base.dialog.confirm.ConfirmDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.dialog.confirm.ConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.ConfirmDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 6 (0x40) marks the handler. No mask in executeBindings includes it, so the
            // rebind changes no view, and clicks simply see the new handler.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding's own BR.eventHandler property, which is separate
        // from the view rebind requested next.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.ConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is in every view-model mask, so a new view model re-reads all six
            // observables and re-registers them, which moves the listeners off the previous
            // model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0
        // sureButtonColor, 1 sureButtonTextColor, 2 showSecondBt, 3 positionBtn, 4
        // sureButtonEnable, 5 negativeBtn. A true result asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSureButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSureButtonTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShowSecondBt((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPositionBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSureButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelNegativeBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonColor(androidx.databinding.ObservableInt ViewModelSureButtonColor, int fieldId) {
        // Only BR._all counts, which is the id these observable holders report when their value is
        // set; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 makes only the 0x181 blocks run on the next pass: the color read and
                    // setRvBackgroundColor.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonTextColor(androidx.databinding.ObservableInt ViewModelSureButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSecondBt(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowSecondBt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonEnable(androidx.databinding.ObservableBoolean ViewModelSureButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: sureButtonEnable changes to true, so this ORs in 0x10.
                    // executeBindings then sees dirty 0x10, which passes only the 0x1bf and 0x190
                    // tests, so it re-reads the flag and calls setEnabled(true) on tvPositive.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelNegativeBtn, int fieldId) {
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
        // Copies and zeroes the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a field is null: colors 0, texts null, showSecondBt
        // null and enabled false. They reach the views only when the matching mask is set.
        int viewModelSureButtonColorGet = 0;
        java.lang.String viewModelPositionBtnGet = null;
        int viewModelSureButtonTextColorGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowSecondBt = null;
        androidx.databinding.ObservableBoolean viewModelSureButtonEnable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        androidx.databinding.ObservableInt viewModelSureButtonTextColor = null;
        java.lang.String viewModelNegativeBtnGet = null;
        java.lang.Boolean viewModelShowSecondBtGet = null;
        com.taltato.base.dialog.confirm.ConfirmDialog eventHandler = mEventHandler;
        androidx.databinding.ObservableInt viewModelSureButtonColor = null;
        com.taltato.base.dialog.confirm.ConfirmViewModel viewModel = mViewModel;
        boolean viewModelSureButtonEnableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNegativeBtn = null;

        // 0x1bf is bits 0 to 5 plus viewModel (0x80) and invalidate-all (0x100); only a change to
        // eventHandler alone skips every read.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Each block tests its own field bit together with 0x80 and 0x100 (here 0x181 for
            // sureButtonColor). A field change re-reads just that field, while a new view model or
            // a full invalidation re-reads all of them.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sureButtonColor
                        viewModelSureButtonColor = viewModel.getSureButtonColor();
                    }
                    // Called even with null, so a listener left on the previous observable is
                    // removed; a non-null value is watched under local field id 0.
                    updateRegistration(0, viewModelSureButtonColor);


                    if (viewModelSureButtonColor != null) {
                        // read viewModel.sureButtonColor.get()
                        viewModelSureButtonColorGet = viewModelSureButtonColor.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sureButtonTextColor
                        viewModelSureButtonTextColor = viewModel.getSureButtonTextColor();
                    }
                    updateRegistration(1, viewModelSureButtonTextColor);


                    if (viewModelSureButtonTextColor != null) {
                        // read viewModel.sureButtonTextColor.get()
                        viewModelSureButtonTextColorGet = viewModelSureButtonTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSecondBt
                        viewModelShowSecondBt = viewModel.getShowSecondBt();
                    }
                    updateRegistration(2, viewModelShowSecondBt);


                    if (viewModelShowSecondBt != null) {
                        // read viewModel.showSecondBt.get()
                        viewModelShowSecondBtGet = viewModelShowSecondBt.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positionBtn
                        viewModelPositionBtn = viewModel.getPositionBtn();
                    }
                    updateRegistration(3, viewModelPositionBtn);


                    if (viewModelPositionBtn != null) {
                        // read viewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sureButtonEnable
                        viewModelSureButtonEnable = viewModel.getSureButtonEnable();
                    }
                    updateRegistration(4, viewModelSureButtonEnable);


                    if (viewModelSureButtonEnable != null) {
                        // read viewModel.sureButtonEnable.get()
                        viewModelSureButtonEnableGet = viewModelSureButtonEnable.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.negativeBtn
                        viewModelNegativeBtn = viewModel.getNegativeBtn();
                    }
                    updateRegistration(5, viewModelNegativeBtn);


                    if (viewModelNegativeBtn != null) {
                        // read viewModel.negativeBtn.get()
                        viewModelNegativeBtnGet = viewModelNegativeBtn.get();
                    }
            }
        }
        // Only the invalidate-all bit reattaches the click listeners; the listener objects never
        // change, so attaching them after construction or invalidateAll is enough.
        if ((dirtyFlags & 0x100L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvNegative, mCallback4);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback3);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNegative, viewModelNegativeBtnGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Visibility of the negative button follows showSecondBt, which is passed as a
            // possibly null Boolean.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvNegative, viewModelShowSecondBtGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, viewModelPositionBtnGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Whenever this block runs with a null view model or a null sureButtonEnable, the
            // button is set to disabled.
            this.tvPositive.setEnabled(viewModelSureButtonEnableGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvBackgroundColor(this.tvPositive, viewModelSureButtonColorGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvTestColor(this.tvPositive, viewModelSureButtonTextColorGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback3 on tvPositive, and id 2 from mCallback4 on tvNegative.
        switch(sourceId) {
            case 1: {
                com.taltato.base.dialog.confirm.ConfirmDialog eventHandler = mEventHandler;
                // Both fields are read at click time, so the handler and view model in place when
                // the click arrives are used, not those of the last rebind.
                com.taltato.base.dialog.confirm.ConfirmViewModel viewModel = mViewModel;


                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull1 = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                eventHandlerJavaLangObjectNull1 = eventHandlerJavaLangObjectNull;





                // A null handler drops the click; a null view model is still passed through.
                if (eventHandlerJavaLangObjectNull1) {


                    eventHandler.onClickPositive(viewModel);
                }
                break;
            }
            case 2: {
                com.taltato.base.dialog.confirm.ConfirmDialog eventHandler = mEventHandler;
                com.taltato.base.dialog.confirm.ConfirmViewModel viewModel = mViewModel;


                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull1 = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                eventHandlerJavaLangObjectNull1 = eventHandlerJavaLangObjectNull;





                if (eventHandlerJavaLangObjectNull1) {


                    eventHandler.onClickNegative(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sureButtonColor
        flag 1 (0x2L): viewModel.sureButtonTextColor
        flag 2 (0x4L): viewModel.showSecondBt
        flag 3 (0x8L): viewModel.positionBtn
        flag 4 (0x10L): viewModel.sureButtonEnable
        flag 5 (0x20L): viewModel.negativeBtn
        flag 6 (0x40L): eventHandler
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
