/*
 * Binds the confirm-message dialog layout to a ConfirmMsgViewModel and a ConfirmMsgDialog event
 * handler. Each of the view model's eight observables has a local field id (0–7) and a dirty bit,
 * and the model and handler have one bit each, as listed in the flag mapping. Setters and change
 * callbacks set bits and request a rebind. executeBindings then takes and clears the bits,
 * re-reads only the dirty observables, re-registers on them, and writes their values to the title
 * and the two buttons. Button clicks go through two callback objects with ids 1 and 2 into
 * _internalCallbackOnClick, which calls the handler.
 */
package com.taltato.ear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.BR;
import com.taltato.ear.R;

public class ConfirmMsgDialogBindingImpl extends ConfirmMsgDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here so mapBindings puts
        // them in a fixed slot; the msg view lands in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfirmMsgDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 5-slot array: slot 0 is the root
        // LinearLayout, slots 1–3 are the bound views, and slot 4 is msg from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConfirmMsgDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields, matching ids 0–7 in onFieldChange and
        // updateRegistration; the casts give each array slot the view type the superclass stores.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.taltato.base.wiget.RoundTextView) bindings[3]
            , (com.taltato.base.wiget.RoundTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so the views keep no
        // layout-specific tag.
        this.mboundView0.setTag(null);
        this.tvNegative.setTag(null);
        this.tvPositive.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback203 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback202 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; flag 10 is part of every mask in executeBindings, so that pass
        // reads every value and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops other pending bits, which is harmless because
                // flag 10 alone already selects every branch of executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones from field changes not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; an unknown id returns false and leaves this binding unchanged, so a
        // caller can tell the variable does not belong to this layout.
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.base.dialog.confirm.ConfirmMsgDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.dialog.confirm.ConfirmMsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Flag 8 (eventHandler) appears in none of the view-update masks; the click paths read
            // mEventHandler when a click happens, so a new handler works without rebinding the
            // listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.ConfirmMsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 9 (viewModel) is in every read mask (0x6xx), so a new model re-reads all eight
            // observables and moves every registration to the new model's fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings; returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPositionBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNegativeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSureButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSureButtonTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSureButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelNegativeBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTitleVisible, int fieldId) {
        // Only a whole-value change (BR._all, what ObservableField reports on set) marks the field
        // dirty; any other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNegativeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonColor(androidx.databinding.ObservableInt ViewModelSureButtonColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonTextColor(androidx.databinding.ObservableInt ViewModelSureButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSureButtonEnable(androidx.databinding.ObservableBoolean ViewModelSureButtonEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelNegativeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNegativeBtnGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNegativeBtn = null;
        int viewModelSureButtonTextColorGet = 0;
        androidx.databinding.ObservableInt viewModelSureButtonColor = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTitleVisible = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNegativeVisible = null;
        androidx.databinding.ObservableInt viewModelSureButtonTextColor = null;
        com.taltato.base.dialog.confirm.ConfirmMsgDialog eventHandler = mEventHandler;
        androidx.databinding.ObservableBoolean viewModelSureButtonEnable = null;
        java.lang.Boolean viewModelNegativeVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet = false;
        java.lang.String viewModelPositionBtnGet = null;
        int viewModelSureButtonColorGet = 0;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        com.taltato.base.dialog.confirm.ConfirmMsgViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.Boolean viewModelTitleVisibleGet = null;

        // 0x6ff covers flags 0–7, 9 and 10; a pass triggered by the handler flag 8 alone skips all
        // model reads.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Example: 0x601 is flag 0 plus flags 9 and 10, so a titleVisible change (0x1)
            // re-reads only that observable, while a new model or full invalidation re-reads it
            // too.
            if ((dirtyFlags & 0x601L) != 0) {
                    // read ViewModel.titleVisible
                    viewModelTitleVisible = viewModel != null ? viewModel.getTitleVisible() : null;
                    // Moves the change listener for id 0 onto the current observable, or drops it
                    // when the model or field is null, so a replaced field stops marking this
                    // binding dirty.
                    updateRegistration(0, viewModelTitleVisible);


                    if (viewModelTitleVisible != null) {
                        // read ViewModel.titleVisible.get()
                        viewModelTitleVisibleGet = viewModelTitleVisible.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    // read ViewModel.positionBtn
                    viewModelPositionBtn = viewModel != null ? viewModel.getPositionBtn() : null;
                    updateRegistration(1, viewModelPositionBtn);


                    // If the observable is null its local stays null and setText later receives
                    // null.
                    if (viewModelPositionBtn != null) {
                        // read ViewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    // read ViewModel.negativeVisible
                    viewModelNegativeVisible = viewModel != null ? viewModel.getNegativeVisible() : null;
                    updateRegistration(2, viewModelNegativeVisible);


                    if (viewModelNegativeVisible != null) {
                        // read ViewModel.negativeVisible.get()
                        viewModelNegativeVisibleGet = viewModelNegativeVisible.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    // read ViewModel.sureButtonColor
                    viewModelSureButtonColor = viewModel != null ? viewModel.getSureButtonColor() : null;
                    updateRegistration(3, viewModelSureButtonColor);


                    if (viewModelSureButtonColor != null) {
                        // read ViewModel.sureButtonColor.get()
                        viewModelSureButtonColorGet = viewModelSureButtonColor.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    // read ViewModel.sureButtonTextColor
                    viewModelSureButtonTextColor = viewModel != null ? viewModel.getSureButtonTextColor() : null;
                    updateRegistration(4, viewModelSureButtonTextColor);


                    if (viewModelSureButtonTextColor != null) {
                        // read ViewModel.sureButtonTextColor.get()
                        viewModelSureButtonTextColorGet = viewModelSureButtonTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    // read ViewModel.title
                    viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                    updateRegistration(5, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    // read ViewModel.sureButtonEnable
                    viewModelSureButtonEnable = viewModel != null ? viewModel.getSureButtonEnable() : null;
                    // Re-registers id 6 so later changes to sureButtonEnable set flag 6.
                    updateRegistration(6, viewModelSureButtonEnable);


                    // With a null model or field the unboxed value stays false, so the positive
                    // button ends up disabled.
                    if (viewModelSureButtonEnable != null) {
                        // read ViewModel.sureButtonEnable.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet = viewModelSureButtonEnable.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    // read ViewModel.negativeBtn
                    viewModelNegativeBtn = viewModel != null ? viewModel.getNegativeBtn() : null;
                    updateRegistration(7, viewModelNegativeBtn);


                    if (viewModelNegativeBtn != null) {
                        // read ViewModel.negativeBtn.get()
                        viewModelNegativeBtnGet = viewModelNegativeBtn.get();
                    }
            }
        }
        // Click listeners and the title's firstTestUp call are applied only on full invalidation,
        // since they depend on no observable value.
        if ((dirtyFlags & 0x400L) != 0) {

            com.taltato.base.binding.BindingAdapter.onClick(this.tvNegative, mCallback203);
            com.taltato.base.binding.BindingAdapter.onClick(this.tvPositive, mCallback202);
            com.taltato.base.binding.BindingAdapter.firstTestUp(this.tvTitle, true);
        }
        // Each view write uses the same mask as its read, so a value that was not re-read (still
        // its default) never overwrites a view; for example, a sureButtonColor change (0x8) only
        // reaches setRvBackgroundColor.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNegative, viewModelNegativeBtnGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // viewModelNegativeVisibleGet may be null when the model or field is missing;
            // goneUnless receives it as is.
            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvNegative, viewModelNegativeVisibleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPositive, viewModelPositionBtnGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.tvPositive.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSureButtonEnableGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvBackgroundColor(this.tvPositive, viewModelSureButtonColorGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.taltato.base.binding.BindingAdapter.setRvTestColor(this.tvPositive, viewModelSureButtonTextColorGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvTitle, viewModelTitleVisibleGet);
        }
    }
    // Callback Impls
    private final android.view.View.OnClickListener mCallback203;
    /**
     * Positive-button listener (source id 1); mCallback203 is the negative one (id 2).
     */
    private final android.view.View.OnClickListener mCallback202;

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with in the constructor: 1 for
        // positive, 2 for negative.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.taltato.base.dialog.confirm.ConfirmMsgDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler is copied into a local once, so a concurrent setEventHandler(null)
                // cannot clear it between the null check and the call; with no handler the click
                // does nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickPositive();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.taltato.base.dialog.confirm.ConfirmMsgDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickNegative();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleVisible
        flag 1 (0x2L): viewModel.positionBtn
        flag 2 (0x4L): viewModel.negativeVisible
        flag 3 (0x8L): viewModel.sureButtonColor
        flag 4 (0x10L): viewModel.sureButtonTextColor
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.sureButtonEnable
        flag 7 (0x80L): viewModel.negativeBtn
        flag 8 (0x100L): eventHandler
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
