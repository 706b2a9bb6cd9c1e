/*
 * Declares the typed view fields and the bindable event handler for the animal_base_pair_activity
 * layout. It also offers static inflate and bind entry points that return a binding cast to this
 * type. All view fields are assigned once, in the constructor, from arguments a subclass supplies
 * in a fixed order. setEventHandler is left abstract, so the subclass decides how a new handler
 * leads to rebinding.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.pair.AnimalBasePairActivity;

public abstract class AnimalBasePairActivityBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerHorizontalView;

  @NonNull
  public final Guideline centerVerticalView;

  @NonNull
  public final TextView earName;

  @NonNull
  public final TextView earNameCmf;

  @NonNull
  public final View leftBottomView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final View leftOldRightView;

  @NonNull
  public final View leftRightView;

  @NonNull
  public final ImageView pairBg;

  @NonNull
  public final ConstraintLayout pairCl;

  @NonNull
  public final View rightBottomView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View rightLeftView;

  @NonNull
  public final ImageView rightTargetImage;

  @NonNull
  public final TextView scanAgain;

  @NonNull
  public final RoundTextView setupDevice;

  @NonNull
  public final ImageView targetLeftImage;

  /**
   * Read by getEventHandler; only a subclass assigns it, through setEventHandler, and it stays
   * null until then.
   */
  @Bindable
  protected AnimalBasePairActivity mEventHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * Each view argument is stored exactly as given, so a subclass must pass them in this order.
   */
  protected AnimalBasePairActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerHorizontalView, Guideline centerVerticalView, TextView earName,
      TextView earNameCmf, View leftBottomView, ImageView leftImage, View leftOldRightView,
      View leftRightView, ImageView pairBg, ConstraintLayout pairCl, View rightBottomView,
      ImageView rightImage, View rightLeftView, ImageView rightTargetImage, TextView scanAgain,
      RoundTextView setupDevice, ImageView targetLeftImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerHorizontalView = centerHorizontalView;
    this.centerVerticalView = centerVerticalView;
    this.earName = earName;
    this.earNameCmf = earNameCmf;
    this.leftBottomView = leftBottomView;
    this.leftImage = leftImage;
    this.leftOldRightView = leftOldRightView;
    this.leftRightView = leftRightView;
    this.pairBg = pairBg;
    this.pairCl = pairCl;
    this.rightBottomView = rightBottomView;
    this.rightImage = rightImage;
    this.rightLeftView = rightLeftView;
    this.rightTargetImage = rightTargetImage;
    this.scanAgain = scanAgain;
    this.setupDevice = setupDevice;
    this.targetLeftImage = targetLeftImage;
  }

  public abstract void setEventHandler(@Nullable AnimalBasePairActivity eventHandler);

  @Nullable
  public AnimalBasePairActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the inflated view is added
   * to root, and root, when given, supplies its layout params.
   */
  @NonNull
  public static AnimalBasePairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed through to inflateInternal together with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static AnimalBasePairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimalBasePairActivityBinding>inflateInternal(inflater, R.layout.animal_base_pair_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and has no parent layout params.
   */
  @NonNull
  public static AnimalBasePairActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimalBasePairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnimalBasePairActivityBinding>inflateInternal(inflater, R.layout.animal_base_pair_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static AnimalBasePairActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimalBasePairActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returned a binding for animal_base_pair_activity.
    return (AnimalBasePairActivityBinding)bind(component, view, R.layout.animal_base_pair_activity);
  }
}
