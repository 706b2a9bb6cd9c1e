/*
 * Abstract binding for the activity_profile layout. It exposes the user's avatar, fallback
 * initial, nickname, email, edit-profile and logout views, plus the included view_action binding.
 * It keeps the ProfileViewModel in mProfileModel, which the subclass's setProfileModel stores
 * before scheduling a rebind. The static inflate and bind methods all reach ViewDataBinding with
 * R.layout.activity_profile.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltato.smart.base.widget.CircleImageView;
import com.taltato.smart.base.widget.OptionView;
import com.taltato.user.R;
import com.taltato.user.core.ProfileViewModel;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  public final ViewActionBinding action;

  /**
   * The subclass fills this text view with the nickname's upper-cased first letter and shows it
   * only when the avatar string is at most one character long.
   */
  public final TextView defaultHead;

  public final CircleImageView userAvatar;

  public final OptionView userEditProfile;

  public final OptionView userEmail;

  public final RelativeLayout userIconCard;

  public final Button userLogout;

  public final OptionView userNickName;

  /**
   * Null until setProfileModel is called; getProfileModel returns it as is.
   */
  public ProfileViewModel mProfileModel;

  /**
   * Views arrive in slot order from the subclass, which passes 2 as the local field count: one for
   * the action binding and one for profileModel.user.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewActionBinding action, TextView defaultHead, CircleImageView userAvatar,
      OptionView userEditProfile, OptionView userEmail, RelativeLayout userIconCard,
      Button userLogout, OptionView userNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.defaultHead = defaultHead;
    this.userAvatar = userAvatar;
    this.userEditProfile = userEditProfile;
    this.userEmail = userEmail;
    this.userIconCard = userIconCard;
    this.userLogout = userLogout;
    this.userNickName = userNickName;
  }

  public abstract void setProfileModel(ProfileViewModel profileModel);

  public ProfileViewModel getProfileModel() {
    return mProfileModel;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * Uses the Object overload with a null component, so the view has no parent and is not attached.
   */
  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Binds to an existing view from this layout rather than inflating one.
   */
  public static ActivityProfileBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityProfileBinding bind(View view, Object component) {
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
