/*
 * Binds the mimi_dialog_interruption layout inside a LinearLayout root. The layout holds a title,
 * a description, a primary and a secondary button, an image named connectivitySection, and a
 * VolumeAdjustmentSeekBar. inflate builds the tree from the layout resource and passes it to bind,
 * which looks up six children by id in a fixed order and stops at the first one that is absent. As
 * with MimiDialogInfoBinding, the root is also exposed as llaRoot. The instance exists only once
 * every child is found, so each field is non-null.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;
import io.mimi.sdk.testflow.shared.VolumeAdjustmentSeekBar;

public final class MimiDialogInterruptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ImageView connectivitySection;

  @NonNull
  public final TextView descriptionTv;

  /**
   * Same object as the one returned by getRoot; both are set from rootView in bind.
   */
  @NonNull
  public final LinearLayout llaRoot;

  @NonNull
  public final Button secondaryActionBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final VolumeAdjustmentSeekBar volumeSeekbar;

  /**
   * Private, so the only instances come from bind after all six lookups succeed.
   */
  private MimiDialogInterruptionBinding(@NonNull LinearLayout rootView, @NonNull Button actionBtn,
      @NonNull ImageView connectivitySection, @NonNull TextView descriptionTv,
      @NonNull LinearLayout llaRoot, @NonNull Button secondaryActionBtn,
      @NonNull TextView titleTv, @NonNull VolumeAdjustmentSeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.connectivitySection = connectivitySection;
    this.descriptionTv = descriptionTv;
    this.llaRoot = llaRoot;
    this.secondaryActionBtn = secondaryActionBtn;
    this.titleTv = titleTv;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiDialogInterruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiDialogInterruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; adding the view to parent is
    // left to the check below.
    View root = inflater.inflate(R.layout.mimi_dialog_interruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiDialogInterruptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.connectivitySection;
      ImageView connectivitySection = ViewBindings.findChildViewById(rootView, id);
      if (connectivitySection == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of by id, so this step cannot fail and does not change
      // id.
      LinearLayout llaRoot = (LinearLayout) rootView;

      id = R.id.secondaryActionBtn;
      Button secondaryActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.volumeSeekbar;
      // Requires the view with this id to be a VolumeAdjustmentSeekBar; a view of another class
      // fails with ClassCastException rather than reaching the missing-view path.
      VolumeAdjustmentSeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      return new MimiDialogInterruptionBinding((LinearLayout) rootView, actionBtn,
          connectivitySection, descriptionTv, llaRoot, secondaryActionBtn, titleTv, volumeSeekbar);
    }
    // Example: with all views but titleTv present, the block breaks after secondaryActionBtn is
    // found, and the message names titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
