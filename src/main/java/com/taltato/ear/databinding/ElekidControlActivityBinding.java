/*
 * Exposes the views of the elekid_control_activity layout as typed final fields and holds the two
 * bound variables, a ControlViewModel and a ControlActivity event handler, that the concrete
 * subclass reads when it refreshes the views. The static inflate methods build the layout and bind
 * it in one step, while bind attaches to a view tree that already exists. Both go through the data
 * binding runtime, which is keyed on the layout id. The setters are abstract so that the subclass
 * can mark its own dirty flags and schedule a rebind, and the getters return only the stored
 * fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.HighlyAdaptableConstraintLayout;
import com.taltato.ear.R;
import com.taltato.elekid.control.ControlActivity;
import com.taltato.elekid.control.ControlViewModel;

public abstract class ElekidControlActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView earName;

  @NonNull
  public final HighlyAdaptableConstraintLayout headView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ImageView ivRightShadow;

  @NonNull
  public final RecyclerView rvControl;

  /**
   * Written only through setViewModel in the subclass. Null is accepted; the subclass then binds
   * its views with null values.
   */
  @Bindable
  protected ControlViewModel mViewModel;

  @Bindable
  protected ControlActivity mEventHandler;

  protected ElekidControlActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView earName, HighlyAdaptableConstraintLayout headView, AppCompatImageView ivRight,
      ImageView ivRightShadow, RecyclerView rvControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earName = earName;
    this.headView = headView;
    this.ivRight = ivRight;
    this.ivRightShadow = ivRightShadow;
    this.rvControl = rvControl;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable ControlViewModel viewModel);

  @Nullable
  public ControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, this only records the handler and schedules a rebind; the views read it
   * later.
   */
  public abstract void setEventHandler(@Nullable ControlActivity eventHandler);

  @Nullable
  public ControlActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which binding to build. When attachToRoot is true, the new
    // tree is added to root; when it is false, root only supplies layout parameters.
    return ViewDataBinding.<ElekidControlActivityBinding>inflateInternal(inflater, R.layout.elekid_control_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidControlActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidControlActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is built detached and its root layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ElekidControlActivityBinding>inflateInternal(inflater, R.layout.elekid_control_activity, null, false, component);
  }

  public static ElekidControlActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidControlActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the result to this type.
    return (ElekidControlActivityBinding)bind(component, view, R.layout.elekid_control_activity);
  }
}
