/*
 * Gives typed access to the hearing test screen, a ConstraintLayout whose one exposed child is an
 * included title and subtitle header. bind finds the include by its ID and wraps it with
 * MimiContentHeaderTitleSubtitleBinding.bind. Callers then reach the header's text views through
 * includeTitleSubtitle. The inflate overloads inflate the layout and then call bind.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentHearingTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle;

  private MimiContentHearingTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle) {
    this.rootView = rootView;
    this.includeTitleSubtitle = includeTitleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentHearingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentHearingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mimi_content_hearing_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentHearingTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title_subtitle;
      View includeTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleSubtitle == null) {
        break missingId;
      }
      // The header binding runs its own lookups and may throw for views missing inside the
      // include. That happens before this binding is built.
      MimiContentHeaderTitleSubtitleBinding binding_includeTitleSubtitle =
              MimiContentHeaderTitleSubtitleBinding.bind(includeTitleSubtitle);

      return new MimiContentHearingTestBinding((ConstraintLayout) rootView,
          binding_includeTitleSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
