/*
 * Holds typed references to the views of the pause-menu dialog layout, so callers need no lookups
 * by ID. Both inflate overloads build R.layout.mimi_dialog_pause_menu and pass its root to bind.
 * bind can also be called directly on a view that is already inflated. It looks up each required
 * button in a fixed order and wraps them with the root. A missing button makes bind throw a
 * NullPointerException naming that resource, so removing or renaming an ID in the layout fails at
 * binding time.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiDialogPauseMenuBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitOption;

  /**
   * Not a separate child: bind stores the root view here, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout pauseOptionsLayout;

  @NonNull
  public final Button practiceAgainOption;

  @NonNull
  public final Button restartOption;

  @NonNull
  public final Button resumeOption;

  @NonNull
  public final Button skipOption;

  private MimiDialogPauseMenuBinding(@NonNull LinearLayout rootView, @NonNull Button exitOption,
      @NonNull LinearLayout pauseOptionsLayout, @NonNull Button practiceAgainOption,
      @NonNull Button restartOption, @NonNull Button resumeOption, @NonNull Button skipOption) {
    this.rootView = rootView;
    this.exitOption = exitOption;
    this.pauseOptionsLayout = pauseOptionsLayout;
    this.practiceAgainOption = practiceAgainOption;
    this.restartOption = restartOption;
    this.resumeOption = resumeOption;
    this.skipOption = skipOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiDialogPauseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is built detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiDialogPauseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate only so matching layout params can be produced. Attaching is
    // always done by the addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mimi_dialog_pause_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiDialogPauseMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so the code after the block can name it. Success returns from inside the block.
    missingId: {
      id = R.id.exitOption;
      Button exitOption = ViewBindings.findChildViewById(rootView, id);
      if (exitOption == null) {
        break missingId;
      }

      // Needs no lookup and no null check, but the root must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout pauseOptionsLayout = (LinearLayout) rootView;

      id = R.id.practiceAgainOption;
      Button practiceAgainOption = ViewBindings.findChildViewById(rootView, id);
      if (practiceAgainOption == null) {
        break missingId;
      }

      id = R.id.restartOption;
      Button restartOption = ViewBindings.findChildViewById(rootView, id);
      if (restartOption == null) {
        break missingId;
      }

      id = R.id.resumeOption;
      Button resumeOption = ViewBindings.findChildViewById(rootView, id);
      if (resumeOption == null) {
        break missingId;
      }

      id = R.id.skipOption;
      Button skipOption = ViewBindings.findChildViewById(rootView, id);
      if (skipOption == null) {
        break missingId;
      }

      return new MimiDialogPauseMenuBinding((LinearLayout) rootView, exitOption, pauseOptionsLayout,
          practiceAgainOption, restartOption, resumeOption, skipOption);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message shows
    // which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
