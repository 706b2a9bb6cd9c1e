/*
 * Wraps the mimi_signup_login_card_mimi_logo layout, whose LinearLayout root has no bound child
 * views, so an instance only holds and returns that root. inflate builds the view tree and bind
 * wraps it.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mimi.sdk.profile.R;

public final class MimiSignupLoginCardMimiLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MimiSignupLoginCardMimiLogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiSignupLoginCardMimiLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiSignupLoginCardMimiLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays unattached during inflation, so the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.mimi_signup_login_card_mimi_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiSignupLoginCardMimiLogoBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail first, so a null root is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type throws ClassCastException.
    return new MimiSignupLoginCardMimiLogoBinding((LinearLayout) rootView);
  }
}
