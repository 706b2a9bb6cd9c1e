/*
 * Declares the view fields and the eventHandler variable of the personalised-sound start dialog
 * layout, plus static entry points that inflate or bind that layout. A concrete subclass
 * implements setEventHandler and fills the fields through the protected constructor.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;
import com.taltato.ear.twos.equalizer.PersonalisedSoundStartDialog;

public abstract class EarTwosPersonalisedSoundStartDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryHead;

  /**
   * Written by the subclass's setEventHandler and returned unchanged by getEventHandler; it is
   * null until set.
   */
  @Bindable
  protected PersonalisedSoundStartDialog mEventHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
   * The constructor stores each view exactly as passed.
   */
  protected EarTwosPersonalisedSoundStartDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView tvLater, TextView tvStart, TextView tvSummary,
      TextView tvSummaryHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvLater = tvLater;
    this.tvStart = tvStart;
    this.tvSummary = tvSummary;
    this.tvSummaryHead = tvSummaryHead;
  }

  public abstract void setEventHandler(@Nullable PersonalisedSoundStartDialog eventHandler);

  @Nullable
  public PersonalisedSoundStartDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EarTwosPersonalisedSoundStartDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundStartDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EarTwosPersonalisedSoundStartDialogBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_start_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosPersonalisedSoundStartDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundStartDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EarTwosPersonalisedSoundStartDialogBinding>inflateInternal(inflater, R.layout.ear_twos_personalised_sound_start_dialog, null, false, component);
  }

  @NonNull
  public static EarTwosPersonalisedSoundStartDialogBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from
    // ear_twos_personalised_sound_start_dialog, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosPersonalisedSoundStartDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EarTwosPersonalisedSoundStartDialogBinding)bind(component, view, R.layout.ear_twos_personalised_sound_start_dialog);
  }
}
