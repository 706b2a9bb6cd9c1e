/*
 * Binds the password step of sign-up to a CreatePasswordViewModel: the password text, an error
 * message with its border, and the show-password icon, plus an included action binding. Changes
 * from the three observables the view model exposes arrive through onFieldChange, which sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * pushes only the affected values to the views. The included action binding keeps its own flags
 * and is invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.base.ui.binding.UserCenterBindingAdapters;

import com.taltato.user.BR;
import com.taltato.user.R;
import com.taltato.user.core.InputErrorBinding;
import com.taltato.user.core.signup.CreatePasswordViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class FragmentSignupInputPasswordBindingImpl extends FragmentSignupInputPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    /**
     * Bits of pending work: 0x1 error message, 0x2 included action, 0x4 display image, 0x8
     * password, 0x10 view model replaced, 0x20 full invalidate. It starts with every bit set until
     * the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots; slot 1, the FrameLayout, holds the view_action include, which
        // mapBindings places in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"view_action"},
                new int[]{6},
                new int[]{R.layout.view_action});
        // Views found by id go to slots 7 through 10, matching the casts passed to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_progress, 7);
        sViewsWithIds.put(R.id.tv_password_hint, 8);
        sViewsWithIds.put(R.id.tv_password_email_hint, 9);
        sViewsWithIds.put(R.id.bt_continue, 10);
    }

    public FragmentSignupInputPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSignupInputPasswordBindingImpl(DataBindingComponent bindingComponent,
                                                   @NonNull View root, Object[] bindings) {
        // Four observable slots are reserved, matching localFieldId 0 to 3 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4,
                (ViewActionBinding) bindings[6],
                (Button) bindings[10],
                (AppCompatEditText) bindings[3],
                (TextView) bindings[5],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (ProgressBar) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[8]);
        // Registers the included binding as a child so it is rebound together with this one.
        setContainedBinding(this.action);
        // Clears the binding tags these views carried in the layout, which were only needed while
        // mapBindings located them.
        this.etPassword.setTag(null);
        this.inputErrorView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordPanel.setTag(null);
        this.showPasswordIcon.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every view is filled from the view model before any
        // observable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the next pass rewrites all views;
            // the included binding is invalidated as well.
            mDirtyFlags = 0x20L;
        }
        action.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or the included action binding still has work.
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CreatePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable CreatePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 lies in all three read masks, so a new view model, or null, makes the next pass
            // re-read and re-register every observable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls: 0 error message, 2 display image, 3
        // password, while 1 is the included action binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordUnAvailableMessage((ObservableField) object, fieldId);
            case 1:
                return onChangeAction((ViewActionBinding) object, fieldId);
            case 2:
                return onChangeViewModelPasswordDisplayImage((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelPassword((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPasswordUnAvailableMessage(ObservableField<String> ViewModelPasswordUnAvailableMessage, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAction(ViewActionBinding Action, int fieldId) {
        // Sets 0x2, which none of the masks in executeBindings tests; the included binding is run
        // by executeBindingsOn at the end of every pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordDisplayImage(ObservableInt ViewModelPasswordDisplayImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change raised while the views are being updated
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordUnAvailableMessageGet = null;
        CreatePasswordViewModel viewModel = mViewModel;
        boolean viewModelPasswordUnAvailableMessageNotNull = false;
        int viewModelPasswordDisplayImageGet = 0;
        java.lang.String viewModelPasswordGet = null;

        // 0x3d covers every bit except the action's 0x2, so a change in the included binding alone
        // reads nothing from the view model.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Runs for 0x1, 0x10 or 0x20. Example: only the password changes, giving dirtyFlags
            // 0x8; 0x8 & 0x31 is 0 and 0x8 & 0x34 is 0, so only the 0x38 block runs.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField viewModelPasswordUnAvailableMessage = null;
                if (viewModel != null) {
                    // read viewModel.passwordUnAvailableMessage
                    viewModelPasswordUnAvailableMessage = viewModel.getPasswordUnAvailableMessage();
                }
                // Moves the listener in slot 0 onto the current observable, or drops it when the
                // view model or field is null, so later changes keep reaching onFieldChange.
                updateRegistration(0, viewModelPasswordUnAvailableMessage);

                if (viewModelPasswordUnAvailableMessage != null) {
                    // read the current value of viewModel.passwordUnAvailableMessage
                    viewModelPasswordUnAvailableMessageGet = (String) viewModelPasswordUnAvailableMessage.get();
                }

                // the error is shown whenever a message is present
                viewModelPasswordUnAvailableMessageNotNull = (viewModelPasswordUnAvailableMessageGet) != (null);
            }
            // With no view model the image stays 0 and the password null, and those defaults are
            // still written to the views below.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt viewModelPasswordDisplayImage = null;
                if (viewModel != null) {
                    // read viewModel.passwordDisplayImage
                    viewModelPasswordDisplayImage = viewModel.getPasswordDisplayImage();
                }
                updateRegistration(2, viewModelPasswordDisplayImage);
                if (viewModelPasswordDisplayImage != null) {
                    viewModelPasswordDisplayImageGet = viewModelPasswordDisplayImage.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = (String) viewModelPassword.get();
                }
            }
        }
        // View writes come after all reads, each under the same mask as its read, so a view is
        // touched only when its own source or the whole model changed.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputErrorView, viewModelPasswordUnAvailableMessageGet);
            // Any non-null message both shows the error view and marks the password panel's
            // border; null hides both.
            UserCenterBindingAdapters.showInputError(this.inputErrorView, viewModelPasswordUnAvailableMessageNotNull);
            InputErrorBinding.showInputErrorBorder(this.passwordPanel, viewModelPasswordUnAvailableMessageNotNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            UserCenterBindingAdapters.setImageResource(this.showPasswordIcon, viewModelPasswordDisplayImageGet);
        }
        // The included action binding runs its own pending work on every pass, regardless of the
        // bits above.
        ViewDataBinding.executeBindingsOn(action);
    }
}
