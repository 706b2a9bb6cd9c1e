/*
 * Exposes the views of the base_ear_guide_activity layout as thirteen final fields: a ViewPager2,
 * two LottieAnimationViews, four RoundTextViews named by page, and the back, skip and next views.
 * It also holds one bindable BaseGuideActivity as the event handler. Instances come from the
 * static inflate methods, which inflate R.layout.base_ear_guide_activity, or from bind on a view
 * already inflated from it. The shorter overloads supply DataBindingUtil's default component. The
 * handler setter is abstract, which leaves its use to a subclass.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.taltato.base.wiget.RoundTextView;
import com.taltato.ear.R;
import com.taltato.earbase.guide.BaseGuideActivity;

public abstract class BaseEarGuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final RoundTextView fourPager;

  @NonNull
  public final LottieAnimationView guideLottie;

  @NonNull
  public final LottieAnimationView lastLottie;

  @NonNull
  public final RoundTextView nextBt;

  @NonNull
  public final RoundTextView onePager;

  @NonNull
  public final TextView skipBt;

  @NonNull
  public final RoundTextView threePager;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleCmf;

  @NonNull
  public final RoundTextView twoPager;

  @NonNull
  public final ViewPager2 viewpager2;

  @Bindable
  protected BaseGuideActivity mEventHandler;

  /**
   * The subclass locates these views and passes them in. Several parameters share a type, so the
   * argument order must match the subclass's call exactly, because a swap would still compile.
   */
  protected BaseEarGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RelativeLayout backRl, RoundTextView fourPager,
      LottieAnimationView guideLottie, LottieAnimationView lastLottie, RoundTextView nextBt,
      RoundTextView onePager, TextView skipBt, RoundTextView threePager,
      AppCompatTextView tvTitle, TextView tvTitleCmf, RoundTextView twoPager,
      ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.backRl = backRl;
    this.fourPager = fourPager;
    this.guideLottie = guideLottie;
    this.lastLottie = lastLottie;
    this.nextBt = nextBt;
    this.onePager = onePager;
    this.skipBt = skipBt;
    this.threePager = threePager;
    this.tvTitle = tvTitle;
    this.tvTitleCmf = tvTitleCmf;
    this.twoPager = twoPager;
    this.viewpager2 = viewpager2;
  }

  public abstract void setEventHandler(@Nullable BaseGuideActivity eventHandler);

  @Nullable
  public BaseGuideActivity getEventHandler() {
    // This is null until setEventHandler has run, and null again if that setter is given null.
    return mEventHandler;
  }

  @NonNull
  public static BaseEarGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component. If attachToRoot is true, the result is added to root;
    // if false, root only lends its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEarGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseEarGuideActivityBinding>inflateInternal(inflater, R.layout.base_ear_guide_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEarGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is not attached, and its XML layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseEarGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseEarGuideActivityBinding>inflateInternal(inflater, R.layout.base_ear_guide_activity, null, false, component);
  }

  public static BaseEarGuideActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseEarGuideActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from base_ear_guide_activity. The layout id tells the library which
    // binding class to build.
    return (BaseEarGuideActivityBinding)bind(component, view, R.layout.base_ear_guide_activity);
  }
}
