/*
 * Declares the abstract binding for the ear_twos_personalised_sound_dialog layout. It holds final
 * references to thirteen of that layout's views and two bindable slots, one for a
 * PersonalisedSoundDialog event handler and one for a PersonalisedSoundViewModel, and it offers
 * static factories that inflate or bind the layout. The setters are abstract and left to a
 * subclass, while the getters return whatever was last stored in the protected fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.taltato.base.wiget.RoundLinearLayout;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel;
import com.taltato.ear.twos.equalizer.PersonalisedSoundDialog;

public abstract class EarTwosPersonalisedSoundDialogBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the arguments it receives, so the
   * fields never change after the binding is built.
   */
  @NonNull
  public final TextView labelLarge;

  @NonNull
  public final SwitchCompat personalisedSwitch;

  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final RoundRelativeLayout rlProgressBg;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TabLayout tabPersonal;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRicher;

  @NonNull
  public final TextView tvSofter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundTextView yourProfile;

  @Bindable
  protected PersonalisedSoundDialog mEventHandler;

  @Bindable
  protected PersonalisedSoundViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base class and sets how many observable fields a
   * concrete binding can track. The view arguments are stored in the order given.
   */
  protected EarTwosPersonalisedSoundDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelLarge, SwitchCompat personalisedSwitch,
      RoundLinearLayout rlContent, RoundRelativeLayout rlProgressBg, AppCompatSeekBar seekBar,
      TabLayout tabPersonal, TextView tvMax, TextView tvMin, TextView tvRecommend,
      TextView tvRicher, TextView tvSofter, TextView tvTitle, RoundTextView yourProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelLarge = labelLarge;
    this.personalisedSwitch = personalisedSwitch;
    this.rlContent = rlContent;
    this.rlProgressBg = rlProgressBg;
    this.seekBar = seekBar;
    this.tabPersonal = tabPersonal;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvRecommend = tvRecommend;
    this.tvRicher = tvRicher;
    this.tvSofter = tvSofter;
    this.tvTitle = tvTitle;
    this.yourProfile = yourProfile;
  }

  public abstract void setEventHandler(@Nullable PersonalisedSoundDialog eventHandler);

  @Nullable
  public PersonalisedSoundDialog getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable PersonalisedSoundViewModel viewModel);

  @Nullable
  public PersonalisedSoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EarTwosPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The layout id is fixed, so every factory in this
    // class inflates ear_twos_personalised_sound_dialog.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwosPersonalisedSoundDialogBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is never attached, which matches the null parent and false
    // attachToRoot passed below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarTwosPersonalisedSoundDialogBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_dialog, null, false, component);
  }

  @NonNull
  public static EarTwosPersonalisedSoundDialogBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout instead of inflating a new one,
    // and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosPersonalisedSoundDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarTwosPersonalisedSoundDialogBinding) bind(component, view, R.layout.ear_twos_personalised_sound_dialog);
  }
}
