/*
 * Holds the views of the feedback_policy_view layout, which are a policy text, a check box and
 * continue and cancel buttons, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Every inflate overload ends in one of the two
 * deprecated four- or two-argument forms, which pass the layout id to
 * ViewDataBinding.inflateInternal. Both bind overloads end in the base bind, and each result is
 * cast to this type.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltato.user.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FeedbackPolicyViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final TextView policyText;

  /**
   * Receives views the concrete subclass has already located. The local field count is the number
   * of observables that subclass tracks.
   */
  public FeedbackPolicyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btContinue, CheckBox checkPolicy, TextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btContinue = btContinue;
    this.checkPolicy = checkPolicy;
    this.policyText = policyText;
  }

  @NonNull
  public static FeedbackPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component. attachToRoot decides whether the new view is added to root
    // or only uses it for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FeedbackPolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // With no parent the layout is inflated detached, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FeedbackPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the next overload, which fixes the parent to null and
    // attachToRoot to false.
    return ViewDataBinding.<FeedbackPolicyViewBinding>inflateInternal(inflater, R.layout.feedback_policy_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackPolicyViewBinding>inflateInternal(inflater, R.layout.feedback_policy_view, null, false, component);
  }

  @NonNull
  public static FeedbackPolicyViewBinding bind(@NonNull View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // Attaches to an already inflated view from this layout rather than inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static FeedbackPolicyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for this layout id around the given view, and
    // the result is cast to this type.
    return (FeedbackPolicyViewBinding)bind(component, view, R.layout.feedback_policy_view);
  }
}
