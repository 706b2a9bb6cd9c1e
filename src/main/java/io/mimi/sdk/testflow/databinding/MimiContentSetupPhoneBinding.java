/*
 * Exposes the two help image views of the mimi_content_setup_phone layout, rooted in a
 * FrameLayout. Inflate creates the tree, and bind resolves both children by id or throws naming
 * the first absent one.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

/** A view binding implementation for {@code mimi_content_setup_phone.xml}. */
public final class MimiContentSetupPhoneBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Filled from the id accessibility_help; the field name drops the underscore, so a text search
   * for one spelling will not find the other.
   */
  @NonNull public final ImageView accessibilityHelp;

  @NonNull public final ImageView audioEffectHelp;

  private MimiContentSetupPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView accessibilityHelp, @NonNull ImageView audioEffectHelp) {
    this.rootView = rootView;
    this.accessibilityHelp = accessibilityHelp;
    this.audioEffectHelp = audioEffectHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters while attach stays false. The view is added
    // only when the flag is true, and a null parent with the flag set throws NullPointerException.
    View root = inflater.inflate(R.layout.mimi_content_setup_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupPhoneBinding bind(@NonNull View rootView) {
    // Lookup order is accessibility_help then audioEffectHelp, so if both are absent only
    // accessibility_help is reported.
    int id;
    missingId: {
      id = R.id.accessibility_help;
      ImageView accessibilityHelp = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityHelp == null) {
        break missingId;
      }

      id = R.id.audioEffectHelp;
      ImageView audioEffectHelp = ViewBindings.findChildViewById(rootView, id);
      if (audioEffectHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MimiContentSetupPhoneBinding((FrameLayout) rootView, accessibilityHelp,
          audioEffectHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
