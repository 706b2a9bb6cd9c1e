/*
 * Wraps the views of the mimi_content_practice_round_running layout so callers reach its status
 * animation, status text and status container through typed fields instead of repeated lookups.
 * Both inflate methods create the view tree and pass its root to bind, and bind can also wrap a
 * tree inflated elsewhere. Bind finds each required child by id and builds a holder whose fields
 * never change afterwards. The layout root must be a ConstraintLayout for the cast in bind to
 * succeed.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mimi.sdk.testflow.R;
import io.mimi.sdk.ux.widget.StyledTextView;

/** A view binding implementation for {@code mimi_content_practice_round_running.xml}. */
public final class MimiContentPracticeRoundRunningBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LottieAnimationView statusImageView;

  @NonNull public final StyledTextView statusTextView;

  @NonNull public final LinearLayout statusView;

  private MimiContentPracticeRoundRunningBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView statusImageView,
      @NonNull StyledTextView statusTextView,
      @NonNull LinearLayout statusView) {
    this.rootView = rootView;
    this.statusImageView = statusImageView;
    this.statusTextView = statusTextView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentPracticeRoundRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentPracticeRoundRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply the root's layout parameters, while attach stays false
    // so that attaching is decided only by the caller's flag below.
    View root = inflater.inflate(R.layout.mimi_content_practice_round_running, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentPracticeRoundRunningBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break out of the labelled block it names the
    // child that was not found and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.statusImageView;
      LottieAnimationView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      StyledTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.statusView;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new MimiContentPracticeRoundRunningBinding((ConstraintLayout) rootView, statusImageView,
          statusTextView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
