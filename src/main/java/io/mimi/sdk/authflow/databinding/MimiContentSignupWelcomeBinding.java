/*
 * Binds the signup welcome layout: three text views, a StyledTextView held in loginTv, a next
 * button, and parentView. inflate builds R.layout.mimi_content_signup_welcome and passes the root
 * to bind. bind looks up the five child views by id and stops at the first missing one. parentView
 * needs no lookup because bind takes it from the root itself, so it and getRoot() return the same
 * object.
 */
package io.mimi.sdk.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.authflow.R;
import io.mimi.sdk.ux.widget.StyledTextView;

public final class MimiContentSignupWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id _textView1; TextView2 and TextView3 follow the same pattern with
   * _textView2 and _textView3.
   */
  @NonNull
  public final TextView TextView1;

  @NonNull
  public final TextView TextView2;

  @NonNull
  public final TextView TextView3;

  @NonNull
  public final StyledTextView loginTv;

  @NonNull
  public final Button nextBtn;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private MimiContentSignupWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextView1, @NonNull TextView TextView2, @NonNull TextView TextView3,
      @NonNull StyledTextView loginTv, @NonNull Button nextBtn,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.TextView1 = TextView1;
    this.TextView2 = TextView2;
    this.TextView3 = TextView3;
    this.loginTv = loginTv;
    this.nextBtn = nextBtn;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSignupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSignupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_signup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSignupWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Five lookups run in field order; id tracks the one being tried so the exception after a
      // break names it.
      id = R.id._textView1;
      TextView _textView1 = ViewBindings.findChildViewById(rootView, id);
      if (_textView1 == null) {
        break missingId;
      }

      id = R.id._textView2;
      TextView _textView2 = ViewBindings.findChildViewById(rootView, id);
      if (_textView2 == null) {
        break missingId;
      }

      id = R.id._textView3;
      TextView _textView3 = ViewBindings.findChildViewById(rootView, id);
      if (_textView3 == null) {
        break missingId;
      }

      id = R.id.loginTv;
      StyledTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // No findChildViewById is needed here: the root is the view this field refers to, so it
      // cannot be missing once the cast succeeds.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new MimiContentSignupWelcomeBinding((ConstraintLayout) rootView, _textView1, _textView2,
          _textView3, loginTv, nextBtn, parentView);
    }
    // Reached only by a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
