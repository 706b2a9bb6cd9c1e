/*
 * Holds typed references to the views of the base_equaliser_advance_fragment layout and two
 * bindable variables: an AdvanceEQFragment used as event handler and an AdvanceEQViewModel. The
 * views cover a profile list, a gain row, a waveform view, two FrequencyView instances, undo/redo
 * containers, bypass and reset controls, and left and right add/subtract buttons with their zero
 * labels. The setters for both variables are abstract, so a concrete subclass decides how values
 * reach mEventHandler and mViewModel, while the getters here return those fields. The static
 * inflate and bind factories without a component argument pass DataBindingUtil's default component
 * to their deprecated counterparts. Every factory path ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.base_equaliser_advance_fragment.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.EQWaveformView;
import com.taltato.base.wiget.FrequencyView;
import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.fragment.AdvanceEQFragment;
import com.taltato.earbase.equalizer.viewmodel.AdvanceEQViewModel;

public abstract class BaseEqualiserAdvanceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView byPass;

  @NonNull
  public final NestedScrollView clContent;

  @NonNull
  public final EQWaveformView eqWave;

  @NonNull
  public final FrequencyView freView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView leftAdd;

  @NonNull
  public final AppCompatImageView leftSub;

  @NonNull
  public final TextView leftZero;

  @NonNull
  public final ConstraintLayout llProfile;

  @NonNull
  public final FrequencyView qView;

  @NonNull
  public final AppCompatTextView reset;

  @NonNull
  public final AppCompatImageView rightAdd;

  @NonNull
  public final AppCompatImageView rightSub;

  @NonNull
  public final TextView rightZero;

  @NonNull
  public final RoundRelativeLayout rlRedo;

  @NonNull
  public final RoundRelativeLayout rlUndo;

  @NonNull
  public final LinearLayoutCompat rvGain;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final AppCompatTextView tvProfileTips;

  @NonNull
  public final RoundTextView tvTip;

  @Bindable
  protected AdvanceEQFragment mEventHandler;

  @Bindable
  protected AdvanceEQViewModel mViewModel;

  /**
   * Each view argument is stored in the final field of the same name, and the two bindable
   * variables are left at null here.
   */
  protected BaseEqualiserAdvanceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView byPass, NestedScrollView clContent,
      EQWaveformView eqWave, FrequencyView freView, AppCompatImageView ivAdd,
      AppCompatImageView ivDown, AppCompatImageView leftAdd, AppCompatImageView leftSub,
      TextView leftZero, ConstraintLayout llProfile, FrequencyView qView, AppCompatTextView reset,
      AppCompatImageView rightAdd, AppCompatImageView rightSub, TextView rightZero,
      RoundRelativeLayout rlRedo, RoundRelativeLayout rlUndo, LinearLayoutCompat rvGain,
      RecyclerView rvProfile, TextView tvProfile, AppCompatTextView tvProfileTips,
      RoundTextView tvTip) {
    // The superclass constructor has to run first, and it receives the binding component, the root
    // view and the count of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.byPass = byPass;
    this.clContent = clContent;
    this.eqWave = eqWave;
    this.freView = freView;
    this.ivAdd = ivAdd;
    this.ivDown = ivDown;
    this.leftAdd = leftAdd;
    this.leftSub = leftSub;
    this.leftZero = leftZero;
    this.llProfile = llProfile;
    this.qView = qView;
    this.reset = reset;
    this.rightAdd = rightAdd;
    this.rightSub = rightSub;
    this.rightZero = rightZero;
    this.rlRedo = rlRedo;
    this.rlUndo = rlUndo;
    this.rvGain = rvGain;
    this.rvProfile = rvProfile;
    this.tvProfile = tvProfile;
    this.tvProfileTips = tvProfileTips;
    this.tvTip = tvTip;
  }

  /**
   * Declared abstract here, so storing the handler and refreshing dependent bindings is left to
   * the implementing subclass.
   */
  public abstract void setEventHandler(@Nullable AdvanceEQFragment eventHandler);

  @Nullable
  public AdvanceEQFragment getEventHandler() {
    return mEventHandler;
  }

  /**
   * Abstract like setEventHandler, so the implementing subclass assigns mViewModel and triggers
   * any rebinding.
   */
  public abstract void setViewModel(@Nullable AdvanceEQViewModel viewModel);

  @Nullable
  public AdvanceEQViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseEqualiserAdvanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEqualiserAdvanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent, and with false parent only
    // supplies layout parameters.
    return ViewDataBinding.<BaseEqualiserAdvanceFragmentBinding>inflateInternal(inflater, R.layout.base_equaliser_advance_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static BaseEqualiserAdvanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEqualiserAdvanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root, so no parent layout parameters are
    // applied to it.
    return ViewDataBinding.<BaseEqualiserAdvanceFragmentBinding>inflateInternal(inflater, R.layout.base_equaliser_advance_fragment, null, false, component);
  }

  public static BaseEqualiserAdvanceFragmentBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEqualiserAdvanceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning an instance created for
    // R.layout.base_equaliser_advance_fragment.
    return (BaseEqualiserAdvanceFragmentBinding)bind(component, view, R.layout.base_equaliser_advance_fragment);
  }
}
