/*
 * Keeps the email-entry login screen's views in step with a UserNameViewModel through two-way data
 * binding. Setting the view model, a change to its observable email or error-message fields, or a
 * full invalidation each sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes those bits and redoes only the view updates they cover. Text typed into etEmail flows back
 * into the view model's email field through an inverse listener, which marks the email bit and
 * leads to another rebind. The included action layout is invalidated, rebound and given the
 * lifecycle owner together with this binding.
 */
package com.taltato.user.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.base.ui.binding.UserCenterBindingAdapters;

import com.taltato.user.BR;
import com.taltato.user.R;
import com.taltato.user.core.InputErrorBinding;
import com.taltato.user.core.login.UserNameViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

public class FragmentLoginInputEmailBindingImpl extends FragmentLoginInputEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Pushes each text change in etEmail into the view model's email field. It does nothing while
     * the view model or that field is null, so typed text is then not stored anywhere.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            UserNameViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                ObservableField<String> emailObj = viewModel.getEmail();
                boolean emailObjJavaLangObjectNull = (emailObj) != (null);
                if (emailObjJavaLangObjectNull) {



                    // Setting the field calls back into onFieldChange with BR._all, which marks
                    // bit 0x2 and rebinds. The adapter's setText then finds the same text and
                    // leaves the view untouched, so the round trip stops there.
                    emailObj.set(textString);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 action include, 0x2 email field, 0x4 error-message field, 0x8 view model
     * variable, 0x10 full invalidation. The initial all-ones value is replaced by 0x10 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots: 0 the root, 1 the frame holding the include, 2 to 4 the email
        // field, error text and login button, 5 the included action layout, and 6 to 10 views
        // found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"view_action"}, new int[]{5}, new int[]{R.layout.view_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_progress, 6);
        sViewsWithIds.put(R.id.parent_sign_up_hint, 7);
        sViewsWithIds.put(R.id.bt_sign_up, 8);
        sViewsWithIds.put(R.id.tv_or, 9);
        sViewsWithIds.put(R.id.ll_google, 10);
    }

    /**
     * Maps the inflated hierarchy into the 11-slot array using sIncludes and sViewsWithIds, then
     * hands that array to the private constructor.
     */
    public FragmentLoginInputEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentLoginInputEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch, matching local field ids 0 to
        // 2 used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3


                , (ViewActionBinding) bindings[5], (Button) bindings[4], (TextView) bindings[8], (AppCompatEditText) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[7], (ProgressBar) bindings[6], (TextView) bindings[9]);
        // Registers the include as a child binding so that it is rebound along with this one.
        this.setContainedBinding(this.action);
        // Clears the tags that mapBindings read to locate these views.
        this.btLogin.setTag(null);
        this.etEmail.setTag(null);
        this.inputErrorView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);

        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watcher.
        this.invalidateAll();
    }

    /**
     * Reports pending work when any dirty bit is set here or when the included action binding has
     * pending work of its own.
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
     * Sets only bit 0x10. Every mask in executeBindings contains that bit, so this one value
     * forces the full pass, including the text-watcher step that no other bit reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        action.invalidateAll();
        requestRebind();
    }

    /**
     * Routes change callbacks by the local id given to updateRegistration (0 action, 1 email, 2
     * error message). An unknown id returns false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAction((ViewActionBinding) object, fieldId);
            case 1:
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelEmailUnAvailableMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification sets bit 0x1; any other property id returns false and causes no
     * rebind. The include itself is refreshed by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeAction(ViewActionBinding action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeAction, but it sets bit 0x2, so the next pass refreshes the email text
     * and the login button.
     */
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, so the next pass refreshes only the error text, its visibility and the border.
     */
    private boolean onChangeViewModelEmailUnAvailableMessage(ObservableField<String> ViewModelEmailUnAvailableMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the included action binding, so both bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        action.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserNameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null view model is allowed: the next pass then treats the email as empty, giving the
     * noselect button look, and hides the error. Bit 0x8 falls in both the 0x1a and the 0x1c
     * masks, so both parts are recomputed.
     */
    @Override
    public void setViewModel(UserNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits under the lock. Changes that arrive while the views are
        // being updated therefore set fresh bits for a later pass and are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserNameViewModel ViewModel = mViewModel;

        String emailGetValue = null;
        String emailUnAvailableMessageJavaLangObjectNull = null;
        ObservableField<String> emailUnAvailableMessageObj = null;
        Drawable btLoginJavaLangObjectNull = null;
        ObservableField<String> emailObj = null;
        boolean ViewModelEmailIsEmpty = false;
        int btLoginGetColor = 0;
        boolean emailUnAvailableMessageGetValueJavaLangObjectNull = false;

        // 0x1e is the union of the two masks below. A pass triggered only by bit 0x1 skips every
        // view-model read.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a covers the email field, the view model and a full invalidation. Example: a
            // typed character sets only 0x2, which passes this test but fails the 0x1c test, so
            // only the button and the email text are recomputed.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (ViewModel != null) {



                    emailObj = ViewModel.getEmail();
                }
                // Moves the listener for id 1 onto the current email field. When the field is null
                // the previous listener is dropped, so a replaced view model no longer drives
                // these views.
                updateRegistration(1, emailObj);


                if (emailObj != null) {
                    emailGetValue = emailObj.get();
                }
                // Null and "" both count as empty, so the button keeps its noselect look until at
                // least one character is present.
                ViewModelEmailIsEmpty = TextUtils.isEmpty(emailGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModelEmailIsEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }



                // An empty email picks the noselect background and text colour. Otherwise the
                // button gets the primary background and color_surface_60.
                btLoginJavaLangObjectNull = ViewModelEmailIsEmpty ? androidx.appcompat.content.res.AppCompatResources.getDrawable(btLogin.getContext(), R.drawable.primary_button_noselect_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(btLogin.getContext(), R.drawable.primary_button_background);
                btLoginGetColor = ViewModelEmailIsEmpty ? ViewDataBinding.getColorFromResource(btLogin, R.color.color_noselect_textcolor) : ViewDataBinding.getColorFromResource(btLogin, R.color.color_surface_60);
            }
            // 0x1c covers the error-message field, the view model and a full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ViewModel != null) {
                    emailUnAvailableMessageObj = ViewModel.getEmailUnAvailableMessage();
                }
                updateRegistration(2, emailUnAvailableMessageObj);


                if (emailUnAvailableMessageObj != null) {
                    emailUnAvailableMessageJavaLangObjectNull = emailUnAvailableMessageObj.get();
                }
                // Only null counts as no error. An empty string still shows the border and an
                // empty error view.
                emailUnAvailableMessageGetValueJavaLangObjectNull = ((emailUnAvailableMessageJavaLangObjectNull) != (null));
            }
        }
        // Applies the values from the 0x1a branch. With no view model these are the noselect look
        // and null text.
        if ((dirtyFlags & 0x1aL) != 0) {
            btLogin.setBackground(btLoginJavaLangObjectNull);
            this.btLogin.setTextColor(btLoginGetColor);
            // Writing the model value back into etEmail is what makes the binding two-way. The
            // adapter skips the write when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, emailGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {




            // The border on the edit text, the visibility of inputErrorView and its text all
            // follow the same null check.
            InputErrorBinding.showInputErrorBorder(this.etEmail, emailUnAvailableMessageGetValueJavaLangObjectNull);
            UserCenterBindingAdapters.showInputError(this.inputErrorView, emailUnAvailableMessageGetValueJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputErrorView, emailUnAvailableMessageJavaLangObjectNull);
        }
        // Only a full invalidation attaches the watcher, so it is installed once per invalidateAll
        // rather than on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(etEmail, null, null, null, etEmailandroidTextAttrChanged);
        }
        // Runs the include's pending bindings last, on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.action);
    }

}
