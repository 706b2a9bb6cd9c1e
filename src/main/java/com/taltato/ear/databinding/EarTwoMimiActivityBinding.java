/*
 * Exposes the four views of the ear_two_mimi_activity layout as final fields and offers static
 * inflate and bind factories that hand view creation to ViewDataBinding. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout id on to inflateInternal or bind. No bindable variables are declared, so
 * callers only read the view fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.taltato.ear.R;

public abstract class EarTwoMimiActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat toolbar;

  /**
   * Only subclasses construct this; _localFieldCount tells the base class how many observable
   * fields the concrete binding may register listeners on.
   */
  protected EarTwoMimiActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragment, ImageView ivBack, LinearLayoutCompat llContent,
      LinearLayoutCompat toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static EarTwoMimiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that any DataBindingComponent set through DataBindingUtil
    // still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoMimiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<EarTwoMimiActivityBinding>inflateInternal(inflater, R.layout.ear_two_mimi_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EarTwoMimiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static EarTwoMimiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<EarTwoMimiActivityBinding>inflateInternal(inflater, R.layout.ear_two_mimi_activity, null, false, component);
  }

  public static EarTwoMimiActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EarTwoMimiActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from ear_two_mimi_activity, since the base bind
    // uses that layout id to choose the binding class.
    return (EarTwoMimiActivityBinding)bind(component, view, R.layout.ear_two_mimi_activity);
  }
}
