/*
 * Gives typed access to a bottom-sheet layout that has a close icon, a title and an embedded audio
 * effects explainer. Both inflate overloads inflate the layout and end in bind, which can also
 * take a root inflated elsewhere. bind finds each view in turn and wraps the embedded content with
 * MimiContentAudioeffectsExplainerBinding. It throws, naming the resource, as soon as a view is
 * missing.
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

public final class MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MimiContentAudioeffectsExplainerBinding dialogContent;

  @NonNull
  public final TextView dialogTitle;

  private MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull MimiContentAudioeffectsExplainerBinding dialogContent,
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
  public static MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached manually below; a given parent still provides
    // layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mimi_audioeffects_explainer_bottomsheetdialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding bind(
      @NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one error exit. id is updated before each lookup, so
    // after a break it names the first view not found, e.g. dialogTitle when the other two exist.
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
      // Binding the embedded content happens before dialogTitle is looked up, so any failure
      // inside it is raised first.
      MimiContentAudioeffectsExplainerBinding binding_dialogContent =
              MimiContentAudioeffectsExplainerBinding.bind(dialogContent);

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new MimiAudioeffectsExplainerBottomsheetdialogFragmentBinding((LinearLayout) rootView,
          closeBtn, binding_dialogContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
