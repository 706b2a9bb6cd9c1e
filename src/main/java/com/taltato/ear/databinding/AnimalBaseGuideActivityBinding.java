/*
 * Keeps typed references to the views of the animal_base_guide_activity layout and one bindable
 * event handler of type AnimalBaseGuideActivity. The views include a ViewPager2, a Lottie
 * animation view, several RoundTextView items, images, spacer views and two ConstraintLayout
 * guidelines. The constructor only stores what it is given, and storing the handler is left to a
 * subclass through the abstract setter. The static inflate and bind overloads pass the layout id
 * to ViewDataBinding, and the non-deprecated ones supply DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.guide.AnimalBaseGuideActivity;

public abstract class AnimalBaseGuideActivityBinding extends ViewDataBinding {

  @NonNull public final ImageView backIv;
  @NonNull public final RelativeLayout backRl;
  /**
   * A Guideline is a ConstraintLayout helper that is never drawn. Holding a reference still allows
   * the views constrained to it to be moved from code.
   */
  @NonNull public final Guideline centerHorizontalView;
  @NonNull public final Guideline centerVerticalView;
  @NonNull public final RoundTextView fourPager;
  @NonNull public final LottieAnimationView guideLottie;
  /**
   * Plain View fields such as this one take whatever View the layout defines at that id, so only
   * the base View API is available on them.
   */
  @NonNull public final View leftBottomView;
  @NonNull public final ImageView leftImage;
  @NonNull public final View leftRightView;
  @NonNull public final LinearLayout linearDirc;
  @NonNull public final View lottieBottomView;
  @NonNull public final View lottieRightView;
  @NonNull public final RoundTextView nextBt;
  @NonNull public final RoundTextView onePager;
  @NonNull public final View rightBottomView;
  @NonNull public final ImageView rightImage;
  @NonNull public final TextView skipBt;
  @NonNull public final RoundTextView threePager;
  @NonNull public final TextView tvTitle;
  @NonNull public final RoundTextView twoPager;
  @NonNull public final ViewPager2 viewpager2;
  /**
   * The layout's expressions can reach this handler, and getEventHandler returns it. Its value
   * comes only from the subclass's implementation of setEventHandler.
   */
  @Bindable
  protected AnimalBaseGuideActivity mEventHandler;

  /**
   * The constructor takes twenty-one views in a fixed order. Each parameter must receive the view
   * of the matching id, or the stored field will point at the wrong view or fail its type.
   */
  protected AnimalBaseGuideActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView backIv, RelativeLayout backRl,
      Guideline centerHorizontalView, Guideline centerVerticalView, RoundTextView fourPager,
      LottieAnimationView guideLottie, View leftBottomView, ImageView leftImage, View leftRightView,
      LinearLayout linearDirc, View lottieBottomView, View lottieRightView, RoundTextView nextBt,
      RoundTextView onePager, View rightBottomView, ImageView rightImage, TextView skipBt,
      RoundTextView threePager, TextView tvTitle, RoundTextView twoPager, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.backRl = backRl;
    this.centerHorizontalView = centerHorizontalView;
    this.centerVerticalView = centerVerticalView;
    this.fourPager = fourPager;
    this.guideLottie = guideLottie;
    this.leftBottomView = leftBottomView;
    this.leftImage = leftImage;
    this.leftRightView = leftRightView;
    this.linearDirc = linearDirc;
    this.lottieBottomView = lottieBottomView;
    this.lottieRightView = lottieRightView;
    this.nextBt = nextBt;
    this.onePager = onePager;
    this.rightBottomView = rightBottomView;
    this.rightImage = rightImage;
    this.skipBt = skipBt;
    this.threePager = threePager;
    this.tvTitle = tvTitle;
    this.twoPager = twoPager;
    this.viewpager2 = viewpager2;
  }

  /**
   * The implementation decides whether setting the handler marks the binding dirty and notifies
   * observers. This class only declares the contract.
   */
  public abstract void setEventHandler(@Nullable AnimalBaseGuideActivity eventHandler);

  @Nullable
  public AnimalBaseGuideActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static AnimalBaseGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimalBaseGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimalBaseGuideActivityBinding>inflateInternal(inflater, R.layout.animal_base_guide_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AnimalBaseGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the overload that inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimalBaseGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached and without
    // parent layout parameters.
    return ViewDataBinding.<AnimalBaseGuideActivityBinding>inflateInternal(inflater, R.layout.animal_base_guide_activity, null, false, component);
  }

  @NonNull
  public static AnimalBaseGuideActivityBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimalBaseGuideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an inflated animal_base_guide_activity
    // layout, because that layout id selects which binding class is built.
    return (AnimalBaseGuideActivityBinding)bind(component, view, R.layout.animal_base_guide_activity);
  }
}
