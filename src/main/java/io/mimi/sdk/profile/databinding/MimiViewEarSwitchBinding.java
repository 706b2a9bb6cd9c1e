/*
 * Gives typed access to the mimi_view_ear_switch layout: a circle image, two text views and the
 * ConstraintLayout root. inflate produces the view tree, and bind checks in a fixed order that
 * circleIv, earTypeTv and hearingLossTv are present before building the instance. The first absent
 * one is named in the thrown exception. btnContainer is not a separate child but the root itself.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiViewEarSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final ImageView circleIv;

  @NonNull
  public final TextView earTypeTv;

  @NonNull
  public final TextView hearingLossTv;

  private MimiViewEarSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull ImageView circleIv,
      @NonNull TextView earTypeTv, @NonNull TextView hearingLossTv) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.circleIv = circleIv;
    this.earTypeTv = earTypeTv;
    this.hearingLossTv = hearingLossTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiViewEarSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiViewEarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_view_ear_switch, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiViewEarSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing.
      ConstraintLayout btnContainer = (ConstraintLayout) rootView;

      // Lookups stop at the first miss: if both earTypeTv and hearingLossTv are absent, the
      // message names earTypeTv and hearingLossTv is never searched.
      id = R.id.circleIv;
      ImageView circleIv = ViewBindings.findChildViewById(rootView, id);
      if (circleIv == null) {
        break missingId;
      }

      id = R.id.earTypeTv;
      TextView earTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (earTypeTv == null) {
        break missingId;
      }

      id = R.id.hearingLossTv;
      TextView hearingLossTv = ViewBindings.findChildViewById(rootView, id);
      if (hearingLossTv == null) {
        break missingId;
      }

      return new MimiViewEarSwitchBinding((ConstraintLayout) rootView, btnContainer, circleIv,
          earTypeTv, hearingLossTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
