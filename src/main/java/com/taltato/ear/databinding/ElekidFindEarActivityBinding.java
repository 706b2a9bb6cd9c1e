/*
 * Binds the elekid_find_ear_activity layout: it exposes the eight views the screen works with and
 * holds two bindable variables, a FindEarViewModel and a FindEarActivity used as event handler. A
 * subclass implements both setters, recording the change and scheduling a rebind; the getters here
 * only return whatever was last stored. The static inflate and bind methods come in pairs, and the
 * form without a component adds DataBindingUtil's default component before delegating.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.base.wiget.WaveView;
import com.taltato.ear.R;
import com.taltato.elekid.find.FindEarActivity;
import com.taltato.elekid.find.FindEarViewModel;

public abstract class ElekidFindEarActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView rightEar;

  @NonNull
  public final ImageView rightEarPlayStatus;

  @NonNull
  public final RoundTextView rightPlayBg;

  @NonNull
  public final ProgressBar rightProgress;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WaveView waveViewRight;

  /**
   * Holds the last view model passed to setViewModel, or null if none has been set. The subclass
   * skips reading its fields while it is null.
   */
  @Bindable
  protected FindEarViewModel mViewModel;

  /**
   * Receives the play click and supplies the configuration flag read during binding. It may be
   * null, and in that case clicks are dropped.
   */
  @Bindable
  protected FindEarActivity mEventHandler;

  /**
   * The subclass resolves these views from the inflated tree and passes them in the fixed order of
   * these parameters.
   */
  protected ElekidFindEarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, ImageView rightEar, ImageView rightEarPlayStatus,
      RoundTextView rightPlayBg, ProgressBar rightProgress, TextView tvHint, TextView tvTip,
      WaveView waveViewRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.rightEar = rightEar;
    this.rightEarPlayStatus = rightEarPlayStatus;
    this.rightPlayBg = rightPlayBg;
    this.rightProgress = rightProgress;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
    this.waveViewRight = waveViewRight;
  }

  /**
   * Implemented by the subclass, which stores the value, flags the bindings that read it and
   * requests a rebind rather than updating views at once.
   */
  public abstract void setViewModel(@Nullable FindEarViewModel viewModel);

  @Nullable
  public FindEarViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable FindEarActivity eventHandler);

  @Nullable
  public FindEarActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_find_ear_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ElekidFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete binding for elekid_find_ear_activity from the given component. The
    // inflated tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ElekidFindEarActivityBinding>inflateInternal(inflater, R.layout.elekid_find_ear_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidFindEarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.elekid_find_ear_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ElekidFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the root's layout params from a parent are not
    // applied.
    return ViewDataBinding.<ElekidFindEarActivityBinding>inflateInternal(inflater, R.layout.elekid_find_ear_activity, null, false, component);
  }

  public static ElekidFindEarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ElekidFindEarActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose layout is elekid_find_ear_activity, the id the
    // lookup is keyed on.
    return (ElekidFindEarActivityBinding)bind(component, view, R.layout.elekid_find_ear_activity);
  }
}
