/*
 * Holds typed references to the views of the activity_radio_setting layout, plus the two variables
 * a layout binding can read: a RadioSettingViewModel and a RadioSettingActivity used as the event
 * handler. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with that layout id. The non-deprecated overloads supply DataBindingUtil's default
 * component. Storing the variables and reacting to them is left to the concrete subclass, which
 * implements the two abstract setters. The getters only return whatever those setters last stored.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.elekid.control.RadioSettingActivity;
import com.taltato.elekid.control.RadioSettingViewModel;

public abstract class ActivityRadioSettingBinding extends ViewDataBinding {

  @NonNull public final androidx.appcompat.widget.AppCompatImageView ivArrowRight;
  @NonNull public final androidx.appcompat.widget.SwitchCompat newsReporterSwitch;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView nothingNewsIcon;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView recommendedTitle;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView settingsDesc;
  @NonNull public final androidx.appcompat.widget.AppCompatImageView spotifyIcon;
  @NonNull public final androidx.appcompat.widget.SwitchCompat spotifySwitch;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView thirdPartyTitle;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tip1;
  @NonNull public final androidx.appcompat.widget.AppCompatTextView tip2;
  /**
   * This field is written by the subclass setter. The switch states shown on screen come from this
   * object's observable fields.
   */
  @Bindable
  protected RadioSettingViewModel mViewModel;

  /**
   * The concrete binding reads this field when a click or a toggle happens, not when binding, so
   * it can be set at any time before user input.
   */
  @Bindable
  protected RadioSettingActivity mEventHandler;

  protected ActivityRadioSettingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivArrowRight,
      androidx.appcompat.widget.SwitchCompat newsReporterSwitch,
      androidx.appcompat.widget.AppCompatImageView nothingNewsIcon,
      androidx.appcompat.widget.AppCompatTextView recommendedTitle,
      androidx.appcompat.widget.AppCompatTextView settingsDesc,
      androidx.appcompat.widget.AppCompatImageView spotifyIcon,
      androidx.appcompat.widget.SwitchCompat spotifySwitch,
      androidx.appcompat.widget.AppCompatTextView thirdPartyTitle,
      androidx.appcompat.widget.AppCompatTextView tip1,
      androidx.appcompat.widget.AppCompatTextView tip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.newsReporterSwitch = newsReporterSwitch;
    this.nothingNewsIcon = nothingNewsIcon;
    this.recommendedTitle = recommendedTitle;
    this.settingsDesc = settingsDesc;
    this.spotifyIcon = spotifyIcon;
    this.spotifySwitch = spotifySwitch;
    this.thirdPartyTitle = thirdPartyTitle;
    this.tip1 = tip1;
    this.tip2 = tip2;
  }

  /**
   * The implementation must store the value in mViewModel and announce BR.viewModel, so that
   * getViewModel and property observers stay in step.
   */
  public abstract void setViewModel(@Nullable RadioSettingViewModel viewModel);

  @Nullable
  public RadioSettingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable RadioSettingActivity eventHandler);

  @Nullable
  public RadioSettingActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Delegates with the default component. With attachToRoot true, the inflated view is added to
   * root; with false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityRadioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRadioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRadioSettingBinding>inflateInternal(inflater, R.layout.activity_radio_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRadioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and falls through to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRadioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and gets no
    // parent layout parameters. The caller must add it or set it as the content view.
    return ViewDataBinding.<ActivityRadioSettingBinding>inflateInternal(inflater, R.layout.activity_radio_setting, null, false, component);
  }

  @NonNull
  public static ActivityRadioSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRadioSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_radio_setting layout,
    // because the layout id passed in selects which binding class is built.
    return (ActivityRadioSettingBinding)bind(component, view, R.layout.activity_radio_setting);
  }
}
