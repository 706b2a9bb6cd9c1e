/*
 * Shows a WelcomeModel's user on the welcome page: the nickname, the email and the nickname's
 * uppercased first letter, which goes into an unnamed TextView at slot 1. Three dirty bits drive
 * rebinding: setModel sets 0x2, a change reported by the observed user field sets 0x1, and
 * invalidateAll sets 0x4. executeBindings takes a snapshot of the bits under the lock, clears
 * them, re-registers observation of the current user field as local field 0, and then writes all
 * three texts. With a null model, a null user field or a null user, all three texts are set to
 * null.
 */
package com.taltato.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.BR;
import com.taltato.user.R;
import com.taltato.user.core.signup.WelcomeModel;

import androidx.databinding.DataBindingComponent;

public class WelcomePageBindingImpl extends WelcomePageBinding {

    // Views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the unnamed TextView at slot 1 that shows the initial letter.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    // Include layout for view
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // All the id views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    
    
    // ** Static Ids **

    static {
        //Ids
        sViewsWithIds.put(R.id.welcome_title,4);
        // Slots 4 to 8 are found by id. Slots 1 to 3 are not listed here, yet the constructor
        // still reads them as the three text views bound to the model.
        sViewsWithIds.put(R.id.welcome_summary,5);
        sViewsWithIds.put(R.id.user_icon_card,6);
        sViewsWithIds.put(R.id.welcome_start,7);
        sViewsWithIds.put(R.id.welcome_edit_profile_hint,8);
    }

    // Dirty flags for bindings
    private long mDirtyFlags = -1;

    public WelcomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Marks model.user dirty when the observed user changes
    private boolean onChangeModelUser(androidx.databinding.ObservableField<com.taltato.user.User> ModelUser, int fieldId) {
        // Only a whole-object notification (BR._all) marks flag 0x1 and returns true; any other
        // field id leaves the flags unchanged and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared together under the lock, so a change that arrives while
        // the texts are being set raises fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }//End sync

        //Object References
        java.lang.String ModelUserNickname = null;
        java.lang.String ModelUserEmail = null;
        java.lang.String StringUtilsSubstring0Upper = null;
        java.lang.String ModelUserNicknameSubStringZero = null;
        //localVariables End

        // dirty flag conditionals
        final boolean dirtyFlags0421 = (dirtyFlags & 0x7L) != 0;

        com.taltato.user.core.signup.WelcomeModel ModelRef = mModel;
        androidx.databinding.ObservableField<com.taltato.user.User> ModelUserRef = null;
        com.taltato.user.User ModelUserValue = null;

        if (dirtyFlags0421) {
            // dereference observables
            ModelUserRef = (ModelRef != null)?ModelRef.getUser():null;
            // Local field 0 is tied to whichever ObservableField the model returns now, so a
            // replaced or null field stops the old one from triggering rebinds.
            updateRegistration(0, ModelUserRef);
            //Observable References
                ModelUserValue = (ModelUserRef != null)?(com.taltato.user.User) ModelUserRef.get():null;
            //ObservableEnd

            //Getters
                    ModelUserNickname = (ModelUserValue != null)?ModelUserValue.getNickname():null;
                    ModelUserEmail = (ModelUserValue != null)?ModelUserValue.getEmail():null;
            //Expressions
                    ModelUserNicknameSubStringZero = (ModelUserNickname != null && !ModelUserNickname.isEmpty())?ModelUserNickname.substring(0, 1):null;
                    StringUtilsSubstring0Upper = (ModelUserNicknameSubStringZero != null)?ModelUserNicknameSubStringZero.toUpperCase():null;
            //End Expressions
        }

        if (dirtyFlags0421) {
            // text setters through the binding adapter
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, StringUtilsSubstring0Upper);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeEmail, ModelUserEmail);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeNickName, ModelUserNickname);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts at -1, so a new binding is pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }//End sync
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 4 is the invalidate-all bit, which falls inside the 0x7 mask tested in
            // executeBindings.
            mDirtyFlags = 4;
        }//End sync
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user field registered in executeBindings, exists, matching the
        // count of 1 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUser((androidx.databinding.ObservableField<com.taltato.user.User>) object, fieldId);
        }
        return false;
    }

    private WelcomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field. Note that email comes from slot 3 and nickname
        // from slot 2.
        super(bindingComponent, root, 1
            ,(androidx.cardview.widget.CardView) bindings[6]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.Button) bindings[7]
            ,(android.widget.TextView) bindings[5]
            ,(android.widget.TextView) bindings[4]
        );


        // ** Bindings **

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
    // The tags of the two expression-bound views that the parent holds are cleared here, alongside
    // those of the two private views above.
    this.welcomeEmail.setTag(null);
    this.welcomeNickName.setTag(null);
        // root tag
        setRootTag(root);

        // Queues the first pass; until setModel is called that pass writes null to all three
        // texts.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false without changing state.
        if (BR.model == variableId) {
            setModel((WelcomeModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable WelcomeModel Model) {
        // The field is assigned before the flag is raised, so the pass triggered by this call
        // reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's own model property, and then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): model.user
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
