/*
 * Gives typed access to the single required image view of the mimi_content_setup_environment
 * layout, whose root must be a FrameLayout. The inflate methods build the tree and call bind,
 * which can also wrap a tree inflated elsewhere.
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

/** A view binding implementation for {@code mimi_content_setup_environment.xml}. */
public final class MimiContentSetupEnvironmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView setUpEnvironmentImage;

  private MimiContentSetupEnvironmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView setUpEnvironmentImage) {
    this.rootView = rootView;
    this.setUpEnvironmentImage = setUpEnvironmentImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach is false, and attaching happens only
    // through the flag. A null parent with the flag set throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mimi_content_setup_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports setUpEnvironmentImage, because id is set just
    // before it.
    missingId: {
      id = R.id.setUpEnvironmentImage;
      ImageView setUpEnvironmentImage = ViewBindings.findChildViewById(rootView, id);
      if (setUpEnvironmentImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new MimiContentSetupEnvironmentBinding((FrameLayout) rootView, setUpEnvironmentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
