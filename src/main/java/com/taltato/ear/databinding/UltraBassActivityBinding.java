/*
 * Declares the typed handle for the ultra bass screen layout. Six views with ids are exposed as
 * final fields. Two bindable variables, an UltraBassActivity event handler and an UltraViewModel,
 * are held in protected fields whose setters a subclass must supply. All static inflate and bind
 * methods resolve to the same layout resource, R.layout.ultra_bass_activity. They differ only in
 * whether a parent is given and which binding component is used, and the forms without a component
 * fall back to DataBindingUtil's default one.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundLinearLayout;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.SwitchClickCompat;
import com.taltato.ear.R;
import com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraBassActivity;
import com.taltato.os.device.bluetooth.components.bassboost.os.view.UltraViewModel;

public abstract class UltraBassActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bassBoostLevel;

  @NonNull
  public final SeekBar bassBoostSeekbar;

  @NonNull
  public final SwitchClickCompat personalisedSwitch;

  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final RoundRelativeLayout rlSwitch;

  @NonNull
  public final TextView tvSummary;

  /**
   * Holds the handler last passed to setEventHandler, and the getter returns it as is, so it stays
   * null until a handler is set.
   */
  @Bindable
  protected UltraBassActivity mEventHandler;

  @Bindable
  protected UltraViewModel mViewModel;

  /**
   * Receives views already located in the inflated tree, each cast to its field type, plus the
   * count of observable fields the subclass tracks, which goes unchanged to ViewDataBinding.
   */
  protected UltraBassActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bassBoostLevel, SeekBar bassBoostSeekbar, SwitchClickCompat personalisedSwitch,
      RoundLinearLayout rlContent, RoundRelativeLayout rlSwitch, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bassBoostLevel = bassBoostLevel;
    this.bassBoostSeekbar = bassBoostSeekbar;
    this.personalisedSwitch = personalisedSwitch;
    this.rlContent = rlContent;
    this.rlSwitch = rlSwitch;
    this.tvSummary = tvSummary;
  }

  public abstract void setEventHandler(@Nullable UltraBassActivity eventHandler);

  @Nullable
  public UltraBassActivity getEventHandler() {
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable UltraViewModel viewModel);

  @Nullable
  public UltraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UltraBassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UltraBassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the ultra bass layout under root, and the returned binding owns the new tree and
    // exposes its views through the fields above.
    return ViewDataBinding.<UltraBassActivityBinding>inflateInternal(inflater, R.layout.ultra_bass_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UltraBassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UltraBassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller must add
    // the returned root view to a container itself.
    return ViewDataBinding.<UltraBassActivityBinding>inflateInternal(inflater, R.layout.ultra_bass_activity, null, false, component);
  }

  public static UltraBassActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UltraBassActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, and the cast assumes that view was inflated from
    // ultra_bass_activity.
    return (UltraBassActivityBinding)bind(component, view, R.layout.ultra_bass_activity);
  }
}
