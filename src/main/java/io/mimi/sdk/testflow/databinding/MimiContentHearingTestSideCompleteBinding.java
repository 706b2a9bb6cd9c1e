/*
 * Gives typed access to the screen shown after one side of the hearing test is complete. Its
 * ConstraintLayout root holds an included title and subtitle header and a restart button. bind
 * finds the header include and wraps it with MimiContentHeaderTitleSubtitleBinding.bind, then
 * finds the button. Both inflate overloads end in bind, and any missing view throws with its
 * resource name.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentHearingTestSideCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle;

  @NonNull
  public final Button restartTestButton;

  private MimiContentHearingTestSideCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle,
      @NonNull Button restartTestButton) {
    this.rootView = rootView;
    this.includeTitleSubtitle = includeTitleSubtitle;
    this.restartTestButton = restartTestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentHearingTestSideCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentHearingTestSideCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.mimi_content_hearing_test_side_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentHearingTestSideCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is looked up and bound first, so errors inside the include are raised before
      // restartTestButton is checked.
      id = R.id.include_title_subtitle;
      View includeTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleSubtitle == null) {
        break missingId;
      }
      MimiContentHeaderTitleSubtitleBinding binding_includeTitleSubtitle =
              MimiContentHeaderTitleSubtitleBinding.bind(includeTitleSubtitle);

      id = R.id.restartTestButton;
      Button restartTestButton = ViewBindings.findChildViewById(rootView, id);
      if (restartTestButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new MimiContentHearingTestSideCompleteBinding((ConstraintLayout) rootView,
          binding_includeTitleSubtitle, restartTestButton);
    }
    // id names the lookup that failed: include_title_subtitle, or restartTestButton if the header
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
