/*
 * Binds the mimi_content_setup_phone_greylisted_absvol layout, rooted in a ConstraintLayout, to
 * its icon and a button. Inflate builds the tree, and bind finds both children by id, stopping at
 * the first absent one and throwing with its resource name.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

/**
 * A view binding implementation for {@code mimi_content_setup_phone_greylisted_absvol.xml}.
 */
public final class MimiContentSetupPhoneGreylistedAbsvolBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView phoneGreylistedIcon;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull public final Button whyAmISeeingThisButton;

  private MimiContentSetupPhoneGreylistedAbsvolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView phoneGreylistedIcon, @NonNull Button whyAmISeeingThisButton) {
    this.rootView = rootView;
    this.phoneGreylistedIcon = phoneGreylistedIcon;
    this.whyAmISeeingThisButton = whyAmISeeingThisButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupPhoneGreylistedAbsvolBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupPhoneGreylistedAbsvolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can produce the root's layout parameters, and attachment is left
    // to the flag below. A null parent with the flag set throws NullPointerException.
    View root = inflater.inflate(R.layout.mimi_content_setup_phone_greylisted_absvol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupPhoneGreylistedAbsvolBinding bind(@NonNull View rootView) {
    // The icon is checked first, so if both views are absent the message names
    // phoneGreylistedIcon.
    int id;
    missingId: {
      id = R.id.phoneGreylistedIcon;
      ImageView phoneGreylistedIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneGreylistedIcon == null) {
        break missingId;
      }

      id = R.id.whyAmISeeingThisButton;
      Button whyAmISeeingThisButton = ViewBindings.findChildViewById(rootView, id);
      if (whyAmISeeingThisButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MimiContentSetupPhoneGreylistedAbsvolBinding((ConstraintLayout) rootView,
          phoneGreylistedIcon, whyAmISeeingThisButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
