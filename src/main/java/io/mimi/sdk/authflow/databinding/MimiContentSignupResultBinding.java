/*
 * Binds the signup result layout, which holds four buttons: exit, open email, skip and try again.
 * inflate builds R.layout.mimi_content_signup_result and passes the root to bind. bind looks each
 * button up by id and gives up at the first one absent. Otherwise it wraps the root and the four
 * buttons in a new binding. Each call to bind repeats the lookups and returns a new instance.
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

public final class MimiContentSignupResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four buttons are required views, so a layout missing any of them cannot be bound.
   */
  @NonNull
  public final Button exitBtn;

  @NonNull
  public final Button openEmailBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button tryAgainBtn;

  private MimiContentSignupResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exitBtn, @NonNull Button openEmailBtn, @NonNull Button skipBtn,
      @NonNull Button tryAgainBtn) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.openEmailBtn = openEmailBtn;
    this.skipBtn = skipBtn;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSignupResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSignupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_signup_result, parent, false);
    // Attaches only when asked, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSignupResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go exit, open email, skip, try again; id holds the current one so the exception
    // after a break names it.
    missingId: {
      id = R.id.exitBtn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.openEmailBtn;
      Button openEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (openEmailBtn == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tryAgainBtn;
      Button tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      return new MimiContentSignupResultBinding((ConstraintLayout) rootView, exitBtn, openEmailBtn,
          skipBtn, tryAgainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
