/*
 * Binds a ConstraintLayout root holding two included sub-layouts, a ConstraintLayout Group and a
 * Lottie progress animation. bind finds each included section as a plain View and passes it at
 * once to that section's own binding class. The bottom buttons are reached through
 * MimiIncludeBottomButtonsBinding and the title block through
 * MimiContentHeaderTitleSubtitleBinding. A missing ID at this level raises a NullPointerException
 * naming it. A missing view inside an included section raises one from that section's bind, which
 * stops the outer bind before later IDs are checked.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mimi.sdk.testflow.R;

public final class MimiFragmentTestFlowInitializationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: its getRoot is the included layout's root, and its fields
   * are the buttons inside it.
   */
  @NonNull
  public final MimiIncludeBottomButtonsBinding includeBottomButtons;

  @NonNull
  public final MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once.
   */
  @NonNull
  public final Group mimiIncludesGroup;

  @NonNull
  public final LottieAnimationView mimiProgressIndicator;

  private MimiFragmentTestFlowInitializationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MimiIncludeBottomButtonsBinding includeBottomButtons,
      @NonNull MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle,
      @NonNull Group mimiIncludesGroup, @NonNull LottieAnimationView mimiProgressIndicator) {
    this.rootView = rootView;
    this.includeBottomButtons = includeBottomButtons;
    this.includeTitleSubtitle = includeTitleSubtitle;
    this.mimiIncludesGroup = mimiIncludesGroup;
    this.mimiProgressIndicator = mimiProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentTestFlowInitializationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentTestFlowInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other detached inflates, the parent only supplies layout params. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_fragment_test_flow_initialization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentTestFlowInitializationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_bottomButtons;
      // Looked up as a plain View because only its root is needed here; its children are found by
      // the nested bind call that follows.
      View includeBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomButtons == null) {
        break missingId;
      }
      // Runs before the next ID is checked, so a broken bottom-buttons layout throws from here
      // even when the remaining IDs are present.
      MimiIncludeBottomButtonsBinding binding_includeBottomButtons = MimiIncludeBottomButtonsBinding.bind(includeBottomButtons);

      id = R.id.include_title_subtitle;
      View includeTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleSubtitle == null) {
        break missingId;
      }
      // Same nested step for the title block, done before the Group lookup.
      MimiContentHeaderTitleSubtitleBinding binding_includeTitleSubtitle = MimiContentHeaderTitleSubtitleBinding.bind(includeTitleSubtitle);

      id = R.id.mimi_includes_group;
      Group mimiIncludesGroup = ViewBindings.findChildViewById(rootView, id);
      if (mimiIncludesGroup == null) {
        break missingId;
      }

      id = R.id.mimi_progress_indicator;
      LottieAnimationView mimiProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mimiProgressIndicator == null) {
        break missingId;
      }

      return new MimiFragmentTestFlowInitializationBinding((ConstraintLayout) rootView,
          binding_includeBottomButtons, binding_includeTitleSubtitle, mimiIncludesGroup,
          mimiProgressIndicator);
    }
    // Only IDs checked at this level reach here; failures inside the nested binds throw from those
    // calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
