/*
 * Exposes the views of the bass_boost_dialog layout as typed fields, among them a SeekBar and a
 * NoiseControlView, and holds a bindable BassBoostViewModel. The concrete subclass stores the
 * model through setViewModel and reads its observable fields when binding; getViewModel returns
 * whatever was last set. Static inflate and bind methods build the binding from
 * R.layout.bass_boost_dialog. The shorter overloads supply DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.earbase.anc.NoiseControlView;
import com.taltato.os.device.bluetooth.components.bassboost.BassBoostViewModel;

public abstract class BassBoostDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bassBoostLevel;

  @NonNull
  public final TextView bassBoostLevelTest;

  @NonNull
  public final SeekBar bassBoostSeekbar;

  @NonNull
  public final NoiseControlView llTab;

  @NonNull
  public final AppCompatTextView tvAnc;

  @NonNull
  public final TextView tvBassBoostSummary;

  /**
   * Null until setViewModel is called. The subclass then binds defaults: null text for both text
   * views and progress 0 for the seek bar.
   */
  @Bindable
  protected BassBoostViewModel mViewModel;

  /**
   * Views are stored as-is; BassBoostDialogBindingImpl passes 3 as _localFieldCount, one per
   * observed field of the model.
   */
  protected BassBoostDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bassBoostLevel, TextView bassBoostLevelTest, SeekBar bassBoostSeekbar,
      NoiseControlView llTab, AppCompatTextView tvAnc, TextView tvBassBoostSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bassBoostLevel = bassBoostLevel;
    this.bassBoostLevelTest = bassBoostLevelTest;
    this.bassBoostSeekbar = bassBoostSeekbar;
    this.llTab = llTab;
    this.tvAnc = tvAnc;
    this.tvBassBoostSummary = tvBassBoostSummary;
  }

  /**
   * Abstract so the concrete binding can mark the model dirty and reread every field that hangs
   * off it.
   */
  public abstract void setViewModel(@Nullable BassBoostViewModel viewModel);

  @Nullable
  public BassBoostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BassBoostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and the view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BassBoostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BassBoostDialogBinding>inflateInternal(inflater, R.layout.bass_boost_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BassBoostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BassBoostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BassBoostDialogBinding>inflateInternal(inflater, R.layout.bass_boost_dialog, null, false, component);
  }

  public static BassBoostDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BassBoostDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root inflated from bass_boost_dialog.
    return (BassBoostDialogBinding)bind(component, view, R.layout.bass_boost_dialog);
  }
}
