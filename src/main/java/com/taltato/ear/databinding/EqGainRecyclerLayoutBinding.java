/*
 * Abstract binding for eq_gain_recycler_layout. It exposes the layout's add, subtract and zero
 * TextViews for the left and right sides, a RecyclerView and a gain TextView as public final
 * fields, and it has no bindable variables. The subclass supplies the views to the constructor.
 * The static factories apply DataBindingUtil's default component and then call inflateInternal or
 * bind with R.layout.eq_gain_recycler_layout.
 */
package com.taltato.ear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltato.ear.R;

public abstract class EqGainRecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftAdd;

  @NonNull
  public final TextView leftSub;

  @NonNull
  public final TextView leftZero;

  @NonNull
  public final TextView rightAdd;

  @NonNull
  public final TextView rightSub;

  @NonNull
  public final TextView rightZero;

  @NonNull
  public final RecyclerView rvGainLinear;

  @NonNull
  public final TextView tvGain;

  /**
   * Every view field is final and assigned here, so callers can use the views right after inflate,
   * without waiting for a bind pass.
   */
  protected EqGainRecyclerLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView leftAdd, TextView leftSub, TextView leftZero,
      TextView rightAdd, TextView rightSub, TextView rightZero, RecyclerView rvGainLinear,
      TextView tvGain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAdd = leftAdd;
    this.leftSub = leftSub;
    this.leftZero = leftZero;
    this.rightAdd = rightAdd;
    this.rightSub = rightSub;
    this.rightZero = rightZero;
    this.rvGainLinear = rvGainLinear;
    this.tvGain = tvGain;
  }

  @NonNull
  public static EqGainRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false inflates the layout standalone, without parent layout
    // params.
    return ViewDataBinding.<EqGainRecyclerLayoutBinding>inflateInternal(inflater, R.layout.eq_gain_recycler_layout, null, false, component);
  }

  @NonNull
  public static EqGainRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are passed through unchanged; when attachToRoot is true, the
    // inflater adds the view to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqGainRecyclerLayoutBinding>inflateInternal(inflater, R.layout.eq_gain_recycler_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EqGainRecyclerLayoutBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, so both paths end in the
    // same bind call.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EqGainRecyclerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which makes this cast valid.
    return (EqGainRecyclerLayoutBinding)bind(component, view, R.layout.eq_gain_recycler_layout);
  }
}
