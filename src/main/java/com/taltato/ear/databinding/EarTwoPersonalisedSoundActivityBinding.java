/*
 * Declares the view references and two bindable variables for the
 * ear_two_personalised_sound_activity layout: a PersonalisedSoundActivity event handler and a
 * PersonalisedSoundViewModel. Subclasses implement the abstract setters, which store into the
 * protected fields that the getters return. Static inflate and bind methods create an instance or
 * attach one to an existing view, and the component-free overloads forward DataBindingUtil's
 * default component.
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

public abstract class EarTwoPersonalisedSoundActivityBinding extends ViewDataBinding {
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

  @Bindable
  protected PersonalisedSoundViewModel mViewModel;

  /**
   * Each view arrives already resolved from the layout and is stored once in a final field;
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected EarTwoPersonalisedSoundActivityBinding(Object _bindingComponent, View _root,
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
   * The getter below returns mEventHandler, so it stays null until an implementation of this
   * setter assigns it.
   */
  public abstract void setEventHandler(@Nullable PersonalisedSoundActivity eventHandler);

  @Nullable
  public PersonalisedSoundActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * As with the handler, getViewModel returns null until an implementation of this setter stores
   * the view model.
   */
  public abstract void setViewModel(@Nullable PersonalisedSoundViewModel viewModel);

  @Nullable
  public PersonalisedSoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EarTwoPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<EarTwoPersonalisedSoundActivityBinding>inflateInternal(inflater, R.layout.ear_two_personalised_sound_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwoPersonalisedSoundActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a view tree that is attached nowhere and has
    // no parent layout parameters.
    return ViewDataBinding.<EarTwoPersonalisedSoundActivityBinding>inflateInternal(inflater, R.layout.ear_two_personalised_sound_activity, null, false, component);
  }

  @NonNull
  public static EarTwoPersonalisedSoundActivityBinding bind(@NonNull View view) {
    // Uses the default component, so bindings created here behave like those from the inflate
    // overloads without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the bind(View) overload instead.
   */
  @NonNull
  @Deprecated
  public static EarTwoPersonalisedSoundActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (EarTwoPersonalisedSoundActivityBinding)bind(component, view, R.layout.ear_two_personalised_sound_activity);
  }
}
