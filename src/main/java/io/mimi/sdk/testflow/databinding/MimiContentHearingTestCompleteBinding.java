/*
 * Gives typed access to the screen shown once the hearing test is complete. Its ConstraintLayout
 * root holds an included bottom button block, an included title and subtitle header, and a Lottie
 * animation view for status. bind finds each include and wraps it in its own binding, then finds
 * the animation view. The root is exposed both as the root and as mtCompletedContentLayout. Both
 * inflate overloads end in bind, and a missing view throws with its resource name.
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

import com.airbnb.lottie.LottieAnimationView;

import io.mimi.sdk.testflow.R;

public final class MimiContentHearingTestCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MimiIncludeBottomButtonsBinding includeBottomButtons;

  @NonNull
  public final MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle;

  @NonNull
  public final ConstraintLayout mtCompletedContentLayout;

  @NonNull
  public final LottieAnimationView statusImage;

  private MimiContentHearingTestCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MimiIncludeBottomButtonsBinding includeBottomButtons,
      @NonNull MimiContentHeaderTitleSubtitleBinding includeTitleSubtitle,
      @NonNull ConstraintLayout mtCompletedContentLayout,
      @NonNull LottieAnimationView statusImage) {
    this.rootView = rootView;
    this.includeBottomButtons = includeBottomButtons;
    this.includeTitleSubtitle = includeTitleSubtitle;
    this.mtCompletedContentLayout = mtCompletedContentLayout;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentHearingTestCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentHearingTestCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mimi_content_hearing_test_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentHearingTestCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order: bottom buttons, then the header, then statusImage. Each
      // included binding is built as soon as its view is found. A fault inside the buttons include
      // is therefore reported before the header is checked.
      id = R.id.include_bottomButtons;
      View includeBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomButtons == null) {
        break missingId;
      }
      MimiIncludeBottomButtonsBinding binding_includeBottomButtons =
              MimiIncludeBottomButtonsBinding.bind(includeBottomButtons);

      id = R.id.include_title_subtitle;
      View includeTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleSubtitle == null) {
        break missingId;
      }
      MimiContentHeaderTitleSubtitleBinding binding_includeTitleSubtitle =
              MimiContentHeaderTitleSubtitleBinding.bind(includeTitleSubtitle);

      // The root layout doubles as the content layout
      ConstraintLayout mtCompletedContentLayout = (ConstraintLayout) rootView;

      // statusImage is the only lookup left that can be missing. id is set just before it so the
      // error would name it.
      id = R.id.statusImage;
      LottieAnimationView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as mtCompletedContentLayout, so both fields
      // refer to one view.
      return new MimiContentHearingTestCompleteBinding((ConstraintLayout) rootView,
          binding_includeBottomButtons, binding_includeTitleSubtitle, mtCompletedContentLayout,
          statusImage);
    }
    // id holds whichever lookup broke out first, e.g. R.id.include_title_subtitle if the buttons
    // include was found but the header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
