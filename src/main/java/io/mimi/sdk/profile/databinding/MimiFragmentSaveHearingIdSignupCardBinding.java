/*
 * Wraps the mimi_fragment_save_hearing_id_signup_card layout, exposing its root card, an image
 * view, two text views and a button as typed fields. Callers either inflate the layout, which
 * delegates to bind, or call bind on a view hierarchy they already have. bind resolves all four
 * children before constructing, so a returned binding never has a null field. A missing child
 * aborts binding with a NullPointerException that names its ID.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiFragmentSaveHearingIdSignupCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView Img;

  @NonNull
  public final TextView Subtitle;

  @NonNull
  public final TextView Title;

  @NonNull
  public final Button signupCardBtn;

  private MimiFragmentSaveHearingIdSignupCardBinding(@NonNull CardView rootView,
      @NonNull ImageView Img, @NonNull TextView Subtitle, @NonNull TextView Title,
      @NonNull Button signupCardBtn) {
    this.rootView = rootView;
    this.Img = Img;
    this.Subtitle = Subtitle;
    this.Title = Title;
    this.signupCardBtn = signupCardBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentSaveHearingIdSignupCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentSaveHearingIdSignupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_fragment_save_hearing_id_signup_card, parent, false);
    // Attachment is done here rather than by the inflater, so the root is added once. This step
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentSaveHearingIdSignupCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if _img and _subtitle
    // exist but _title does not, id is left at R.id._title, signupCardBtn is never searched, and
    // _title's name goes into the exception.
    missingId: {
      id = R.id._img;
      ImageView Img = ViewBindings.findChildViewById(rootView, id);
      if (Img == null) {
        break missingId;
      }

      id = R.id._subtitle;
      TextView Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (Subtitle == null) {
        break missingId;
      }

      id = R.id._title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.signupCardBtn;
      Button signupCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupCardBtn == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new MimiFragmentSaveHearingIdSignupCardBinding((CardView) rootView, Img, Subtitle,
          Title, signupCardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
