/*
 * Binds the signup step that collects name and email: a next button plus name and email fields,
 * each inside a TextInputLayout. inflate builds R.layout.mimi_content_signup_name_email and passes
 * the root to bind. bind checks the five views in the order button, email, email wrapper, name,
 * name wrapper, and stops at the first one missing. Only when all five are found does it call the
 * private constructor, so a returned binding never has a null field.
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

import com.google.android.material.textfield.TextInputLayout;

import io.mimi.sdk.authflow.R;

public final class MimiContentSignupNameEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signupDetailsNextBtn;

  @NonNull
  public final EditText signupEmail;

  @NonNull
  public final TextInputLayout signupEmailWrapper;

  @NonNull
  public final EditText signupName;

  @NonNull
  public final TextInputLayout signupNameWrapper;

  private MimiContentSignupNameEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button signupDetailsNextBtn, @NonNull EditText signupEmail,
      @NonNull TextInputLayout signupEmailWrapper, @NonNull EditText signupName,
      @NonNull TextInputLayout signupNameWrapper) {
    this.rootView = rootView;
    this.signupDetailsNextBtn = signupDetailsNextBtn;
    this.signupEmail = signupEmail;
    this.signupEmailWrapper = signupEmailWrapper;
    this.signupName = signupName;
    this.signupNameWrapper = signupNameWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSignupNameEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSignupNameEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_signup_name_email, parent, false);
    // Attaching only after inflation means parent must be non-null when attachToParent is true;
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSignupNameEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The labelled block lets each failed lookup skip straight to the error path, with id still
    // holding the id just tried.
    missingId: {
      id = R.id.signupDetailsNextBtn;
      Button signupDetailsNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupDetailsNextBtn == null) {
        break missingId;
      }

      id = R.id.signupEmail;
      EditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signupEmailWrapper;
      TextInputLayout signupEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailWrapper == null) {
        break missingId;
      }

      id = R.id.signupName;
      EditText signupName = ViewBindings.findChildViewById(rootView, id);
      if (signupName == null) {
        break missingId;
      }

      id = R.id.signupNameWrapper;
      TextInputLayout signupNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signupNameWrapper == null) {
        break missingId;
      }

      return new MimiContentSignupNameEmailBinding((ConstraintLayout) rootView,
          signupDetailsNextBtn, signupEmail, signupEmailWrapper, signupName, signupNameWrapper);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
