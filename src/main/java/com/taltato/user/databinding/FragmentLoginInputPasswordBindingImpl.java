/*
 * Keeps the password-entry login screen's views in step with a PasswordViewModel. Changes to the
 * view model and to its four observables (password, error message, email and an int for the
 * show-password icon) each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * recomputes only the views tied to those bits. Text typed into etPassword flows back into the
 * model's password field through an inverse listener. The included action layout is invalidated,
 * rebound and given the lifecycle owner together with this binding.
 */
package com.taltato.user.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.base.ui.binding.UserCenterBindingAdapters;

import com.taltato.user.BR;
import com.taltato.user.R;
import com.taltato.user.core.InputErrorBinding;
import com.taltato.user.core.login.PasswordViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class FragmentLoginInputPasswordBindingImpl extends FragmentLoginInputPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Copies each edit in etPassword into the view model's password field. Nothing is stored while
     * the view model or that field is null.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            PasswordViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                ObservableField<String> passwordObj = viewModel.getPassword();
                boolean passwordObjJavaLangObjectNull = (passwordObj) != (null);
                if (passwordObjJavaLangObjectNull) {


                    // This set comes back as a 0x10 change, which rewrites etPassword. The adapter
                    // skips that write when the text already matches, so typing does not loop.
                    passwordObj.set(textString);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 error message, 0x2 action include, 0x4 email, 0x8 display image, 0x10
     * password, 0x20 view model variable, 0x40 full invalidation. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: 0 the root, 1 the frame holding the include, 2 to 7 the email hint,
        // password panel, edit text, icon, error text and continue button, 8 the include, and 9 to
        // 11 views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"view_action"}, new int[]{8}, new int[]{R.layout.view_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_progress, 9);
        sViewsWithIds.put(R.id.text_welcome_back, 10);
        sViewsWithIds.put(R.id.bt_forget_password, 11);
    }

    public FragmentLoginInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentLoginInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches local field ids 0 to 4 used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 5

                , (ViewActionBinding) bindings[8], (Button) bindings[7], (TextView) bindings[11], (AppCompatEditText) bindings[4], (TextView) bindings[6], (FrameLayout) bindings[3], (ImageView) bindings[5], (ProgressBar) bindings[9], (TextView) bindings[10], (TextView) bindings[2]);
        // Makes the include a child binding so that it is rebound with this one.
        this.setContainedBinding(this.action);
        // Clears the tags that mapBindings used to locate these views.
        this.btContinue.setTag(null);
        this.etPassword.setTag(null);
        this.inputErrorView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordPanel.setTag(null);
        this.showPasswordIcon.setTag(null);
        this.tvPasswordEmailHint.setTag(null);
        this.setRootTag(root);

        // Forces a first full pass that fills every view and attaches the text watcher.
        this.invalidateAll();
    }

    /**
     * True if this binding or the included action binding still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Bit 0x40 is contained in every mask in executeBindings and is the only bit that reattaches
     * the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        action.invalidateAll();
        requestRebind();
    }

    /**
     * Local ids here are 0 error message, 1 action, 2 email, 3 display image and 4 password. Any
     * other id returns false and no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordUnAvailableMessage((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAction((ViewActionBinding) object, fieldId);
            case 2:
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelPasswordDisplayImage((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all marks bit 0x1, so the next pass refreshes the error text, its visibility and
     * the panel border.
     */
    private boolean onChangeViewModelPasswordUnAvailableMessage(ObservableField<String> ViewModelPasswordUnAvailableMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is tested by no mask below; the include is refreshed instead by executeBindingsOn at
     * the end of each pass.
     */
    private boolean onChangeAction(ViewActionBinding action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes only the email hint text.
     */
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes only the show-password icon.
     */
    private boolean onChangeViewModelPasswordDisplayImage(ObservableInt ViewModelPasswordDisplayImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes the password text and the continue button's look.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Shares the owner with the included action binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted; other ids return false and leave state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted. The next pass then shows empty texts, hides the error, gives the
     * button its noselect look and passes 0 to setImageResource.
     */
    @Override
    public void setViewModel(PasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so changes during the view updates set new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordViewModel ViewModel = mViewModel;

        String passwordUnAvailableMessageGetValue = null;
        String emailGetValue = null;
        String passwordGetValue = null;
        int passworddisplayImageGetValue = 0;
        Drawable btContinueJavaLangObjectNull = null;
        int btContinueGetColor = 0;
        boolean passwordUnAvailableMessageGetValueJavaLangObjectNull = false;
        ObservableField<String> passwordUnAvailableMessageObj = null;
        ObservableField<String> emailObj = null;
        ObservableInt passwordDisplayImageObservableInt = null;
        ObservableField<String> passwordObj = null;

        // 0x7d is every bit except 0x2, so a change to the include alone reads nothing from the
        // view model.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 covers the error field, the view model and a full invalidation.
            if ((dirtyFlags & 0x61L) != 0) {
                if (ViewModel != null) {
                    passwordUnAvailableMessageObj = ViewModel.getPasswordUnAvailableMessage();
                }
                // Moves the listener for id 0 onto the current field; with null, the old
                // registration is dropped.
                updateRegistration(0, passwordUnAvailableMessageObj);


                if (passwordUnAvailableMessageObj != null) {
                    passwordUnAvailableMessageGetValue = passwordUnAvailableMessageObj.get();
                }
                // Only a null message counts as no error; an empty string still shows the error
                // view and border.
                passwordUnAvailableMessageGetValueJavaLangObjectNull = ((passwordUnAvailableMessageGetValue) != (null));
            }
            // 0x64 covers the email field, the view model and a full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {
                if (ViewModel != null) {
                    emailObj = ViewModel.getEmail();
                }
                updateRegistration(2, emailObj);


                if (emailObj != null) {
                    emailGetValue = emailObj.get();
                }
            }
            // 0x68 covers the display-image int, the view model and a full invalidation. The value
            // stays 0 when the view model or the ObservableInt is null.
            if ((dirtyFlags & 0x68L) != 0) {
                if (ViewModel != null) {
                    passwordDisplayImageObservableInt = ViewModel.getPasswordDisplayImage();
                }
                updateRegistration(3, passwordDisplayImageObservableInt);


                if (passwordDisplayImageObservableInt != null) {
                    passworddisplayImageGetValue = passwordDisplayImageObservableInt.get();
                }
            }
            // 0x70 covers the password, the view model and a full invalidation. Example: one typed
            // character sets only 0x10, so of the four blocks only this one runs.
            if ((dirtyFlags & 0x70L) != 0) {
                if (ViewModel != null) {
                    passwordObj = ViewModel.getPassword();
                }
                updateRegistration(4, passwordObj);


                if (passwordObj != null) {
                    passwordGetValue = passwordObj.get();
                }
                // Null and "" both count as empty, so the button keeps its noselect look until a
                // character is entered.
                boolean ViewModelPasswordIsEmpty = TextUtils.isEmpty(passwordGetValue);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (ViewModelPasswordIsEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }



                // An empty password picks the noselect colour and background; otherwise the button
                // gets color_surface_87 and the primary background.
                btContinueGetColor = ViewModelPasswordIsEmpty ? ViewDataBinding.getColorFromResource(btContinue, R.color.color_noselect_textcolor) : ViewDataBinding.getColorFromResource(btContinue, R.color.color_surface_87);
                btContinueJavaLangObjectNull = ViewModelPasswordIsEmpty ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btContinue.getContext(), R.drawable.primary_button_noselect_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btContinue.getContext(), R.drawable.primary_button_background);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {




            btContinue.setBackground(btContinueJavaLangObjectNull);
            this.btContinue.setTextColor(btContinueGetColor);
            // Writing the model value back into the edit text completes the two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, passwordGetValue);
        }
        // The watcher is attached only on a full invalidation, so one watcher serves every later
        // pass.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etPassword, null, null, null, etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {






            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputErrorView, passwordUnAvailableMessageGetValue);
            UserCenterBindingAdapters.showInputError(this.inputErrorView, passwordUnAvailableMessageGetValueJavaLangObjectNull);
            // Unlike the visibility and text above, the border goes on passwordPanel, the frame
            // around the edit text.
            InputErrorBinding.showInputErrorBorder(this.passwordPanel, passwordUnAvailableMessageGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x68L) != 0) {




            // Passes the model's int straight through as the icon resource.
            UserCenterBindingAdapters.setImageResource(this.showPasswordIcon, passworddisplayImageGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {




            // Shows the model's email as the hint above the password field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasswordEmailHint, emailGetValue);
        }
        // The include's bindings run last on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.action);
    }

}
