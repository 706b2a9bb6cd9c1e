/*
 * Binds the signup step for choosing a password: a password field and a confirmation field, each
 * in a TextInputLayout, and a next button. inflate creates R.layout.mimi_content_signup_password
 * and defers to bind. bind resolves the views by id in field order: confirm field, its wrapper,
 * password field, next button, password wrapper. It throws a NullPointerException naming the first
 * id it cannot find. The binding only carries references, and nothing here reads or compares the
 * two password fields.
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

public final class MimiContentSignupPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText signupConfirmPassword;

  @NonNull
  public final TextInputLayout signupConfirmPasswordWrapper;

  @NonNull
  public final EditText signupPassword;

  @NonNull
  public final Button signupPasswordNextBtn;

  @NonNull
  public final TextInputLayout signupPasswordWrapper;

  private MimiContentSignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText signupConfirmPassword,
      @NonNull TextInputLayout signupConfirmPasswordWrapper, @NonNull EditText signupPassword,
      @NonNull Button signupPasswordNextBtn, @NonNull TextInputLayout signupPasswordWrapper) {
    this.rootView = rootView;
    this.signupConfirmPassword = signupConfirmPassword;
    this.signupConfirmPasswordWrapper = signupConfirmPasswordWrapper;
    this.signupPassword = signupPassword;
    this.signupPasswordNextBtn = signupPasswordNextBtn;
    this.signupPasswordWrapper = signupPasswordWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root the parent's layout params without
    // adding it. The add happens below, and only when asked for.
    View root = inflater.inflate(R.layout.mimi_content_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSignupPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookup order fixes which id is reported: if both password fields were missing, the
    // confirm field's id would be named because it is checked first.
    missingId: {
      id = R.id.signupConfirmPassword;
      EditText signupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.signupConfirmPasswordWrapper;
      TextInputLayout signupConfirmPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.signupPassword;
      EditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.signupPasswordNextBtn;
      Button signupPasswordNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordNextBtn == null) {
        break missingId;
      }

      id = R.id.signupPasswordWrapper;
      TextInputLayout signupPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordWrapper == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new MimiContentSignupPasswordBinding((ConstraintLayout) rootView,
          signupConfirmPassword, signupConfirmPasswordWrapper, signupPassword,
          signupPasswordNextBtn, signupPasswordWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
