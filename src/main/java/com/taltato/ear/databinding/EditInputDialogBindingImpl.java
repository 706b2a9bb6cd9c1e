/*
 * Binds the edit-input dialog's title, text field, error line, underline and two buttons to an
 * EditInputViewModel, and sends button clicks to an EditInputDialog. The text field's binding runs
 * both ways. Each of the ten observable view model fields owns one dirty bit; its change handler
 * sets that bit. executeBindings then re-reads and re-registers only the fields whose own bit, the
 * viewModel bit 0x800 or the full-refresh bit 0x1000 is set. Typing in input flows back through
 * inputandroidTextAttrChanged into viewModel.content, which then rebinds the same text. Two click
 * stubs, with source ids 1 and 2, pick the positive or negative handler when clicked.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltato.ear.BR;

public class EditInputDialogBindingImpl extends EditInputDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views; every view here carries a binding tag,
     * so both tables are null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback143;
    /**
     * mCallback142 is built with source id 1 for apply and mCallback143 with id 2 for cancel;
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback142;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of input once setTextWatcher has attached this listener. It
        // reads the current text and stores it in viewModel.content, skipping the write when the
        // view model or its content field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // Inverse of TextViewBindingAdapter.getTextString(input)
            //         is TextViewBindingAdapter.setText(input, (java.lang.String) callbackArg_0)
            java.lang.String inputandroidTextTextViewBindingAdapterGetTextStringInput = null;
            // variable initialization
            inputandroidTextTextViewBindingAdapterGetTextStringInput = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewModel
            com.taltato.base.dialog.confirm.EditInputViewModel viewModel = mViewModel;



            if (viewModel != null) {
                // viewModel.content
                viewModelContent = viewModel.getContent();



                // Setting content notifies slot 4, which marks 0x10 and rebinds input with the
                // same text; TextViewBindingAdapter.setText leaves the view alone when the text
                // matches, so the round trip stops there.
                if (viewModelContent != null) {
                    // viewModel.content.set(((java.lang.String) callbackArg_0))
                    viewModelContent.set(((java.lang.String) inputandroidTextTextViewBindingAdapterGetTextStringInput));
                }
            }
        }
    };

    public EditInputDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views: the root at 0, then title, input, vLine, tvError, apply and cancel at 1 to
        // 6, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditInputDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable view model fields this binding can register, which are
        // slots 0 to 9 in onFieldChange.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Each binding tag is cleared once mapBindings has used it to find its view.
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.input.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.tvError.setTag(null);
        this.vLine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback143 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback142 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        // Sets 0x1000, so the first pass attaches the listeners and text watcher and, because
        // every read mask includes 0x1000, reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 alone is enough, since every mask tested in executeBindings contains
                // it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings, including the eventHandler bit
            // 0x400, which no view uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id returns false, so the caller learns that the layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.taltato.base.dialog.confirm.EditInputDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.dialog.confirm.EditInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.EditInputDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x400 lies outside 0x1bff and every other mask, so a new handler causes a pass that
            // updates no view; the click stubs read mEventHandler when clicked.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.EditInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every field mask, so the next pass re-reads all ten fields from the new
            // view model and moves each registration to it.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot n
        // sets dirty bit 1 << n; for example, slot 4 (content) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputLineColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPositionBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInputType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorTextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNegativeBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPositiveButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputLineColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelInputLineColor, int fieldId) {
        // ObservableField and ObservableBoolean notify with BR._all when their value is set; any
        // other id is ignored and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        // Slot 1, bit 0x2, refreshes the apply button's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelInputType, int fieldId) {
        // Slot 2, bit 0x4, refreshes input's input type.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorTextVisible(androidx.databinding.ObservableBoolean ViewModelErrorTextVisible, int fieldId) {
        // Slot 3, bit 0x8, feeds goneUnless on tvError.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // Slot 4, bit 0x10, is also reached when the text watcher writes content back.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorTextColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelErrorTextColor, int fieldId) {
        // Slot 5, bit 0x20, feeds textResColor on tvError.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Slot 6, bit 0x40, refreshes the title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelNegativeBtn, int fieldId) {
        // Slot 7, bit 0x80, refreshes the cancel button's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        // Slot 8, bit 0x100, refreshes tvError's text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositiveButtonEnable(androidx.databinding.ObservableBoolean ViewModelPositiveButtonEnable, int fieldId) {
        // Slot 9, bit 0x200, refreshes apply's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock; changes that arrive during the
            // pass set new bits and request another pass.
            mDirtyFlags = 0;
        }
        com.taltato.base.dialog.confirm.EditInputDialog eventHandler = mEventHandler;
        com.taltato.base.dialog.confirm.EditInputViewModel viewModel = mViewModel;
        // Defaults stand whenever the view model or a field is null: null for objects, false for
        // booleans and 0 for the input type.
        java.lang.Integer viewModelInputLineColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        java.lang.String viewModelPositionBtnGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelInputLineColor = null;
        int viewModelInputTypeGetViewModelBooleanViewModelErrorTextVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelInputType = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGet = null;
        boolean viewModelErrorTextVisible = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelErrorTextColor = null;
        java.lang.Integer viewModelErrorTextColorGet = null;
        java.lang.Integer viewModelInputTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNegativeBtn = null;
        java.lang.String viewModelNegativeBtnGet = null;
        androidx.databinding.ObservableBoolean viewModelErrorTextVisible1 = null;
        boolean viewModelPositiveButtonEnableGet = false;
        androidx.databinding.ObservableBoolean viewModelPositiveButtonEnable = null;

        // 0x1bff is every bit except eventHandler's 0x400, so a change to the handler alone skips
        // all reads.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each block's mask is its own bit plus 0x800 and 0x1000; for example, 0x1801 is
            // inputLineColor 0x1, viewModel 0x800 and full refresh 0x1000, so a change to title
            // alone (0x40) skips this read.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputLineColor
                        viewModelInputLineColor = viewModel.getInputLineColor();
                    }
                    // updateRegistration runs even with null, which removes the listener from the
                    // matching field of a previous view model.
                    updateRegistration(0, viewModelInputLineColor);


                    if (viewModelInputLineColor != null) {
                        // read viewModel.inputLineColor.get()
                        viewModelInputLineColorGet = viewModelInputLineColor.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positionBtn
                        viewModelPositionBtn = viewModel.getPositionBtn();
                    }
                    updateRegistration(1, viewModelPositionBtn);


                    if (viewModelPositionBtn != null) {
                        // read viewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            // After the read, safeUnbox turns a null input type into 0, and that int is what
            // setInputType receives.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputType
                        viewModelInputType = viewModel.getInputType();
                    }
                    updateRegistration(2, viewModelInputType);


                    if (viewModelInputType != null) {
                        // read viewModel.inputType.get()
                        viewModelInputTypeGet = viewModelInputType.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputType.get())
                    viewModelInputTypeGetViewModelBooleanViewModelErrorTextVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputTypeGet);
            }
            // viewModelErrorTextVisible1 holds the ObservableBoolean and viewModelErrorTextVisible
            // holds its value, which stays false when either is null.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorTextVisible
                        viewModelErrorTextVisible1 = viewModel.getErrorTextVisible();
                    }
                    updateRegistration(3, viewModelErrorTextVisible1);


                    if (viewModelErrorTextVisible1 != null) {
                        // read viewModel.errorTextVisible.get()
                        viewModelErrorTextVisible = viewModelErrorTextVisible1.get();
                    }
            }
            // After typing, the content read here is what the watcher wrote back, so this pass
            // gives input the text it already shows.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateRegistration(4, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorTextColor
                        viewModelErrorTextColor = viewModel.getErrorTextColor();
                    }
                    updateRegistration(5, viewModelErrorTextColor);


                    if (viewModelErrorTextColor != null) {
                        // read viewModel.errorTextColor.get()
                        viewModelErrorTextColorGet = viewModelErrorTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(6, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.negativeBtn
                        viewModelNegativeBtn = viewModel.getNegativeBtn();
                    }
                    updateRegistration(7, viewModelNegativeBtn);


                    if (viewModelNegativeBtn != null) {
                        // read viewModel.negativeBtn.get()
                        viewModelNegativeBtnGet = viewModelNegativeBtn.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateRegistration(8, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.get()
                        viewModelErrorTextGet = viewModelErrorText.get();
                    }
            }
            // positiveButtonEnable defaults to false, so apply is disabled when the view model or
            // the field is missing.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveButtonEnable
                        viewModelPositiveButtonEnable = viewModel.getPositiveButtonEnable();
                    }
                    updateRegistration(9, viewModelPositiveButtonEnable);


                    if (viewModelPositiveButtonEnable != null) {
                        // read viewModel.positiveButtonEnable.get()
                        viewModelPositiveButtonEnableGet = viewModelPositiveButtonEnable.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a00L) != 0) {
            // api target 1

            this.apply.setEnabled(viewModelPositiveButtonEnableGet);
        }
        // Listeners and the text watcher depend on no data, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.onClick(this.apply, mCallback142);
            // Only cancel's stub carries id 2; apply's carries id 1.
            com.taltato.base.binding.BindingAdapter.onClick(this.cancel, mCallback143);
            // Only the attribute-changed listener is passed; the three null callbacks add no
            // before, on or after hooks, so each edit just feeds viewModel.content.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputandroidTextAttrChanged);
        }
        // The apply button's text comes from positionBtn, bit 0x2.
        if ((dirtyFlags & 0x1802L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apply, viewModelPositionBtnGet);
        }
        // The cancel button's text comes from negativeBtn, bit 0x80.
        if ((dirtyFlags & 0x1880L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, viewModelNegativeBtnGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                // setInputType exists from API level 3 on, hence the check on getBuildSdkInt.
                if (getBuildSdkInt() >= 3) {
                    // api target 3

                    this.input.setInputType(viewModelInputTypeGetViewModelBooleanViewModelErrorTextVisibleGet);
                }
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelContentGet);
        }
        // The title text follows the title field, bit 0x40.
        if ((dirtyFlags & 0x1840L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelErrorTextGet);
        }
        // tvError gets three separate updates (text, visibility and color), each keyed to its own
        // bit, so changing one leaves the others untouched.
        if ((dirtyFlags & 0x1808L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.goneUnless(this.tvError, viewModelErrorTextVisible);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.textResColor(this.tvError, viewModelErrorTextColorGet);
        }
        // vLine's background follows inputLineColor, and a null value is passed through to
        // viewBackground unchanged.
        if ((dirtyFlags & 0x1801L) != 0) {
            // api target 1

            com.taltato.base.binding.BindingAdapter.viewBackground(this.vLine, viewModelInputLineColorGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.taltato.base.dialog.confirm.EditInputDialog eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId 1 comes from mCallback142 on apply and 2 from mCallback143 on cancel; any other
        // id does nothing, and a null handler turns either click into a no-op.
        switch(sourceId) {
            case 1: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickPositive();
                }
                break;
            }
            case 2: {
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
        flag 0 (0x1L): viewModel.inputLineColor
        flag 1 (0x2L): viewModel.positionBtn
        flag 2 (0x4L): viewModel.inputType
        flag 3 (0x8L): viewModel.errorTextVisible
        flag 4 (0x10L): viewModel.content
        flag 5 (0x20L): viewModel.errorTextColor
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.negativeBtn
        flag 8 (0x100L): viewModel.errorText
        flag 9 (0x200L): viewModel.positiveButtonEnable
        flag 10 (0x400L): eventHandler
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
    //end
}
