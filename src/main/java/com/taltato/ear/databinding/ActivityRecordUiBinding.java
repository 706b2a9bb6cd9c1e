/*
 * Keeps typed references to six views of the activity_record_ui layout: a countdown text, an
 * action button, the input bar, the record bar, a microphone image and a SpectrumView. It declares
 * no bindable variables. The static inflate and bind overloads pass this layout's id to
 * ViewDataBinding, and the non-deprecated ones fill in DataBindingUtil's default component.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class ActivityRecordUiBinding extends ViewDataBinding {

  @NonNull public final TextView countDownTime;
  @NonNull public final ImageButton inputActionButton;
  @NonNull public final com.taltato.base.wiget.RoundRelativeLayout inputBarView;
  @NonNull public final LinearLayout recordBarView;
  @NonNull public final ImageView recordMicIcon;
  @NonNull public final com.taltato.earbase.essential.SpectrumView spectrumView;

  /**
   * The views arrive already located in the inflated layout, and this constructor only stores
   * them. _localFieldCount goes to ViewDataBinding as the number of observable slots to reserve.
   */
  protected ActivityRecordUiBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView countDownTime, ImageButton inputActionButton,
      com.taltato.base.wiget.RoundRelativeLayout inputBarView, LinearLayout recordBarView,
      ImageView recordMicIcon, com.taltato.earbase.essential.SpectrumView spectrumView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTime = countDownTime;
    this.inputActionButton = inputActionButton;
    this.inputBarView = inputBarView;
    this.recordBarView = recordBarView;
    this.recordMicIcon = recordMicIcon;
    this.spectrumView = spectrumView;
  }

  @NonNull
  public static ActivityRecordUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordUiBinding>inflateInternal(inflater, R.layout.activity_record_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the overload with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached for the caller
    // to place.
    return ViewDataBinding.<ActivityRecordUiBinding>inflateInternal(inflater, R.layout.activity_record_ui, null, false, component);
  }

  @NonNull
  public static ActivityRecordUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated activity_record_ui layout,
    // because that layout id selects the binding class.
    return (ActivityRecordUiBinding)bind(component, view, R.layout.activity_record_ui);
  }
}
