/*
 * Exposes the views of the base_check_update_fragment layout as final fields, among them a
 * Guideline, two RelativeLayout progress containers and two RoundTextViews. It also holds one
 * bindable BaseFirmwareViewModel. The static inflate methods build the hierarchy from
 * R.layout.base_check_update_fragment, and bind wraps a view already inflated from it. The shorter
 * overloads fill in DataBindingUtil's default component. The model setter is abstract, so a
 * subclass decides how the model's values reach these views.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.ota.BaseFirmwareViewModel;

public abstract class BaseCheckUpdateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RoundTextView redRound;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView updateNew;

  @NonNull
  public final RelativeLayout versionDes;

  @NonNull
  public final RoundTextView whiteRound;

  @Bindable
  protected BaseFirmwareViewModel mViewModel;

  /**
   * The subclass pulls these views out of its bindings array. _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected BaseCheckUpdateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, TextView currentVersion, RelativeLayout progress,
      RelativeLayout progressRl, RoundTextView redRound, TextView tvContent, TextView updateNew,
      RelativeLayout versionDes, RoundTextView whiteRound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.currentVersion = currentVersion;
    this.progress = progress;
    this.progressRl = progressRl;
    this.redRound = redRound;
    this.tvContent = tvContent;
    this.updateNew = updateNew;
    this.versionDes = versionDes;
    this.whiteRound = whiteRound;
  }

  public abstract void setViewModel(@Nullable BaseFirmwareViewModel viewModel);

  @Nullable
  public BaseFirmwareViewModel getViewModel() {
    // Returns whatever the subclass setter last stored; this is null before any call.
    return mViewModel;
  }

  @NonNull
  public static BaseCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the new hierarchy is added to root. If it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.base_check_update_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BaseCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseCheckUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root stands alone, and its XML layout
    // params are ignored.
    return ViewDataBinding.<BaseCheckUpdateFragmentBinding>inflateInternal(inflater, R.layout.base_check_update_fragment, null, false, component);
  }

  public static BaseCheckUpdateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseCheckUpdateFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from base_check_update_fragment. The layout id tells the library
    // which binding class to build for it.
    return (BaseCheckUpdateFragmentBinding)bind(component, view, R.layout.base_check_update_fragment);
  }
}
