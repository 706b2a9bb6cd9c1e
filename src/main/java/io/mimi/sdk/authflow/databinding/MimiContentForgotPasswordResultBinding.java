/*
 * Binds the forgot-password result layout, whose only looked-up view is the button for going to
 * login. inflate builds the tree from R.layout.mimi_content_forgot_password_result, optionally
 * adds it to a parent, and calls bind. bind finds the button by id and wraps it together with the
 * root. If the button is missing, bind throws a NullPointerException carrying the id's resource
 * name.
 */
package io.mimi.sdk.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.authflow.R;

public final class MimiContentForgotPasswordResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotoLoginButton;

  private MimiContentForgotPasswordResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gotoLoginButton) {
    this.rootView = rootView;
    this.gotoLoginButton = gotoLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentForgotPasswordResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentForgotPasswordResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_forgot_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentForgotPasswordResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.gotoLoginButton;
      Button gotoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoLoginButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new MimiContentForgotPasswordResultBinding((ConstraintLayout) rootView,
          gotoLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
