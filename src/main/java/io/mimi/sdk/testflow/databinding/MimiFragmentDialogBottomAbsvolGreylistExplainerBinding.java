/*
 * Gives typed access to the close icon, header row, title and explainer texts of a bottom dialog
 * layout whose root is a ConstraintLayout. The inflate overloads build
 * R.layout.mimi_fragment_dialog_bottom_absvol_greylist_explainer and pass its root to bind. bind
 * finds the five children by ID in a fixed order and wraps them with the root. The first lookup
 * that returns null stops binding and throws a NullPointerException naming that ID, so later IDs
 * are not checked.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiFragmentDialogBottomAbsvolGreylistExplainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout dialogHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView explainerMessageTv;

  @NonNull
  public final TextView explainerTitleTv;

  private MimiFragmentDialogBottomAbsvolGreylistExplainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout dialogHeader,
      @NonNull TextView dialogTitle, @NonNull TextView explainerMessageTv,
      @NonNull TextView explainerTitleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogHeader = dialogHeader;
    this.dialogTitle = dialogTitle;
    this.explainerMessageTv = explainerMessageTv;
    this.explainerTitleTv = explainerTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentDialogBottomAbsvolGreylistExplainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentDialogBottomAbsvolGreylistExplainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root. Attaching is left
    // to the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_fragment_dialog_bottom_absvol_greylist_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentDialogBottomAbsvolGreylistExplainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeBtn, dialogHeader, dialogTitle, explainerMessageTv, explainerTitleTv. If
    // two views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogHeader;
      LinearLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.explainerMessageTv;
      TextView explainerMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (explainerMessageTv == null) {
        break missingId;
      }

      id = R.id.explainerTitleTv;
      TextView explainerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (explainerTitleTv == null) {
        break missingId;
      }

      // bind must be given the root of this layout, not a descendant or another view type.
      // Otherwise this cast throws ClassCastException even after all lookups succeed.
      return new MimiFragmentDialogBottomAbsvolGreylistExplainerBinding((ConstraintLayout) rootView,
          closeBtn, dialogHeader, dialogTitle, explainerMessageTv, explainerTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
