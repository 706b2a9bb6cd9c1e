/*
 * Wraps a LinearLayout holding two required buttons, a regular action button and a compact one. It
 * can be inflated standalone. It can also be built by calling bind on the root of an included copy
 * of this layout, as MimiFragmentTestFlowInitializationBinding does. bind checks actionButton
 * first, then compactActionButton, and throws a NullPointerException naming the first ID it cannot
 * find.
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

public final class MimiIncludeBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button compactActionButton;

  private MimiIncludeBottomButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull Button compactActionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.compactActionButton = compactActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiIncludeBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiIncludeBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always created detached and added by hand afterwards. With attachToParent true,
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mimi_include_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiIncludeBottomButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.compactActionButton;
      Button compactActionButton = ViewBindings.findChildViewById(rootView, id);
      if (compactActionButton == null) {
        break missingId;
      }

      // Because bind is also used on included instances, the include's root view must be the
      // LinearLayout itself, or this cast throws ClassCastException.
      return new MimiIncludeBottomButtonsBinding((LinearLayout) rootView, actionButton,
          compactActionButton);
    }
    // Resolves the missing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
