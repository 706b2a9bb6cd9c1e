/*
 * Wraps an explainer layout rooted in a NestedScrollView that exposes no child views, holding just
 * the root. The inflate overloads inflate it and call bind, which the audio effects bottom-sheet
 * binding also uses on its embedded view.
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

public final class MimiContentAudioeffectsExplainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private MimiContentAudioeffectsExplainerBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentAudioeffectsExplainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentAudioeffectsExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_audioeffects_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentAudioeffectsExplainerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this explicit check rejects it before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView throws ClassCastException here.
    return new MimiContentAudioeffectsExplainerBinding((NestedScrollView) rootView);
  }
}
