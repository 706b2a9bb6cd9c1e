/*
 * Binds the login layout's seven views: a Lottie activity indicator, the forgot-password and login
 * buttons, and the email and password fields, each with its TextInputLayout wrapper. inflate
 * creates the tree from R.layout.mimi_content_login and defers to bind. bind resolves each view by
 * id in field order and builds the binding only once all seven are found. The binding holds no
 * state beyond these final references to one inflated tree, so a fresh inflate yields a fresh
 * binding.
 */
package io.mimi.sdk.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import io.mimi.sdk.authflow.R;

public final class MimiContentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type must match what the layout has for this id; findChildViewById is typed by
   * the assignment, so a mismatch shows up as a ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView activityIndicator;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final TextInputLayout loginEmailWrapper;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordWrapper;

  private MimiContentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView activityIndicator, @NonNull Button forgotPasswordButton,
      @NonNull Button loginButton, @NonNull EditText loginEmail,
      @NonNull TextInputLayout loginEmailWrapper, @NonNull EditText loginPassword,
      @NonNull TextInputLayout loginPasswordWrapper) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginEmail = loginEmail;
    this.loginEmailWrapper = loginEmailWrapper;
    this.loginPassword = loginPassword;
    this.loginPasswordWrapper = loginPasswordWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: inflate(inflater, container, true) inflates with the container's layout params,
    // adds the root to the container, then binds. With false, the root is returned unattached for
    // the caller to add.
    View root = inflater.inflate(R.layout.mimi_content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step sets id first and breaks on null. So for a layout lacking loginPassword, the first
    // five lookups succeed and the exception names loginPassword's id rather than a later one.
    missingId: {
      id = R.id.activityIndicator;
      LottieAnimationView activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginEmail;
      EditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.loginEmailWrapper;
      TextInputLayout loginEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailWrapper == null) {
        break missingId;
      }

      id = R.id.loginPassword;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.loginPasswordWrapper;
      TextInputLayout loginPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordWrapper == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new MimiContentLoginBinding((ConstraintLayout) rootView, activityIndicator,
          forgotPasswordButton, loginButton, loginEmail, loginEmailWrapper, loginPassword,
          loginPasswordWrapper);
    }
    // Reached only through a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
