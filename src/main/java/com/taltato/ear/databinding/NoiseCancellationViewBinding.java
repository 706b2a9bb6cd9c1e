/*
 * Exposes the seven identified views of the noise_cancellation_view layout as final fields: a
 * ConstraintLayout, four LinearLayouts and two TabLayouts. It also gives static inflate and bind
 * factories for that layout. The class declares no bindable variables, so callers work with these
 * views directly. The overloads without a component argument delegate to the component-taking
 * ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.taltato.ear.R;

public abstract class NoiseCancellationViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSub;

  @NonNull
  public final LinearLayout llLevelText;

  @NonNull
  public final LinearLayout llNoiseText;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabBg;

  @NonNull
  public final TabLayout tabAnc;

  @NonNull
  public final TabLayout tabAncLevel;

  /**
   * Each view argument is stored exactly as given. A subclass must pass its mapped views in this
   * parameter order, or the fields would hold the wrong views or fail their casts there.
   */
  protected NoiseCancellationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSub, LinearLayout llLevelText,
      LinearLayout llNoiseText, LinearLayout llTab, LinearLayout llTabBg, TabLayout tabAnc,
      TabLayout tabAncLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSub = clSub;
    this.llLevelText = llLevelText;
    this.llNoiseText = llNoiseText;
    this.llTab = llTab;
    this.llTabBg = llTabBg;
    this.tabAnc = tabAnc;
    this.tabAncLevel = tabAncLevel;
  }

  @NonNull
  public static NoiseCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoiseCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root, when non-null, only for
    // layout parameters.
    return ViewDataBinding.<NoiseCancellationViewBinding>inflateInternal(inflater, R.layout.noise_cancellation_view, root, attachToRoot, component);
  }

  @NonNull
  public static NoiseCancellationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoiseCancellationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated view is returned unattached and without layout
    // parameters.
    return ViewDataBinding.<NoiseCancellationViewBinding>inflateInternal(inflater, R.layout.noise_cancellation_view, null, false, component);
  }

  public static NoiseCancellationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoiseCancellationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from noise_cancellation_view, because the layout id
    // decides which binding type is created.
    return (NoiseCancellationViewBinding)bind(component, view, R.layout.noise_cancellation_view);
  }
}
