/*
 * Holds the four views of the play_view_layout layout: a play image, a progress bar and two
 * rounded text views. It also supplies the ways to obtain a binding for that layout. Each inflate
 * overload ends in inflateInternal with the layout id, using the default binding component when
 * none is given, while bind attaches to a view already inflated from the layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;

public abstract class PlayViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundTextView tvBackground;

  @NonNull
  public final RoundTextView tvBackgroundFailed;

  /**
   * The fields are final and set only here, so the view references stay fixed for the binding's
   * life; _localFieldCount is passed straight to the base binding.
   */
  protected PlayViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ProgressBar progressBar, RoundTextView tvBackground,
      RoundTextView tvBackgroundFailed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.tvBackground = tvBackground;
    this.tvBackgroundFailed = tvBackgroundFailed;
  }

  @NonNull
  public static PlayViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<PlayViewLayoutBinding>inflateInternal(inflater, R.layout.play_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the views without attaching them anywhere.
    return ViewDataBinding.<PlayViewLayoutBinding>inflateInternal(inflater, R.layout.play_view_layout, null, false, component);
  }

  @NonNull
  public static PlayViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from play_view_layout.
    return (PlayViewLayoutBinding)bind(component, view, R.layout.play_view_layout);
  }
}
