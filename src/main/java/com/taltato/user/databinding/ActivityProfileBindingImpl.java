/*
 * Maps a ProfileViewModel's observable user onto the profile screen. setProfileModel,
 * invalidateAll and changes to the user field set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots the bits and walks from model to user to nickname, avatar and
 * email, with a null check at each step. It pushes the results into the email and nickname
 * options, the avatar image and the default-head text. The included view_action binding is
 * invalidated, checked, given the lifecycle owner and executed alongside this one.
 */
package com.taltato.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ui.binding.ImageViewWrapper;

import com.taltato.user.BR;
import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots; the view_action include inside the root is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_action"},
            new int[] {5},
            new int[] {com.taltato.user.R.layout.view_action});
        // Slots 6 to 8 are located by id. Slots 1 to 4 (avatar, default head, nickname, email)
        // carry binding tags instead, which is why the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon_card, 6);
        sViewsWithIds.put(R.id.user_edit_profile, 7);
        sViewsWithIds.put(R.id.user_logout, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 for the included action binding, slot 1 for
        // profileModel.user.
        super(bindingComponent, root, 2
            , (com.taltato.user.databinding.ViewActionBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.taltato.smart.base.widget.CircleImageView) bindings[1]
            , (com.taltato.smart.base.widget.OptionView) bindings[7]
            , (com.taltato.smart.base.widget.OptionView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[8]
            , (com.taltato.smart.base.widget.OptionView) bindings[3]
            );
        this.defaultHead.setTag(null);
        setContainedBinding(this.action);
        // initialize root
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userAvatar.setTag(null);
        this.userEmail.setTag(null);
        this.userNickName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every bound view, passing
        // null values if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 lies in the 0xe mask, so a full invalidation follows the same path as a
                // model change.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included binding also counts.
        if (action.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAction((com.taltato.user.databinding.ViewActionBinding) object, fieldId);
            case 1 :
                // Case 1 is the user field registered by updateRegistration(1, ...) in
                // executeBindings.
                return onChangeProfileModelUser((androidx.databinding.ObservableField<com.taltato.user.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(com.taltato.user.databinding.ViewActionBinding Action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileModelUser(androidx.databinding.ObservableField<com.taltato.user.User> ProfileModelUser, int fieldId) {
        // Fires only for BR._all, which ObservableField reports when its value is set. Other
        // property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.profileModel is accepted; any other id returns false.
        if (BR.profileModel == variableId) {
            setProfileModel((com.taltato.user.core.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileModel(com.taltato.user.core.ProfileViewModel ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized(this) {
            // Bit 2 makes the next pass reread the user field from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profileModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so changes arriving
            // mid-pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileModelUserNickname = null;
        java.lang.String profileModelUserAvatar = null;
        androidx.databinding.ObservableField<com.taltato.user.User> profileModelUser = null;
        int profileModelUserAvatarLength = 0;
        java.lang.String profileModelUserNicknameSubstring = null;
        java.lang.String profileModelUserNicknameInitial = null;
        boolean showDefaultHead = false;
        com.taltato.user.core.ProfileViewModel profileModel = mProfileModel;
        com.taltato.user.User profileModelUserGet = null;
        java.lang.String profileModelUserEmail = null;

        // Skipped when only bit 0 (the action binding) is dirty. For example, 0x1 & 0xe is 0, so
        // these views are left as they were.
        if ((dirtyFlags & 0xeL) != 0) {



                if (profileModel != null) {
                    // read profileModel.user
                    profileModelUser = profileModel.getUser();
                }
                // Re-points the slot 1 listener at the current user field, or removes it when the
                // model or field is null.
                updateRegistration(1, profileModelUser);


                if (profileModelUser != null) {
                    // read the value held by profileModel.user
                    profileModelUserGet = (com.taltato.user.User) profileModelUser.get();
                }


                // A null user leaves the nickname, avatar and email null, and they are passed on
                // as null to the view setters below.
                if (profileModelUserGet != null) {
                    // read profileModel.user.nickname
                    profileModelUserNickname = profileModelUserGet.getNickname();
                    // read profileModel.user.avatar
                    profileModelUserAvatar = profileModelUserGet.getAvatar();
                    // read profileModel.user.email
                    profileModelUserEmail = profileModelUserGet.getEmail();
                }


                // A null avatar keeps the length at 0, which makes showDefaultHead true.
                if (profileModelUserAvatar != null) {
                    // read profileModel.user.avatar.length()
                    profileModelUserAvatarLength = profileModelUserAvatar.length();
                }


                // Example: the nickname alex gives the substring a and the initial A. An empty or
                // null nickname leaves the initial null.
                if (profileModelUserNickname != null && !profileModelUserNickname.isEmpty()) {
                    // read profileModel.user.nickname.substring(0, 1)
                    profileModelUserNicknameSubstring = profileModelUserNickname.substring(0, 1);
                }
                if (profileModelUserNicknameSubstring != null) {
                    profileModelUserNicknameInitial = profileModelUserNicknameSubstring.toUpperCase();
                }


                // the default head is shown while the avatar is not longer than one character
                showDefaultHead = !(profileModelUserAvatarLength > 1);
        }
        // Uses the same mask as the block above, so every view is written whenever the values were
        // recomputed. This includes null results after the model or user goes away.
        if ((dirtyFlags & 0xeL) != 0) {
            com.taltato.smart.base.widget.OptionView.setValueOrEmpty(this.userEmail, profileModelUserEmail);
            com.taltato.smart.base.widget.OptionView.setValueOrEmpty(this.userNickName, profileModelUserNickname);
            ImageViewWrapper.loadENonEmpty(this.userAvatar, profileModelUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.defaultHead, profileModelUserNicknameInitial);
            ImageViewWrapper.setVisible(this.defaultHead, showDefaultHead);
        }
        // The included binding runs even when this layout had nothing to update.
        executeBindingsOn(action);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): profileModel.user
        flag 2 (0x4L): profileModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
