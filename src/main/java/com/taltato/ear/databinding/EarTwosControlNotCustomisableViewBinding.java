/*
 * Gives typed access to the four views of the ear_twos_control_not_customisable_view layout. The
 * static inflate and bind factories pass that layout's resource id to ViewDataBinding, which
 * builds the concrete binding and hands the views to the protected constructor to store in final
 * fields. The overloads without a component fetch DataBindingUtil's default component and delegate
 * to the deprecated overloads that take one explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;

public abstract class EarTwosControlNotCustomisableViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final RoundRelativeLayout notControlRl;

  @NonNull
  public final RecyclerView rvNotControl;

  @NonNull
  public final TextView title;

  protected EarTwosControlNotCustomisableViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, RoundRelativeLayout notControlRl,
      RecyclerView rvNotControl, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.notControlRl = notControlRl;
    this.rvNotControl = rvNotControl;
    this.title = title;
  }

  @NonNull
  public static EarTwosControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot adds the inflated tree to root only when root is
    // non-null; with a null root the flag has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarTwosControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_twos_control_not_customisable_view, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwosControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarTwosControlNotCustomisableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<EarTwosControlNotCustomisableViewBinding>inflateInternal(inflater, R.layout.ear_twos_control_not_customisable_view, null, false, component);
  }

  public static EarTwosControlNotCustomisableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosControlNotCustomisableViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by the layout id, so the cast holds only when view
    // is the root of this same layout.
    return (EarTwosControlNotCustomisableViewBinding)bind(component, view, R.layout.ear_twos_control_not_customisable_view);
  }
}
