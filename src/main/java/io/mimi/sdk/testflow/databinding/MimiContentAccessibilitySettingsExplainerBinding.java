/*
 * Wraps an explainer layout whose root is a NestedScrollView and which exposes no child views, so
 * the binding holds only the root. The inflate overloads inflate the layout and pass it to bind.
 * The bottom-sheet binding also calls bind on a view it found.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.mimi.sdk.testflow.R;

public final class MimiContentAccessibilitySettingsExplainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private MimiContentAccessibilitySettingsExplainerBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentAccessibilitySettingsExplainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentAccessibilitySettingsExplainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mimi_content_accessibility_settings_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentAccessibilitySettingsExplainerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this check is what makes a null root fail at once with
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MimiContentAccessibilitySettingsExplainerBinding((NestedScrollView) rootView);
  }
}
