/*
 * Binds the mimi_content_select_headset layout, whose root is a NestedScrollView, into one holder
 * of typed references to its titles, warning views, calibrated-headphone list,
 * uncalibrated-headphone row and two skeleton placeholders. The inflate methods build the view
 * tree and hand its root to bind. Bind looks up every required child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Two of the
 * children are wrapped in their own nested binding objects, so binding this layout also binds
 * those two included layouts.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

/** A view binding implementation for {@code mimi_content_select_headset.xml}. */
public final class MimiContentSelectHeadsetBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  /**
   * Capitalised fields such as this one are filled from ids with a leading underscore, for example
   * R.id._alert_icon, so the field name and the id spelling differ.
   */
  @NonNull public final ImageView AlertIcon;

  @NonNull public final TextView CalibratedHeadphonesTitle;

  @NonNull public final TextView HeaderText;

  @NonNull public final RelativeLayout LoadedHeadphonesView;

  @NonNull public final LinearLayout UncalibratedHeadphoneLayout;

  @NonNull public final TextView UncalibratedHeadphoneTitle;

  @NonNull public final TextView UncalibratedHeadphonesTitle;

  @NonNull public final LinearLayout WarningText;

  @NonNull public final RecyclerView calibratedHeadphonesRV;

  @NonNull public final TextView headphoneModelName;

  /**
   * Holds a nested binding object built from the child with id headphoneSkeletonView, not that
   * child view itself.
   */
  @NonNull public final MimiSelectHeadphoneSkeletonItemViewBinding headphoneSkeletonView;

  @NonNull public final ConstraintLayout uncalibratedHeadphoneItemView;

  @NonNull public final RadioButton uncalibratedHeadphoneRB;

  @NonNull public final MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding uncalibratedSkeletonView;

  private MimiContentSelectHeadsetBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView AlertIcon, @NonNull TextView CalibratedHeadphonesTitle,
      @NonNull TextView HeaderText, @NonNull RelativeLayout LoadedHeadphonesView,
      @NonNull LinearLayout UncalibratedHeadphoneLayout,
      @NonNull TextView UncalibratedHeadphoneTitle,
      @NonNull TextView UncalibratedHeadphonesTitle, @NonNull LinearLayout WarningText,
      @NonNull RecyclerView calibratedHeadphonesRV, @NonNull TextView headphoneModelName,
      @NonNull MimiSelectHeadphoneSkeletonItemViewBinding headphoneSkeletonView,
      @NonNull ConstraintLayout uncalibratedHeadphoneItemView,
      @NonNull RadioButton uncalibratedHeadphoneRB,
      @NonNull MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding uncalibratedSkeletonView) {
    this.rootView = rootView;
    this.AlertIcon = AlertIcon;
    this.CalibratedHeadphonesTitle = CalibratedHeadphonesTitle;
    this.HeaderText = HeaderText;
    this.LoadedHeadphonesView = LoadedHeadphonesView;
    this.UncalibratedHeadphoneLayout = UncalibratedHeadphoneLayout;
    this.UncalibratedHeadphoneTitle = UncalibratedHeadphoneTitle;
    this.UncalibratedHeadphonesTitle = UncalibratedHeadphonesTitle;
    this.WarningText = WarningText;
    this.calibratedHeadphonesRV = calibratedHeadphonesRV;
    this.headphoneModelName = headphoneModelName;
    this.headphoneSkeletonView = headphoneSkeletonView;
    this.uncalibratedHeadphoneItemView = uncalibratedHeadphoneItemView;
    this.uncalibratedHeadphoneRB = uncalibratedHeadphoneRB;
    this.uncalibratedSkeletonView = uncalibratedSkeletonView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSelectHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSelectHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can produce the root's layout parameters, while attach stays
    // false and attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.mimi_content_select_headset, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSelectHeadsetBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup so that on failure it names the first absent child; for
    // example, if _alert_icon and _calibratedHeadphonesTitle are found but _header_text is not,
    // the block breaks with id equal to R.id._header_text and none of the later lookups run.
    int id;
    missingId: {
      id = R.id._alert_icon;
      ImageView AlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (AlertIcon == null) {
        break missingId;
      }

      id = R.id._calibratedHeadphonesTitle;
      TextView CalibratedHeadphonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (CalibratedHeadphonesTitle == null) {
        break missingId;
      }

      id = R.id._header_text;
      TextView HeaderText = ViewBindings.findChildViewById(rootView, id);
      if (HeaderText == null) {
        break missingId;
      }

      id = R.id._loadedHeadphonesView;
      RelativeLayout LoadedHeadphonesView = ViewBindings.findChildViewById(rootView, id);
      if (LoadedHeadphonesView == null) {
        break missingId;
      }

      id = R.id._uncalibratedHeadphoneLayout;
      LinearLayout UncalibratedHeadphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (UncalibratedHeadphoneLayout == null) {
        break missingId;
      }

      id = R.id._uncalibratedHeadphoneTitle;
      TextView UncalibratedHeadphoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (UncalibratedHeadphoneTitle == null) {
        break missingId;
      }

      id = R.id._uncalibratedHeadphonesTitle;
      TextView UncalibratedHeadphonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (UncalibratedHeadphonesTitle == null) {
        break missingId;
      }

      id = R.id._warning_text;
      LinearLayout WarningText = ViewBindings.findChildViewById(rootView, id);
      if (WarningText == null) {
        break missingId;
      }

      id = R.id.calibratedHeadphonesRV;
      RecyclerView calibratedHeadphonesRV = ViewBindings.findChildViewById(rootView, id);
      if (calibratedHeadphonesRV == null) {
        break missingId;
      }

      id = R.id.headphoneModelName;
      TextView headphoneModelName = ViewBindings.findChildViewById(rootView, id);
      if (headphoneModelName == null) {
        break missingId;
      }

      id = R.id.headphoneSkeletonView;
      View headphoneSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (headphoneSkeletonView == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding at this point in the sequence, before the
      // lookups that follow. The null check above means a null child never reaches this call.
      MimiSelectHeadphoneSkeletonItemViewBinding headphoneSkeletonBinding = MimiSelectHeadphoneSkeletonItemViewBinding.bind(headphoneSkeletonView);

      id = R.id.uncalibratedHeadphoneItemView;
      ConstraintLayout uncalibratedHeadphoneItemView = ViewBindings.findChildViewById(rootView, id);
      if (uncalibratedHeadphoneItemView == null) {
        break missingId;
      }

      id = R.id.uncalibratedHeadphoneRB;
      RadioButton uncalibratedHeadphoneRB = ViewBindings.findChildViewById(rootView, id);
      if (uncalibratedHeadphoneRB == null) {
        break missingId;
      }

      id = R.id.uncalibratedSkeletonView;
      View uncalibratedSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (uncalibratedSkeletonView == null) {
        break missingId;
      }
      // This is the last of the fourteen lookups. Reaching the constructor below means every
      // required id was found and both nested bindings were built.
      MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding uncalibratedSkeletonBinding = MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding.bind(uncalibratedSkeletonView);

      // The cast requires the layout's top element to be a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new MimiContentSelectHeadsetBinding((NestedScrollView) rootView, AlertIcon,
          CalibratedHeadphonesTitle, HeaderText, LoadedHeadphonesView, UncalibratedHeadphoneLayout,
          UncalibratedHeadphoneTitle, UncalibratedHeadphonesTitle, WarningText, calibratedHeadphonesRV,
          headphoneModelName, headphoneSkeletonBinding, uncalibratedHeadphoneItemView, uncalibratedHeadphoneRB,
          uncalibratedSkeletonBinding);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/_header_text, which points to the absent view in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
