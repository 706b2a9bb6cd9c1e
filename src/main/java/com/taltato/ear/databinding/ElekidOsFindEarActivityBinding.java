/*
 * Holds final references to six views of the elekid_os_find_ear_activity layout and two bindable
 * variables: a FindEarViewModel and an OsFindEarActivity used as event handler. The static inflate
 * methods create the layout, and the bind methods wrap an existing root. Both return the concrete
 * binding for that layout. Both setters are abstract, so the subclass decides which views each
 * variable refreshes, while the getters only return the stored fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.OsPlayView;
import com.taltato.ear.R;
import com.taltato.elekid.find.FindEarViewModel;
import com.taltato.elekid.find.os.OsFindEarActivity;

public abstract class ElekidOsFindEarActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ImageView rightEar;

  @NonNull
  public final OsPlayView rightPlayBg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected FindEarViewModel mViewModel;

  /**
   * Set separately from the view model; either may be null while the other is present.
   */
  @Bindable
  protected OsFindEarActivity mEventHandler;

  /**
   * The view arguments come from the subclass's map of the inflated layout and are stored
   * unchanged; _localFieldCount sizes the observable listener slots.
   */
  protected ElekidOsFindEarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, ImageView ivWarning, ImageView rightEar, OsPlayView rightPlayBg,
      TextView tvHint, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.ivWarning = ivWarning;
    this.rightEar = rightEar;
    this.rightPlayBg = rightPlayBg;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable FindEarViewModel viewModel);

  @Nullable
  public FindEarViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setEventHandler(@Nullable OsFindEarActivity eventHandler);

  @Nullable
  public OsFindEarActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component; when attachToRoot is false, root only supplies layout parameters
   * and the caller adds the view.
   */
  @NonNull
  public static ElekidOsFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElekidOsFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidOsFindEarActivityBinding>inflateInternal(inflater, R.layout.elekid_os_find_ear_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component, so the caller must
   * attach the returned root.
   */
  @NonNull
  public static ElekidOsFindEarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElekidOsFindEarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ElekidOsFindEarActivityBinding>inflateInternal(inflater, R.layout.elekid_os_find_ear_activity, null, false, component);
  }

  /**
   * The view is expected to be the root of elekid_os_find_ear_activity, and it is reused instead
   * of inflating a new one.
   */
  public static ElekidOsFindEarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidOsFindEarActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ElekidOsFindEarActivityBinding)bind(component, view, R.layout.elekid_os_find_ear_activity);
  }
}
