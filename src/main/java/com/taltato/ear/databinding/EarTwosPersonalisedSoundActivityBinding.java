/*
 * Base binding for the personalised sound screen. It holds final references to eighteen views of
 * ear_twos_personalised_sound_activity and two bound variables: a PersonalisedSoundActivity event
 * handler and a PersonalisedSoundViewModel. Both variables are written through abstract setters
 * left to a subclass, while the getters here just return the stored fields. Static inflate and
 * bind overloads create the binding or attach it to an existing view, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.taltato.base.wiget.RoundLinearLayout;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.SwitchClick;
import com.taltato.ear.R;
import com.taltato.ear.two.mimi.os.PersonalisedSoundActivity;
import com.taltato.ear.two.mimi.os.PersonalisedSoundViewModel;

public abstract class EarTwosPersonalisedSoundActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView getStart;

  @NonNull
  public final ImageView ivListenAtVolumes;

  @NonNull
  public final ImageView ivMoreImmers;

  @NonNull
  public final TextView moreImmers;

  @NonNull
  public final TextView moreImmersSummary;

  @NonNull
  public final SwitchClick personalisedSwitch;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final RoundRelativeLayout rlProgressBg;

  @NonNull
  public final RoundRelativeLayout rlSwitch;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TabLayout tabPersonal;

  @NonNull
  public final TextView tvListenAtVolumes;

  @NonNull
  public final TextView tvListenAtVolumesSummary;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRicher;

  @NonNull
  public final TextView tvSofter;

  @NonNull
  public final TextView tvSummary;

  @Bindable
  protected PersonalisedSoundActivity mEventHandler;

  /**
   * Same arrangement as the handler: a subclass setter stores the view model and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected PersonalisedSoundViewModel mViewModel;

  /**
   * Each view parameter is assigned to the field of the same name. Callers must pass the views in
   * this exact order, since most share the TextView type and a swap would still compile.
   */
  protected EarTwosPersonalisedSoundActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView getStart, ImageView ivListenAtVolumes, ImageView ivMoreImmers,
      TextView moreImmers, TextView moreImmersSummary, SwitchClick personalisedSwitch,
      TextView rightButton, RoundLinearLayout rlContent, RoundRelativeLayout rlProgressBg,
      RoundRelativeLayout rlSwitch, AppCompatSeekBar seekBar, TabLayout tabPersonal,
      TextView tvListenAtVolumes, TextView tvListenAtVolumesSummary, TextView tvRecommend,
      TextView tvRicher, TextView tvSofter, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getStart = getStart;
    this.ivListenAtVolumes = ivListenAtVolumes;
    this.ivMoreImmers = ivMoreImmers;
    this.moreImmers = moreImmers;
    this.moreImmersSummary = moreImmersSummary;
    this.personalisedSwitch = personalisedSwitch;
    this.rightButton = rightButton;
    this.rlContent = rlContent;
    this.rlProgressBg = rlProgressBg;
    this.rlSwitch = rlSwitch;
    this.seekBar = seekBar;
    this.tabPersonal = tabPersonal;
    this.tvListenAtVolumes = tvListenAtVolumes;
    this.tvListenAtVolumesSummary = tvListenAtVolumesSummary;
    this.tvRecommend = tvRecommend;
    this.tvRicher = tvRicher;
    this.tvSofter = tvSofter;
    this.tvSummary = tvSummary;
  }

  /**
   * Storing the handler and scheduling any rebind is up to the subclass; getEventHandler only
   * returns whatever that setter put in mEventHandler.
   */
  public abstract void setEventHandler(PersonalisedSoundActivity eventHandler);

  public PersonalisedSoundActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * As with the handler, the subclass decides how a new view model is stored and rebound, and
   * getViewModel returns the stored field.
   */
  public abstract void setViewModel(PersonalisedSoundViewModel viewModel);

  public PersonalisedSoundViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Parent-aware inflate that uses the default component; attachToRoot decides whether the new
   * layout is added to root.
   */
  @NonNull
  public static EarTwosPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwosPersonalisedSoundActivityBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent ViewGroup and without attaching, leaving the caller to place the
    // root view.
    return ViewDataBinding.<EarTwosPersonalisedSoundActivityBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_activity, null, false, component);
  }

  public static EarTwosPersonalisedSoundActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosPersonalisedSoundActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind for this layout id; the view passed in is expected to be
    // the root of ear_twos_personalised_sound_activity.
    return (EarTwosPersonalisedSoundActivityBinding)bind(component, view, R.layout.ear_twos_personalised_sound_activity);
  }
}
