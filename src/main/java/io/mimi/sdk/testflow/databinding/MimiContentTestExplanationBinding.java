/*
 * Binds the mimi_content_test_explanation layout to typed references: a noise button, two
 * description texts and a tone switch under a ConstraintLayout root. Callers can inflate, which
 * builds the view tree and hands it to bind, or they can call bind directly on a tree they already
 * hold. bind looks up each required child by id in a fixed order and throws unless all are found,
 * so every public field of a built instance refers to a view in that tree.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentTestExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button playNoiseButton;

  @NonNull
  public final TextView playNoiseDesc;

  @NonNull
  public final TextView playToneDesc;

  @NonNull
  public final SwitchCompat playToneSwitch;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private MimiContentTestExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button playNoiseButton, @NonNull TextView playNoiseDesc,
      @NonNull TextView playToneDesc, @NonNull SwitchCompat playToneSwitch) {
    this.rootView = rootView;
    this.playNoiseButton = playNoiseButton;
    this.playNoiseDesc = playNoiseDesc;
    this.playToneDesc = playToneDesc;
    this.playToneSwitch = playToneSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentTestExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentTestExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters; attaching is
    // done afterwards by addView when asked, and the same root is bound either way.
    View root = inflater.inflate(R.layout.mimi_content_test_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentTestExplanationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.playNoiseButton;
      Button playNoiseButton = ViewBindings.findChildViewById(rootView, id);
      if (playNoiseButton == null) {
        break missingId;
      }

      id = R.id.playNoiseDesc;
      TextView playNoiseDesc = ViewBindings.findChildViewById(rootView, id);
      if (playNoiseDesc == null) {
        break missingId;
      }

      id = R.id.playToneDesc;
      TextView playToneDesc = ViewBindings.findChildViewById(rootView, id);
      if (playToneDesc == null) {
        break missingId;
      }

      id = R.id.playToneSwitch;
      SwitchCompat playToneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playToneSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new MimiContentTestExplanationBinding((ConstraintLayout) rootView, playNoiseButton,
          playNoiseDesc, playToneDesc, playToneSwitch);
    }
    // getResourceName gives the full package:type/entry name, so the message names a missing view
    // such as playToneDesc by its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
