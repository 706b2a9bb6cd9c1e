/*
 * Abstract binding for the activity_feedback layout. It holds final references to that layout's
 * views, including the nested ViewActionBinding for the included action bar. It also keeps the
 * FeedbackViewModel variable in mModel. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_feedback, which yields the
 * concrete subclass that implements setModel.
 */
package com.taltato.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltato.smart.base.widget.CircleProgressBar;
import com.taltato.smart.base.widget.InnerSnackBar;
import com.taltato.smart.base.widget.OptionFeedBackView;
import com.taltato.user.R;
import com.taltato.user.feedback.FeedbackViewModel;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included view_action layout rather than a plain view, so its bindings
   * run as part of this binding's own pass.
   */
  public final ViewActionBinding action;

  public final ImageView captureLogDone;

  public final ImageView captureLogFail;

  public final CircleProgressBar captureProgress;

  public final TextView feedbackTopTitle;

  public final LinearLayout layoutBugParent;

  public final FrameLayout layoutReportBug;

  public final OptionFeedBackView opBug;

  public final OptionFeedBackView opIdea;

  public final InnerSnackBar snackBar;

  /**
   * Only setModel in the subclass assigns this field, and getModel reads it back. It is null until
   * a model is set.
   */
  public FeedbackViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass
   * passes 2: one for the included binding and one for the model's capture summary field.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewActionBinding action, ImageView captureLogDone, ImageView captureLogFail,
      CircleProgressBar captureProgress, TextView feedbackTopTitle, LinearLayout layoutBugParent,
      FrameLayout layoutReportBug, OptionFeedBackView opBug, OptionFeedBackView opIdea,
      InnerSnackBar snackBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.captureLogDone = captureLogDone;
    this.captureLogFail = captureLogFail;
    this.captureProgress = captureProgress;
    this.feedbackTopTitle = feedbackTopTitle;
    this.layoutBugParent = layoutBugParent;
    this.layoutReportBug = layoutReportBug;
    this.opBug = opBug;
    this.opIdea = opIdea;
    this.snackBar = snackBar;
  }

  public abstract void setModel(FeedbackViewModel model);

  public FeedbackViewModel getModel() {
    return mModel;
  }

  /**
   * Passes a null component, which the deprecated overload hands on to inflateInternal unchanged.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Resolves to the two-argument Object overload with a null component, so the view is inflated
   * with no parent and is not attached.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_feedback instead of inflating a new one.
   */
  public static ActivityFeedbackBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(View view, Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
