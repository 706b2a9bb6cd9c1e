/*
 * Binds the signup terms layout, whose root is a NestedScrollView rather than a ConstraintLayout,
 * so getRoot and the cast in bind use that type. inflate builds R.layout.mimi_content_signup_terms
 * and defers to bind. bind finds two text views and the finish button by id. It fails with a
 * NullPointerException naming the first id it does not find.
 */
package io.mimi.sdk.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.authflow.R;

public final class MimiContentSignupTermsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from the view with id _consentFooterTV, whose spelling differs from this field's name.
   */
  @NonNull
  public final TextView ConsentFooterTV;

  @NonNull
  public final TextView intro;

  @NonNull
  public final Button signupFinishBtn;

  private MimiContentSignupTermsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ConsentFooterTV, @NonNull TextView intro,
      @NonNull Button signupFinishBtn) {
    this.rootView = rootView;
    this.ConsentFooterTV = ConsentFooterTV;
    this.intro = intro;
    this.signupFinishBtn = signupFinishBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSignupTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSignupTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_signup_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSignupTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is the first lookup, so a missing footer view is reported before intro or the finish
      // button are tried.
      id = R.id._consentFooterTV;
      TextView _consentFooterTV = ViewBindings.findChildViewById(rootView, id);
      if (_consentFooterTV == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.signupFinishBtn;
      Button signupFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupFinishBtn == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other top view type fails this cast.
      return new MimiContentSignupTermsBinding((NestedScrollView) rootView, _consentFooterTV, intro,
          signupFinishBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
