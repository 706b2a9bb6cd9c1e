/*
 * Keeps the edit-input dialog's views in step with an EditInputViewModel and forwards button
 * clicks to the dialog. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind; executeBindings later snapshots those bits and updates only the views whose inputs
 * changed. Six observable fields of the model are registered under local ids 0 to 5. The input
 * field also writes typed text back into the model's content, so that field works both ways.
 * Clicks on apply and cancel arrive through numbered callback objects and are dispatched by
 * _internalCallbackOnClick.
 */
package com.taltato.ear.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.binding.BindingAdapter;
import com.taltato.ear.BR;
import com.taltato.ear.R;

public class OsEditInputDialogBindingImpl extends OsEditInputDialogBinding implements com.taltato.ear.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places the divider, which it locates by this id, in slot 5 of the bindings
        // array, next to the views in slots 0 to 4.
        sViewsWithIds.put(R.id.v_line, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback322;
    /**
     * Source id 1 is wired to apply and ends in onClickPositive; mCallback322 carries id 2, is
     * wired to cancel and ends in onClickNegative.
     */
    private final android.view.View.OnClickListener mCallback321;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on text changes in input and copies the current text into viewModel.content; if the
        // model or its content field is null the text is dropped. Setting content fires the
        // observer registered in slot 2, which marks 0x4 dirty, and the next pass writes the same
        // text back through TextViewBindingAdapter.setText, which skips an unchanged text, so no
        // loop forms.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewModel
            com.taltato.base.dialog.confirm.EditInputViewModel viewModel = mViewModel;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 positionBtn, 0x2 inputType, 0x4 content, 0x8 title, 0x10 negativeBtn, 0x20
     * positiveButtonEnable, 0x40 eventHandler, 0x80 viewModel, 0x100 full pass. The -1 start value
     * makes hasPendingBindings true until the constructor's invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1L;

    public OsEditInputDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into a six-slot array: 0 root ConstraintLayout, 1 title, 2
        // input, 3 apply, 4 cancel, 5 divider; the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OsEditInputDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 6 is the number of observable fields the binding can register, matching local ids 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to locate these views; setRootTag then ties this
        // binding to root so DataBindingUtil can find it from that view.
        this.apply.setTag(null);
        this.cancel.setTag(null);
        this.input.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback322 = new com.taltato.ear.generated.callback.OnClickListener(this, 2);
        mCallback321 = new com.taltato.ear.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone forces a full pass because it is part of every mask tested in
                // executeBindings, and it is the only bit that attaches the click listeners and
                // the text watcher.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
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
            setEventHandler((com.taltato.base.dialog.confirm.OSEditInputDialog) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.taltato.base.dialog.confirm.EditInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.taltato.base.dialog.confirm.OSEditInputDialog EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x40 is in no mask tested by executeBindings, so the rebind changes no view; the
            // click callbacks read mEventHandler when a click happens, so the new handler takes
            // effect at once.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.taltato.base.dialog.confirm.EditInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every view-model mask (0x181 up to 0x1a0), so a new or null model
            // re-reads all six fields and re-registers their observers.
            mDirtyFlags |= 0x80L;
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
                return onChangeViewModelInputType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNegativeBtn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPositiveButtonEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositionBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelPositionBtn, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the field dirty; any
        // other id is ignored and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputType(androidx.databinding.ObservableField<java.lang.Integer> ViewModelInputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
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
    private boolean onChangeViewModelNegativeBtn(androidx.databinding.ObservableField<java.lang.String> ViewModelNegativeBtn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositiveButtonEnable(androidx.databinding.ObservableBoolean ViewModelPositiveButtonEnable, int fieldId) {
        // ObservableBoolean notifies the same way; its bit 0x20 drives only the enabled state of
        // apply.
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
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field value backups
        java.lang.String viewModelPositionBtnGet = null;
        java.lang.String viewModelNegativeBtnGet = null;
        com.taltato.base.dialog.confirm.OSEditInputDialog eventHandler = mEventHandler;
        boolean viewModelPositiveButtonEnableGet = false;
        com.taltato.base.dialog.confirm.EditInputViewModel viewModel = mViewModel;
        java.lang.String viewModelContentGet = null;
        java.lang.String viewModelTitleGet = null;

        // progress local field: viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // progress local field: viewModel.positionBtn
        androidx.databinding.ObservableField<java.lang.String> viewModelPositionBtn = null;
        // progress local field: androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputType.get())
        int androidxDatabindingViewDataBindingSafeUnboxViewModelInputType = 0;
        // progress local field: viewModel.inputType.get()
        java.lang.Integer viewModelInputType = null;
        // progress local field: viewModel.negativeBtn
        androidx.databinding.ObservableField<java.lang.String> viewModelNegativeBtn = null;
        // progress local field: viewModel.inputType
        androidx.databinding.ObservableField<java.lang.Integer> viewModelInputType1 = null;
        // progress local field: viewModel.content
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        // progress local field: viewModel.title
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // progress local field: viewModel.positiveButtonEnable
        androidx.databinding.ObservableBoolean viewModelPositiveButtonEnable = null;

        // 0x1bf covers every bit except 0x40, so a change of only the event handler skips all
        // model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Each block pairs its field's bit with 0x80 and 0x100. For example, after content.set
            // only 0x4 is set, and 0x4 & 0x181 is 0, so only the 0x184 block runs and only input's
            // text is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.positionBtn
                        viewModelPositionBtn = viewModel.getPositionBtn();
                    }
                    // Registering a null field drops the observer held in slot 0, so a replaced or
                    // cleared model stops driving this binding.
                    updateRegistration(0, viewModelPositionBtn);


                    if (viewModelPositionBtn != null) {
                        // read viewModel.positionBtn.get()
                        viewModelPositionBtnGet = viewModelPositionBtn.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.inputType
                        viewModelInputType1 = viewModel.getInputType();
                    }
                    updateRegistration(1, viewModelInputType1);


                    // safeUnbox below turns a missing model, field or value into input type 0.
                    if (viewModelInputType1 != null) {
                        // read viewModel.inputType.get()
                        viewModelInputType = viewModelInputType1.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inputType.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelInputType = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputType);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.negativeBtn
                        viewModelNegativeBtn = viewModel.getNegativeBtn();
                    }
                    updateRegistration(4, viewModelNegativeBtn);


                    if (viewModelNegativeBtn != null) {
                        // read viewModel.negativeBtn.get()
                        viewModelNegativeBtnGet = viewModelNegativeBtn.get();
                    }
            }
            // The enable flag defaults to false, so apply is disabled whenever the model or its
            // flag is missing.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    viewModelPositiveButtonEnable = viewModel.getPositiveButtonEnable();
                }
                updateRegistration(5, viewModelPositiveButtonEnable);

                if (viewModelPositiveButtonEnable != null) {
                    viewModelPositiveButtonEnableGet = viewModelPositiveButtonEnable.get();
                }
            }
        }
        // batch finished



        if ((dirtyFlags & 0x1a0L) != 0) {
            // api target 1

            this.apply.setEnabled(viewModelPositiveButtonEnableGet);
        }
        // Listeners and the text watcher are attached only on a full pass, after construction or
        // invalidateAll, not on each field change.
        if ((dirtyFlags & 0x100L) != 0) {
            // api target 1

            BindingAdapter.onClick(this.apply, mCallback321);
            BindingAdapter.onClick(this.cancel, mCallback322);
            // inputandroidTextAttrChanged is the watcher's only callback; the null before, on and
            // after hooks mean no other text events are handled.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apply, viewModelPositionBtnGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, viewModelNegativeBtnGet);
        }
        // The new input type is applied only when getBuildSdkInt reports API 3 or higher; below
        // that, input keeps its inflated type.
        if ((dirtyFlags & 0x182L) != 0) {
            // api target 3

            if (getBuildSdkInt() >= 3) {
                this.input.setInputType(androidxDatabindingViewDataBindingSafeUnboxViewModelInputType);
            }
        }
        // A null content, for example with no model set, leaves input with empty text.
        if ((dirtyFlags & 0x184L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelContentGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener got in the constructor: 1 from apply, 2 from
        // cancel; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.base.dialog.confirm.OSEditInputDialog eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler is read at click time, so a click before setEventHandler, or after
                // it is set to null, is ignored.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onClickPositive();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.taltato.base.dialog.confirm.OSEditInputDialog eventHandler = mEventHandler;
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
}
