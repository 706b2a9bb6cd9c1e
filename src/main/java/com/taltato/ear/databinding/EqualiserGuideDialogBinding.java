/*
 * Typed handle on the inflated equaliser_guide_dialog layout. It exposes the content container,
 * two text views, the indicator group, a LinearLayoutCompat and the guide ViewPager2, plus a
 * bindable EqualiserGuideDialog handler. The inflate and bind overloads all pass that layout to
 * inflateInternal or bind, and use the default component when none is given. The handler setter is
 * left abstract for EqualiserGuideDialogBindingImpl, which routes the two text-view clicks to the
 * handler.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.taltato.base.wiget.RoundRelativeLayout;
import com.taltato.ear.R;
import com.taltato.earbase.equalizer.dialog.EqualiserGuideDialog;

public abstract class EqualiserGuideDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundRelativeLayout contentView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout indicatorGroup;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayoutCompat testViewpager2;

  @NonNull
  public final ViewPager2 viewpagerGuide;

  /**
   * Target of the text-view clicks in the subclass: a click on firstText calls firstButtonClick
   * and a click on secondText calls secondButtonClick. While it is null, clicks have no effect.
   */
  @Bindable
  protected EqualiserGuideDialog mEventHandler;

  /**
   * Arguments follow parameter order, not layout position. The subclass passes firstText from slot
   * 2 and secondText from slot 1.
   */
  protected EqualiserGuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundRelativeLayout contentView, TextView firstText, LinearLayout indicatorGroup,
      TextView secondText, LinearLayoutCompat testViewpager2, ViewPager2 viewpagerGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.firstText = firstText;
    this.indicatorGroup = indicatorGroup;
    this.secondText = secondText;
    this.testViewpager2 = testViewpager2;
    this.viewpagerGuide = viewpagerGuide;
  }

  /**
   * The subclass stores the handler, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setEventHandler(@Nullable EqualiserGuideDialog eventHandler);

  @Nullable
  public EqualiserGuideDialog getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static EqualiserGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root, when non-null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqualiserGuideDialogBinding>inflateInternal(inflater, R.layout.equaliser_guide_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EqualiserGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<EqualiserGuideDialogBinding>inflateInternal(inflater, R.layout.equaliser_guide_dialog, null, false, component);
  }

  @NonNull
  public static EqualiserGuideDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static EqualiserGuideDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from equaliser_guide_dialog.
    return (EqualiserGuideDialogBinding)bind(component, view, R.layout.equaliser_guide_dialog);
  }
}
