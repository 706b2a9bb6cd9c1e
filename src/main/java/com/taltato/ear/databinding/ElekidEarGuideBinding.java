/*
 * Exposes the views of the elekid_ear_guide layout as typed, final fields. It holds one bindable
 * variable, a GuideActivity used as the layout's event handler. The constructor only stores the
 * views it is handed, and the abstract setEventHandler leaves storing and rebinding to a concrete
 * subclass. Every static inflate and bind overload resolves to ViewDataBinding with this layout
 * resource.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.elekid.guide.GuideActivity;

public abstract class ElekidEarGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  /**
   * Other views can be constrained to this ConstraintLayout Guideline, so changing its position
   * through this reference moves them.
   */
  @NonNull
  public final Guideline centerVerticalView;

  @NonNull
  public final LottieAnimationView controlsLottie;

  @NonNull
  public final ImageView earImage;

  @NonNull
  public final RoundTextView fivePager;

  @NonNull
  public final RoundTextView fourPager;

  @NonNull
  public final LinearLayout linearDirc;

  @NonNull
  public final RoundTextView nextBt;

  @NonNull
  public final RoundTextView onePager;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View rightBound;

  @NonNull
  public final TextView skipBt;

  @NonNull
  public final RoundTextView threePager;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RoundTextView twoPager;

  /**
   * A ViewPager2 needs an adapter set on it before it shows any pages.
   */
  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Returned as is by getEventHandler and null until setEventHandler assigns it in a subclass.
   */
  @Bindable
  protected GuideActivity mEventHandler;

  /**
   * Arguments follow the alphabetical order of the field names; six share the type RoundTextView,
   * so only their position keeps them apart.
   */
  protected ElekidEarGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RelativeLayout backRl, Guideline centerVerticalView,
      LottieAnimationView controlsLottie, ImageView earImage, RoundTextView fivePager,
      RoundTextView fourPager, LinearLayout linearDirc, RoundTextView nextBt,
      RoundTextView onePager, View rightBound, TextView skipBt, RoundTextView threePager,
      AppCompatTextView tvTitle, RoundTextView twoPager, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.backRl = backRl;
    this.centerVerticalView = centerVerticalView;
    this.controlsLottie = controlsLottie;
    this.earImage = earImage;
    this.fivePager = fivePager;
    this.fourPager = fourPager;
    this.linearDirc = linearDirc;
    this.nextBt = nextBt;
    this.onePager = onePager;
    this.rightBound = rightBound;
    this.skipBt = skipBt;
    this.threePager = threePager;
    this.tvTitle = tvTitle;
    this.twoPager = twoPager;
    this.viewpager2 = viewpager2;
  }

  public abstract void setEventHandler(@Nullable GuideActivity eventHandler);

  @Nullable
  public GuideActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static ElekidEarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent; a custom component is only accepted by the
    // deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ElekidEarGuideBinding>inflateInternal(inflater, R.layout.elekid_ear_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ElekidEarGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ElekidEarGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ElekidEarGuideBinding>inflateInternal(inflater, R.layout.elekid_ear_guide, null, false, component);
  }

  public static ElekidEarGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElekidEarGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from elekid_ear_guide for the lookup by layout resource
    // to match.
    return (ElekidEarGuideBinding)bind(component, view, R.layout.elekid_ear_guide);
  }
}
