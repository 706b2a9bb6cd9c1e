/*
 * Binds the mimi_dialog_environment_meter layout: a title, a message, an action TextView and an
 * included environment-meter section under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind, which resolves each child by id. The included section is found as a plain View
 * and wrapped in its own MimiContentSetupEnvironmentMeterBinding, which is exposed as
 * environmentMeterInc. Construction happens only after every lookup succeeds.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiDialogEnvironmentMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  /**
   * Holds a nested binding for the included layout rather than a view, so its contents are reached
   * through this field's own public members.
   */
  @NonNull
  public final MimiContentSetupEnvironmentMeterBinding environmentMeterInc;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private MimiDialogEnvironmentMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton,
      @NonNull MimiContentSetupEnvironmentMeterBinding environmentMeterInc,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.environmentMeterInc = environmentMeterInc;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiDialogEnvironmentMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiDialogEnvironmentMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_dialog_environment_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiDialogEnvironmentMeterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.environmentMeterInc;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind call that follows.
      View environmentMeterInc = ViewBindings.findChildViewById(rootView, id);
      if (environmentMeterInc == null) {
        break missingId;
      }
      // The nested bind runs before message and title are checked, so it executes even when one of
      // those is later found missing and bind throws.
      MimiContentSetupEnvironmentMeterBinding binding_environmentMeterInc = MimiContentSetupEnvironmentMeterBinding.bind(environmentMeterInc);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four children were found; the root cast requires a ConstraintLayout.
      return new MimiDialogEnvironmentMeterBinding((ConstraintLayout) rootView, actionButton,
          binding_environmentMeterInc, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
