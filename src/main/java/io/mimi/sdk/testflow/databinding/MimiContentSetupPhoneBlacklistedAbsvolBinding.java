/*
 * Wraps the mimi_content_setup_phone_blacklisted_absvol layout, which has no child views to
 * expose, so the binding holds only its FrameLayout root. Bind does no id lookups; it only checks
 * for null and casts.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.mimi.sdk.testflow.R;

/**
 * A view binding implementation for {@code mimi_content_setup_phone_blacklisted_absvol.xml}.
 */
public final class MimiContentSetupPhoneBlacklistedAbsvolBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private MimiContentSetupPhoneBlacklistedAbsvolBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentSetupPhoneBlacklistedAbsvolBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentSetupPhoneBlacklistedAbsvolBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mimi_content_setup_phone_blacklisted_absvol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentSetupPhoneBlacklistedAbsvolBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds. Without this check,
    // the binding could hold a null root. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MimiContentSetupPhoneBlacklistedAbsvolBinding((FrameLayout) rootView);
  }
}
