/*
 * Defines the abstract data-binding type for the ear_personalised_sound_dialog layout. It holds
 * final references to thirteen views with ids, among them a switch, a seek bar, a tab layout and
 * several labels. It also holds two bindable variables: a PersonalisedSoundDialog event handler
 * and a PersonalisedSoundViewModel. The static inflate and bind methods pass the layout resource
 * to ViewDataBinding, which returns a concrete subclass. Callers then set the variables through
 * the abstract setters, which the subclass implements to mark the views for refresh.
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
import com.taltato.ear.two.equalizer.PersonalisedSoundDialog;
import com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel;

public abstract class EarPersonalisedSoundDialogBinding extends ViewDataBinding {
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

  /**
   * The dialog is exposed to the layout as the event handler. This field is written by the
   * subclass setter, and assigning it directly would skip that setter's rebind request.
   */
  @Bindable
  protected PersonalisedSoundDialog mEventHandler;

  @Bindable
  protected PersonalisedSoundViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the matching final field. The subclass decides which
   * mapped view goes to each parameter and how many observable slots _localFieldCount reserves.
   */
  protected EarPersonalisedSoundDialogBinding(Object _bindingComponent, View _root,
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

  /**
   * root supplies layout parameters and is used as the parent only when attachToRoot is true. The
   * default binding component is forwarded to the four-argument overload.
   */
  @NonNull
  public static EarPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarPersonalisedSoundDialogBinding>inflateInternal(inflater, R.layout.ear_personalised_sound_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root still has to be added to
   * the dialog's window or a container.
   */
  @NonNull
  public static EarPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarPersonalisedSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EarPersonalisedSoundDialogBinding>inflateInternal(inflater, R.layout.ear_personalised_sound_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from ear_personalised_sound_dialog. The cast in the overload
   * below relies on the view coming from that layout.
   */
  public static EarPersonalisedSoundDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarPersonalisedSoundDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarPersonalisedSoundDialogBinding)bind(component, view, R.layout.ear_personalised_sound_dialog);
  }
}
