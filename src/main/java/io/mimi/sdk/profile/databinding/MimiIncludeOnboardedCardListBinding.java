/*
 * Binds the mimi_include_onboarded_card_list layout. Its root LinearLayout is exposed both through
 * getRoot and as cardsLayout, alongside a disclaimer button. bind searches for the button only, so
 * disclaimerBtn is the single ID that can be reported missing. Both inflate overloads delegate to
 * bind.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiIncludeOnboardedCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout cardsLayout;

  @NonNull
  public final Button disclaimerBtn;

  private MimiIncludeOnboardedCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardsLayout, @NonNull Button disclaimerBtn) {
    this.rootView = rootView;
    this.cardsLayout = cardsLayout;
    this.disclaimerBtn = disclaimerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiIncludeOnboardedCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiIncludeOnboardedCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_include_onboarded_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiIncludeOnboardedCardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, so it cannot be missing. The cast throws ClassCastException if the
      // top view is not a LinearLayout.
      LinearLayout cardsLayout = (LinearLayout) rootView;

      id = R.id.disclaimerBtn;
      Button disclaimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBtn == null) {
        break missingId;
      }

      return new MimiIncludeOnboardedCardListBinding((LinearLayout) rootView, cardsLayout,
          disclaimerBtn);
    }
    // Only a missing disclaimerBtn can reach this point, so id is always R.id.disclaimerBtn here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
