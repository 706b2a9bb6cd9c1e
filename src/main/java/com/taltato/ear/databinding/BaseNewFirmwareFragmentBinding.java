/*
 * Gives typed access to the base_new_firmware_fragment layout through twelve final view
 * references: the top and bottom sections, the scroll area, a progress bar and several text views.
 * It also declares two bindable variables, an event handler of type BaseFirmwareUpdateFragment and
 * a BaseFirmwareViewModel. Setting either variable goes through abstract setters that a concrete
 * subclass implements, while the getters here only read the protected fields. The static inflate
 * and bind overloads all route to the library with this layout id, using the default binding
 * component unless one is passed.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.taltato.ear.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.taltato.base.wiget.RoundLinearLayout;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.earbase.ota.BaseFirmwareUpdateFragment;
import com.taltato.earbase.ota.BaseFirmwareViewModel;

public abstract class BaseNewFirmwareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final RoundLinearLayout llTips;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final RoundTextView tvShadow;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final RoundTextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionCase;

  @NonNull
  public final TextView updateMsg;

  /**
   * Protected, so a subclass can assign it; the getter below reads it directly.
   */
  @Bindable
  protected BaseFirmwareUpdateFragment mEventHandler;

  @Bindable
  protected BaseFirmwareViewModel mViewModel;

  /**
   * The view arguments arrive in the same alphabetical order in which the fields are declared, and
   * each is stored once. Several parameters share the type TextView or RoundTextView, so swapping
   * two of them would still compile and would silently wire the wrong view.
   */
  protected BaseNewFirmwareFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom,
      ConstraintLayout clTop,
      ProgressBar downloadProgress,
      RoundLinearLayout llTips,
      NestedScrollView nestedScroll,
      TextView tvReadMore,
      RoundTextView tvShadow,
      TextView tvSize,
      RoundTextView tvUpdate,
      TextView tvVersion,
      TextView tvVersionCase,
      TextView updateMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.downloadProgress = downloadProgress;
    this.llTips = llTips;
    this.nestedScroll = nestedScroll;
    this.tvReadMore = tvReadMore;
    this.tvShadow = tvShadow;
    this.tvSize = tvSize;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvVersionCase = tvVersionCase;
    this.updateMsg = updateMsg;
  }

  /**
   * Abstract, so the concrete binding class decides what setting the handler does.
   */
  public abstract void setEventHandler(@Nullable BaseFirmwareUpdateFragment eventHandler);

  @Nullable
  public BaseFirmwareUpdateFragment getEventHandler() {
    // Returns the stored field without scheduling a rebind.
    return mEventHandler;
  }

  public abstract void setViewModel(@Nullable BaseFirmwareViewModel viewModel);

  @Nullable
  public BaseFirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is attached to root only when attachToRoot is true; either way, a
    // non-null root supplies the layout parameters.
    return ViewDataBinding.<BaseNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.base_new_firmware_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BaseNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseNewFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no container layout parameters.
    return ViewDataBinding.<BaseNewFirmwareFragmentBinding>inflateInternal(inflater, R.layout.base_new_firmware_fragment, null, false, component);
  }

  public static BaseNewFirmwareFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, so the deprecated overload does the actual work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseNewFirmwareFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseNewFirmwareFragmentBinding)bind(component, view, R.layout.base_new_firmware_fragment);
  }
}
