/*
 * Holds direct references to four views of the ear_twos_mimi_activity layout: a fragment
 * container, a back image and two LinearLayoutCompat containers. Static methods inflate the layout
 * or attach to an already inflated view. No bindable variables are declared, so callers work with
 * the views through these fields.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.taltato.ear.R;

public abstract class EarTwosMimiActivityBinding extends ViewDataBinding {
  /**
   * Container that hosts a fragment inside this layout.
   */
  public final FragmentContainerView fragment;

  public final ImageView ivBack;

  public final LinearLayoutCompat llContent;

  public final LinearLayoutCompat toolbar;

  /**
   * The views are passed in already found, so each field is set once and stays final.
   */
  protected EarTwosMimiActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragment, ImageView ivBack, LinearLayoutCompat llContent,
      LinearLayoutCompat toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default binding component; attachToRoot controls whether the root view joins root.
   */
  public static EarTwosMimiActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosMimiActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<EarTwosMimiActivityBinding>inflateInternal(inflater, R.layout.ear_twos_mimi_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached.
   */
  public static EarTwosMimiActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosMimiActivityBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<EarTwosMimiActivityBinding>inflateInternal(inflater, R.layout.ear_twos_mimi_activity, null, false, component);
  }

  /**
   * The view must come from ear_twos_mimi_activity for the cast to hold.
   */
  public static EarTwosMimiActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarTwosMimiActivityBinding bind(View view, Object component) {
    return (EarTwosMimiActivityBinding)bind(component, view, R.layout.ear_twos_mimi_activity);
  }
}
