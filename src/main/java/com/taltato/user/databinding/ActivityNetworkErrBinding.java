/*
 * Abstract binding for the activity_network_err layout, holding its action view, error text and
 * retry button. It declares no data variables, so it only gives typed access to these views. Its
 * inflate and bind methods route through ViewDataBinding with R.layout.activity_network_err and
 * return the concrete subclass.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltato.smart.base.widget.ActionView;
import com.taltato.user.R;

public abstract class ActivityNetworkErrBinding extends ViewDataBinding {
  /**
   * A plain ActionView here, unlike the other layouts, which include view_action as a nested
   * binding.
   */
  public final ActionView action;

  public final TextView errText;

  public final Button reTry;

  /**
   * Takes the three views in the order of slots 1, 2 and 3 from the subclass, which passes 0 as
   * the local field count.
   */
  public ActivityNetworkErrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionView action, TextView errText, Button reTry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.errText = errText;
    this.reTry = reTry;
  }

  public static ActivityNetworkErrBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityNetworkErrBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNetworkErrBinding>inflateInternal(inflater, R.layout.activity_network_err, root, attachToRoot, component);
  }

  /**
   * Calls the Object overload with a null component, so the view is not attached to a parent.
   */
  public static ActivityNetworkErrBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityNetworkErrBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityNetworkErrBinding>inflateInternal(inflater, R.layout.activity_network_err, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one.
   */
  public static ActivityNetworkErrBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityNetworkErrBinding bind(View view, Object component) {
    return (ActivityNetworkErrBinding)bind(component, view, R.layout.activity_network_err);
  }
}
