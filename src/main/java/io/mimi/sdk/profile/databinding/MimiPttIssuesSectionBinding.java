/*
 * Gives typed access to the views of the mimi_ptt_issues_section layout: a disclaimer text, an
 * info image and the ConstraintLayout root. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id and throws as soon as one is absent,
 * so a built instance always holds every view. The root is reachable both through getRoot and
 * through the public pttIssuesRoot field, which bind fills with the same object.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiPttIssuesSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pttIssueDisclaimerTxt;

  @NonNull
  public final ImageView pttIssuesInfoIv;

  /**
   * Not a child: bind sets it from the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout pttIssuesRoot;

  private MimiPttIssuesSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pttIssueDisclaimerTxt, @NonNull ImageView pttIssuesInfoIv,
      @NonNull ConstraintLayout pttIssuesRoot) {
    this.rootView = rootView;
    this.pttIssueDisclaimerTxt = pttIssueDisclaimerTxt;
    this.pttIssuesInfoIv = pttIssuesInfoIv;
    this.pttIssuesRoot = pttIssuesRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiPttIssuesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiPttIssuesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root equal to the layout's own
    // top view, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.mimi_ptt_issues_section, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiPttIssuesSectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.pttIssueDisclaimerTxt;
      TextView pttIssueDisclaimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (pttIssueDisclaimerTxt == null) {
        break missingId;
      }

      id = R.id.pttIssuesInfoIv;
      ImageView pttIssuesInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (pttIssuesInfoIv == null) {
        break missingId;
      }

      ConstraintLayout pttIssuesRoot = (ConstraintLayout) rootView;

      return new MimiPttIssuesSectionBinding((ConstraintLayout) rootView, pttIssueDisclaimerTxt,
          pttIssuesInfoIv, pttIssuesRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
