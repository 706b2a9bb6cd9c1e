/*
 * Gives typed access to a bottom-sheet layout that has a close icon, a title and an embedded
 * accessibility explainer. Both inflate overloads inflate the layout and end in bind, which can
 * also take a root inflated elsewhere. bind looks up each view in a fixed order and wraps the
 * embedded content with its own binding, so one call builds the whole tree. A missing view stops
 * binding with an exception that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiAccessibilityExplainerBottomsheetdialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MimiContentAccessibilitySettingsExplainerBinding dialogContent;

  @NonNull
  public final TextView dialogTitle;

  private MimiAccessibilityExplainerBottomsheetdialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MimiContentAccessibilitySettingsExplainerBinding dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiAccessibilityExplainerBottomsheetdialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiAccessibilityExplainerBottomsheetdialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, but a non-null parent still supplies
    // its layout params. attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.mimi_accessibility_explainer_bottomsheetdialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiAccessibilityExplainerBottomsheetdialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to one shared error path. id still holds the last resource
    // tried, so the message names the first missing view, e.g. dialogContent when closeBtn was
    // found.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      View dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }
      // The nested binding is built before dialogTitle is checked, so a failure inside the
      // embedded content surfaces first.
      MimiContentAccessibilitySettingsExplainerBinding binding_dialogContent =
              MimiContentAccessibilitySettingsExplainerBinding.bind(dialogContent);

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new MimiAccessibilityExplainerBottomsheetdialogFragmentBinding((LinearLayout) rootView,
          closeBtn, binding_dialogContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
