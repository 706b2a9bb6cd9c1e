/*
 * Exposes the three text views of the choose_picture_dialog layout as final fields and offers
 * static factories that inflate that layout or bind an existing view of it. The overloads without
 * a component fetch DataBindingUtil's default component and pass it to the deprecated overloads.
 * Those overloads hand R.layout.choose_picture_dialog to ViewDataBinding, so each path ends in
 * inflateInternal or bind with that layout id.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.ear.R;

public abstract class ChoosePictureDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView photo;

  @NonNull
  public final TextView photoLibrary;

  /**
   * Receives views already located in the inflated tree and keeps them as final fields.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ChoosePictureDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCancel, TextView photo, TextView photoLibrary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.photo = photo;
    this.photoLibrary = photoLibrary;
  }

  @NonNull
  public static ChoosePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChoosePictureDialogBinding>inflateInternal(inflater, R.layout.choose_picture_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChoosePictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated without parent layout params
    // and is not attached anywhere, so the caller must place it.
    return ViewDataBinding.<ChoosePictureDialogBinding>inflateInternal(inflater, R.layout.choose_picture_dialog, null, false, component);
  }

  public static ChoosePictureDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoosePictureDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind looks the binding up by layout id and returns a ViewDataBinding, so it
    // is cast here to this type.
    return (ChoosePictureDialogBinding)bind(component, view, R.layout.choose_picture_dialog);
  }
}
