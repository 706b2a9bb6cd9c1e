/*
 * Binds the mimi_content_volume_adjustment layout: two buttons, a feedback text and a
 * VolumeAdjustmentSeekBar under a ConstraintLayout root. inflate builds the view tree and forwards
 * it to bind, which resolves each child by id in declaration order and constructs the binding only
 * when all four exist. A missing child ends the lookup and raises an exception naming that id.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;
import io.mimi.sdk.testflow.shared.VolumeAdjustmentSeekBar;

public final class MimiContentVolumeAdjustmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cantHearSoundButton;

  @NonNull
  public final Button volumeAdjustActionButton;

  @NonNull
  public final TextView volumeAdjustActionFeedback;

  /**
   * Typed as the project's VolumeAdjustmentSeekBar, so the view with this id must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final VolumeAdjustmentSeekBar volumeSeekbar;

  private MimiContentVolumeAdjustmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cantHearSoundButton, @NonNull Button volumeAdjustActionButton,
      @NonNull TextView volumeAdjustActionFeedback,
      @NonNull VolumeAdjustmentSeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.cantHearSoundButton = cantHearSoundButton;
    this.volumeAdjustActionButton = volumeAdjustActionButton;
    this.volumeAdjustActionFeedback = volumeAdjustActionFeedback;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentVolumeAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added to parent
    // afterwards, so the same root is bound in both cases.
    View root = inflater.inflate(R.layout.mimi_content_volume_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentVolumeAdjustmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cantHearSoundButton;
      Button cantHearSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (cantHearSoundButton == null) {
        break missingId;
      }

      id = R.id.volumeAdjustActionButton;
      Button volumeAdjustActionButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeAdjustActionButton == null) {
        break missingId;
      }

      id = R.id.volumeAdjustActionFeedback;
      TextView volumeAdjustActionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (volumeAdjustActionFeedback == null) {
        break missingId;
      }

      id = R.id.volumeSeekbar;
      // A view with this id of another class makes the implicit cast throw ClassCastException
      // instead of reaching the missing-view exception below.
      VolumeAdjustmentSeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      return new MimiContentVolumeAdjustmentBinding((ConstraintLayout) rootView,
          cantHearSoundButton, volumeAdjustActionButton, volumeAdjustActionFeedback, volumeSeekbar);
    }
    // Example: with cantHearSoundButton present and volumeAdjustActionButton absent, the block
    // exits at the second check and the message names volumeAdjustActionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
