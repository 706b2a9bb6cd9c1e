/*
 * Wraps the mimi_content_setup_headsets_check layout, rooted in a LinearLayout, and exposes its
 * image and status text. Inflate builds the tree, and bind finds both required children by id,
 * throwing with the absent id's name if either lookup fails.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

/** A view binding implementation for {@code mimi_content_setup_headsets_check.xml}. */
public final class MimiContentSetupHeadsetsCheckBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView setUpEnvironmentImage;

  @NonNull public final TextView setUpEnvironmentStatusText;

  private MimiContentSetupHeadsetsCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView setUpEnvironmentImage, @NonNull TextView setUpEnvironmentStatusText) {
    this.rootView = rootView;
    this.setUpEnvironmentImage = setUpEnvironmentImage;
    this.setUpEnvironmentStatusText = setUpEnvironmentStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupHeadsetsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupHeadsetsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; the view is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_content_setup_headsets_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupHeadsetsCheckBinding bind(@NonNull View rootView) {
    // The image is checked before the text, so if both are absent the exception names only
    // setUpEnvironmentImage.
    int id;
    missingId: {
      // The id name R.id.setUpEnvironmentImage is also used by the environment layout's image.
      // Lookups only search beneath rootView, so each binding finds its own view.
      id = R.id.setUpEnvironmentImage;
      ImageView setUpEnvironmentImage = ViewBindings.findChildViewById(rootView, id);
      if (setUpEnvironmentImage == null) {
        break missingId;
      }

      id = R.id.setUpEnvironmentStatusText;
      TextView setUpEnvironmentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (setUpEnvironmentStatusText == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the cast throws ClassCastException when the layout
      // root is not a LinearLayout.
      return new MimiContentSetupHeadsetsCheckBinding((LinearLayout) rootView, setUpEnvironmentImage,
          setUpEnvironmentStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
