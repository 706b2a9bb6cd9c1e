/*
 * Abstract binding for the activity_user_center layout, holding a content container, a progress
 * container and a snack-bar text view. It declares no data variables. Its static inflate and bind
 * methods route through ViewDataBinding with R.layout.activity_user_center and return an
 * ActivityUserCenterBinding.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  public final FrameLayout mainContent;

  public final FrameLayout mainProgress;

  /**
   * A plain TextView here, unlike the InnerSnackBar used in the feedback layout.
   */
  public final TextView snackBar;

  /**
   * The third argument is the local field count, the number of observable slots reserved in the
   * base class.
   */
  public ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContent, FrameLayout mainProgress, TextView snackBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    this.mainProgress = mainProgress;
    this.snackBar = snackBar;
  }

  public static ActivityUserCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityUserCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, root, attachToRoot, component);
  }

  /**
   * Calls the Object overload with a null component, so the view is not attached to any parent.
   */
  public static ActivityUserCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityUserCenterBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityUserCenterBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityUserCenterBinding bind(View view, Object component) {
    return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
  }
}
