/*
 * Holds typed references to the views of the base_share_image layout and offers static factories
 * to inflate that layout or attach to an existing view. No bindable variable is declared, so
 * callers fill the views directly through the public fields. The inflate overloads without a
 * component forward to the deprecated ones with DataBindingUtil's default component; those pass
 * R.layout.base_share_image to ViewDataBinding.inflateInternal. bind casts the result of
 * ViewDataBinding.bind for the same layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class BaseShareImageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivQrcode;

  @NonNull
  public final AppCompatTextView tvAdvanceEqualiserProfile;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvShareAuthor;

  @NonNull
  public final AppCompatTextView tvShareDeviceName;

  @NonNull
  public final AppCompatTextView tvShareProfileName;

  @NonNull
  public final AppCompatTextView tvUseScan;

  /**
   * Typed as plain View, so only generic View properties can be set on it without a cast.
   */
  @NonNull
  public final View vGap;

  /**
   * Each argument is kept as-is in the matching final field; _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected BaseShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivQrcode, AppCompatTextView tvAdvanceEqualiserProfile,
      AppCompatTextView tvShare, AppCompatTextView tvShareAuthor,
      AppCompatTextView tvShareDeviceName, AppCompatTextView tvShareProfileName,
      AppCompatTextView tvUseScan, View vGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.tvAdvanceEqualiserProfile = tvAdvanceEqualiserProfile;
    this.tvShare = tvShare;
    this.tvShareAuthor = tvShareAuthor;
    this.tvShareDeviceName = tvShareDeviceName;
    this.tvShareProfileName = tvShareProfileName;
    this.tvUseScan = tvUseScan;
    this.vGap = vGap;
  }

  @NonNull
  public static BaseShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and the view is left
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseShareImageBinding>inflateInternal(inflater, R.layout.base_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static BaseShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseShareImageBinding>inflateInternal(inflater, R.layout.base_share_image, null, false, component);
  }

  public static BaseShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding recorded for layout base_share_image being of this type.
    return (BaseShareImageBinding)bind(component, view, R.layout.base_share_image);
  }
}
