/*
 * Binds the mimi_content_setup_environment_meter layout, rooted in a ConstraintLayout, to typed
 * fields for an ambient-noise progress bar, a description, a microphone image, three level labels
 * and two constraint Groups. Inflating goes through bind, which looks up eight required children
 * in declaration order. It fails at the first absent one and names it by resource name. The two
 * Group fields are ConstraintLayout helpers, so setting visibility on one changes every view it
 * references at once; which views those are is set in the layout XML.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.mimi.sdk.testflow.R;

/** A view binding implementation for {@code mimi_content_setup_environment_meter.xml}. */
public final class MimiContentSetupEnvironmentMeterBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearProgressIndicator ambientNoiseIndicator;

  @NonNull public final TextView descriptionTv;

  /**
   * A Group is found by id like any other child, although it draws nothing of its own.
   */
  @NonNull public final Group groupMicPermission;

  @NonNull public final Group groupNoiseMeter;

  @NonNull public final ImageView micImg;

  @NonNull public final TextView tvLevelLoud;

  @NonNull public final TextView tvLevelOk;

  @NonNull public final TextView tvLevelQuiet;

  private MimiContentSetupEnvironmentMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator ambientNoiseIndicator, @NonNull TextView descriptionTv,
      @NonNull Group groupMicPermission, @NonNull Group groupNoiseMeter, @NonNull ImageView micImg,
      @NonNull TextView tvLevelLoud, @NonNull TextView tvLevelOk, @NonNull TextView tvLevelQuiet) {
    this.rootView = rootView;
    this.ambientNoiseIndicator = ambientNoiseIndicator;
    this.descriptionTv = descriptionTv;
    this.groupMicPermission = groupMicPermission;
    this.groupNoiseMeter = groupNoiseMeter;
    this.micImg = micImg;
    this.tvLevelLoud = tvLevelLoud;
    this.tvLevelOk = tvLevelOk;
    this.tvLevelQuiet = tvLevelQuiet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupEnvironmentMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupEnvironmentMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can produce the root's layout parameters, while attach stays
    // false and attachment is left to the caller's flag.
    View root = inflater.inflate(R.layout.mimi_content_setup_environment_meter, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupEnvironmentMeterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if groupMicPermission is absent, the first
    // two lookups succeed and the break leaves id equal to R.id.groupMicPermission, so the message
    // names it and the five later lookups are skipped.
    int id;
    missingId: {
      id = R.id.ambientNoiseIndicator;
      LinearProgressIndicator ambientNoiseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ambientNoiseIndicator == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.groupMicPermission;
      Group groupMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (groupMicPermission == null) {
        break missingId;
      }

      id = R.id.groupNoiseMeter;
      Group groupNoiseMeter = ViewBindings.findChildViewById(rootView, id);
      if (groupNoiseMeter == null) {
        break missingId;
      }

      id = R.id.micImg;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.tvLevelLoud;
      TextView tvLevelLoud = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLoud == null) {
        break missingId;
      }

      id = R.id.tvLevelOk;
      TextView tvLevelOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelOk == null) {
        break missingId;
      }

      id = R.id.tvLevelQuiet;
      TextView tvLevelQuiet = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelQuiet == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new MimiContentSetupEnvironmentMeterBinding((ConstraintLayout) rootView,
          ambientNoiseIndicator, descriptionTv, groupMicPermission, groupNoiseMeter, micImg,
          tvLevelLoud, tvLevelOk, tvLevelQuiet);
    }
    // getResourceName yields the package:type/entry form, so the message ends with id/ followed by
    // the absent id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
