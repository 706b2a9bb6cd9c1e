/*
 * Binds the contents of a layout that is merged into a given parent: a top Guideline and a
 * StyledTextView, found by ID under that parent. inflate requires a non-null parent, attaches the
 * content to it and binds the parent, so getRoot returns the caller's view. If either child is
 * missing, bind throws a NullPointerException naming its ID.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;
import io.mimi.sdk.ux.widget.StyledTextView;

public final class MimiIncludePracticeRoundTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the view with ID _guidelineTop; the field name differs from the ID name.
   */
  @NonNull
  public final Guideline GuidelineTop;

  @NonNull
  public final StyledTextView instructionTextView;

  private MimiIncludePracticeRoundTitleBinding(@NonNull View rootView,
      @NonNull Guideline GuidelineTop, @NonNull StyledTextView instructionTextView) {
    this.rootView = rootView;
    this.GuidelineTop = GuidelineTop;
    this.instructionTextView = instructionTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiIncludePracticeRoundTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation alone does not stop a null argument at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children directly to parent, so the returned binding wraps parent rather
    // than a fresh root.
    inflater.inflate(R.layout.mimi_include_practice_round_title, parent);
    return bind(parent);
  }

  @NonNull
  public static MimiIncludePracticeRoundTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id._guidelineTop;
      Guideline _guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (_guidelineTop == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      StyledTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      // rootView is kept uncast, so bind accepts any View that contains both children.
      return new MimiIncludePracticeRoundTitleBinding(rootView, _guidelineTop, instructionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
