/*
 * Two-way binding for the sign-up email layout. The model's email flows into etEmail, and edits
 * flow back through an inverse listener into the same observable field. The field's change then
 * marks a dirty bit, and the next pass restyles the continue button according to whether the email
 * is empty. A second observed field, the unavailable-email message, drives the error border, the
 * error view's visibility and the error text. setViewModel, the field listeners and the included
 * action binding set bits in mDirtyFlags, and executeBindings consumes those bits in groups, so
 * each group of views is touched only when its inputs change.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.BR;
import com.taltato.user.R;

import androidx.databinding.InverseBindingListener;

public class FragmentSignupInputEmailBindingImpl extends FragmentSignupInputEmailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The FrameLayout in slot 1 contains the included view_action layout, whose
        // binding takes slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_action"},
            new int[] {5},
            new int[] {com.taltato.user.R.layout.view_action});
        // Only the three views with no expressions are found by id here (slots 6 to 8). The
        // button, the email field and the error view carry expressions and are cast from slots 4,
        // 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.taltato.user.R.id.sign_up_progress, 6);
        sViewsWithIds.put(com.taltato.user.R.id.tv_hint, 7);
        sViewsWithIds.put(com.taltato.user.R.id.tv_privacy_hint, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * sets the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignupInputEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSignupInputEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for the action binding, 1 for viewModel.email and 2 for
        // viewModel.emailUnAvailableMessage.
        super(bindingComponent, root, 3
            , (com.taltato.user.databinding.ViewActionBinding) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        setContainedBinding(this.action);
        this.btContinue.setTag(null);
        this.etEmail.setTag(null);
        this.inputErrorView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings installs the text listener and styles the button even
        // if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit tested alone at the text-watcher step, and it is also part
                // of the 0x1e, 0x1c and 0x1a masks, so a full invalidate rebinds every view and
                // reattaches the listener.
                mDirtyFlags = 0x10L;
        }
        action.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.user.core.signup.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.taltato.user.core.signup.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside both the 0x1c and the 0x1a masks, so replacing the model re-reads
            // both fields, but it is not 0x10, so the text watcher is left as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.taltato.user.databinding.ViewActionBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                // Slot 2 is registered on the message field in executeBindings, so a new message
                // arrives here and marks bit 0x4.
                return onChangeViewModelEmailUnAvailableMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(ViewActionBinding Action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailUnAvailableMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailUnAvailableMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 is part of the 0x1c mask but not of 0x1a, so a new message updates
                    // only the error views and leaves the button and the email text alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The local copy is cleared under the lock, so edits that arrive while this pass runs
            // set new bits for a later pass.
            mDirtyFlags = 0;
        }
        // These defaults stand when a group is skipped or when the model is null. A null model
        // yields a null email, which counts as empty, and a false error flag.
        int btContinueColorResourceColorSurface87BtContinueColorResourceColorNoselectTextcolor = 0;
        android.graphics.drawable.Drawable viewModelEmailIsEmptyBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_noselect_backgroundBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_background = null;
        com.taltato.user.core.signup.RegisterViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailUnAvailableMessageGetEmailUnAvailableMessage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailUnAvailableMessage = null;
        boolean inputErrorViewVisibleViewModelEmailUnAvailableMessageGetEmailUnAvailableMessageNull = false;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelEmailIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;

        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1c covers message (0x4), model (0x8) and full rebind (0x10). For example, typing
            // sets only 0x2, and 0x2 & 0x1c = 0, so the message is not re-read.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailUnAvailableMessage
                        viewModelEmailUnAvailableMessage = viewModel.getEmailUnAvailableMessage();
                    }
                    // Keeps slot 2 on the current model's message field; with no model, null is
                    // registered and slot 2 stays empty.
                    updateRegistration(2, viewModelEmailUnAvailableMessage);


                    if (viewModelEmailUnAvailableMessage != null) {
                        // read viewModel.emailUnAvailableMessage.get()
                        viewModelEmailUnAvailableMessageGetEmailUnAvailableMessage = viewModelEmailUnAvailableMessage.get();
                    }


                    // read (viewModel.emailUnAvailableMessage.get()) != null)
                    inputErrorViewVisibleViewModelEmailUnAvailableMessageGetEmailUnAvailableMessageNull = (viewModelEmailUnAvailableMessageGetEmailUnAvailableMessage) != (null);
            }
        }

        // 0x1a covers email (0x2), model (0x8) and full rebind (0x10). Typing gives 0x2 & 0x1a =
        // 0x2, so this block runs on every edit.
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }


                    // read TextUtils.isEmpty(viewModel.email.get())
                    viewModelEmailIsEmpty = android.text.TextUtils.isEmpty(viewModelEmailGet);
            // Records on the local mask which branch of the two choices below is taken: 0x40 and
            // 0x100 when the email is empty, 0x20 and 0x80 when it is not, as the flag mapping
            // names them.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelEmailIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.email.isEmpty() ? @color/color_noselect_textcolor : @color/color_surface_87
                btContinueColorResourceColorSurface87BtContinueColorResourceColorNoselectTextcolor = viewModelEmailIsEmpty ? getColorFromResource(btContinue, R.color.color_noselect_textcolor) : getColorFromResource(btContinue, R.color.color_surface_87);
                // read viewModel.email.isEmpty() ? @drawable/primary_button_noselect_background : @drawable/primary_button_background
                viewModelEmailIsEmptyBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_noselect_backgroundBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_background = viewModelEmailIsEmpty ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btContinue.getContext(), com.taltato.user.R.drawable.primary_button_noselect_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btContinue.getContext(), com.taltato.user.R.drawable.primary_button_background);
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btContinue.setBackground(viewModelEmailIsEmptyBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_noselect_backgroundBtContinueAndroidDrawableGetDrawablebtContinueGetContextViewModelEmailIsEmptyR_drawablePrimary_button_background);
            this.btContinue.setTextColor(btContinueColorResourceColorSurface87BtContinueColorResourceColorNoselectTextcolor);
            // TextViewBindingAdapter.setText does nothing when the text already matches. Because
            // of this, writing back the value the user just typed leaves the cursor alone and does
            // not set off the inverse listener again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
        // The listener is attached only when 0x10 is set, which happens on the first pass and
        // after invalidateAll; later passes keep the watcher that is already in place.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change slot is used: the inverse listener is passed, and the before
            // and on-change callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The border, the visibility of the error view and the error text all come from the
            // same message read, so they switch together.
            com.taltato.user.core.InputErrorBinding.showInputErrorBorder(this.etEmail, inputErrorViewVisibleViewModelEmailUnAvailableMessageGetEmailUnAvailableMessageNull);
            app.base.ui.binding.UserCenterBindingAdapters.showInputError(this.inputErrorView, inputErrorViewVisibleViewModelEmailUnAvailableMessageGetEmailUnAvailableMessageNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputErrorView, viewModelEmailUnAvailableMessageGetEmailUnAvailableMessage);
        }
        // Runs the included action binding's pending work on each pass, after this binding's own
        // views are set.
        executeBindingsOn(action);
    }
    // Listener Stub Implementations
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange(){
            // Inverse of viewModel.email.get()
            java.lang.String thisAndroidTextAttrChanged = null;
            // _e!=null
            boolean viewModelEmailJavaLangObjectNull = false;
            // _e
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel!=null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.taltato.user.core.signup.RegisterViewModel viewModel = mViewModel;



            // getTextString reads the current text of the EditText as a String, and this value is
            // written back into the model below.
            thisAndroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.email
                viewModelEmail = viewModel.getEmail();

                // viewModel.email != null
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Setting the field notifies its observers. Slot 1 then marks 0x2, so the next
                    // pass restyles the button, and its setText sees the same text and returns.
                    viewModelEmail.set(((java.lang.String) (thisAndroidTextAttrChanged)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.emailUnAvailableMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.email.isEmpty() ? @color/color_noselect_textcolor : @color/color_surface_87
        flag 6 (0x40L): viewModel.email.isEmpty() ? @color/color_noselect_textcolor : @color/color_surface_87
        flag 7 (0x80L): viewModel.email.isEmpty() ? @drawable/primary_button_noselect_background : @drawable/primary_button_background
        flag 8 (0x100L): viewModel.email.isEmpty() ? @drawable/primary_button_noselect_background : @drawable/primary_button_background
    flag mapping end*/
}
