/*
 * Shows a ForgotPasswordModel in the forgot-password views. Its e-mail text goes into the edit
 * text, and its optional unavailability message fills the error text and sets the has-error flag
 * for the panel border and the error view. setViewModel and the observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and updates just the view groups whose bits are set, re-registering listeners on the
 * model's current fields. Invalidation, pending checks, lifecycle and binding are also forwarded
 * to the included action binding.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ui.binding.UserCenterBindingAdapters;

import com.taltato.user.BR;
import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The tree has ten slots. Slot 1, the FrameLayout, holds the view_action include, and the
        // binding of that include lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"view_action"}, new int[] {5}, new int[] {R.layout.view_action});
        sViewsWithIds = new SparseIntArray();
        // Id'd views without expressions fill slots 6 to 9. Slots 2 to 4 are the tagged views that
        // carry bindings.
        sViewsWithIds.put(R.id.request_progress, 6);
        sViewsWithIds.put(R.id.tv_recovery_hint, 7);
        sViewsWithIds.put(R.id.tv_recovery_email_hint, 8);
        sViewsWithIds.put(R.id.bt_continue, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observables are declared, matching the indexes in onFieldChange: 0 for the
        // include, 1 for the e-mail field and 2 for the message field.
        super(bindingComponent, root, 3
            , (com.taltato.user.databinding.ViewActionBinding) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Makes this binding the include's container, so a rebind the include asks for runs
        // through this binding.
        setContainedBinding(this.action);
        // The three bound views drop the tags mapBindings used to find them.
        this.emailPanel.setTag(null);
        this.etEmail.setTag(null);
        this.inputErrorView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means everything is stale. It lies inside both masks tested in
                // executeBindings, so both view groups refresh.
                mDirtyFlags = 0x10L;
        }
        // The include is reset too, or its views would keep old values after a full invalidation.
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
        // Pending work inside the include also counts as pending here.
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.taltato.user.core.login.ForgotPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.taltato.user.core.login.ForgotPasswordModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so a new model, or null, re-reads both fields and moves
            // both listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local index given to updateRegistration. An unknown index reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.taltato.user.databinding.ViewActionBinding) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailUnAvailableMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(ViewActionBinding Action, int fieldId) {
        // Only a whole-object notification (BR._all), which is what an ObservableField sends on
        // set, dirties the binding. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside mask 0x1e, so a change in the include triggers no model
                    // reads and reaches only executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailUnAvailableMessage(androidx.databinding.ObservableField<String> ViewModelEmailUnAvailableMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while views update
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailUnAvailableMessageGet = null;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailUnAvailableMessage = null;
        com.taltato.user.core.login.ForgotPasswordModel viewModel = mViewModel;
        boolean hasErrorMessage = false;

        // 0x1e covers e-mail 0x2, message 0x4, model 0x8 and reset 0x10.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a means e-mail, model or reset. For example, if only the e-mail field fired, the
            // flags are 0x2: 0x2 & 0x1a is nonzero but 0x2 & 0x1c is zero, so the edit text
            // updates and the error views stay unchanged.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // This runs even when the model is null, so clearing the model drops the
                    // listener on the previous model's field.
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailUnAvailableMessage
                        viewModelEmailUnAvailableMessage = viewModel.getEmailUnAvailableMessage();
                    }
                    updateRegistration(2, viewModelEmailUnAvailableMessage);


                    // Any non-null message, even an empty one, makes hasErrorMessage true. A null
                    // message or a null model leaves it false.
                    if (viewModelEmailUnAvailableMessage != null) {
                        // read viewModel.emailUnAvailableMessage.get()
                        viewModelEmailUnAvailableMessageGet = viewModelEmailUnAvailableMessage.get();
                    }


                    // read viewModel.emailUnAvailableMessage.get() != null
                    hasErrorMessage = viewModelEmailUnAvailableMessageGet != null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The border, the error text and the error visibility always change together from the
            // same read. With no model they get false and null text.
            com.taltato.user.core.InputErrorBinding.showInputErrorBorder(this.emailPanel, hasErrorMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputErrorView, viewModelEmailUnAvailableMessageGet);
            UserCenterBindingAdapters.showInputError(this.inputErrorView, hasErrorMessage);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null model or a null field passes null text to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
        // The include binds last, after this binding's own views, and it runs only if it has
        // pending work of its own.
        executeBindingsOn(action);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.emailUnAvailableMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
