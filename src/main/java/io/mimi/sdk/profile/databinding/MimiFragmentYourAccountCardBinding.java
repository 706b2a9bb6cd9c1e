/*
 * Binds the mimi_fragment_your_account_card layout: the root card plus a StyledTextView, two text
 * views, a button and a Lottie animation view. Inflating delegates to bind. bind resolves the five
 * children by ID before constructing the binding, so callers either get a binding with every field
 * set or a NullPointerException naming the missing ID. The binding holds only these view
 * references and no other state.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mimi.sdk.profile.R;
import io.mimi.sdk.ux.widget.StyledTextView;

public final class MimiFragmentYourAccountCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound to R.id._email and typed as StyledTextView, so the layout must use that class or a
   * subclass at this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StyledTextView Email;

  @NonNull
  public final TextView Title;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final Button manageAccountBtn;

  /**
   * Typed as a LottieAnimationView from com.airbnb.lottie, so the view at
   * manageAccountProgressIndicator must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView manageAccountProgressIndicator;

  private MimiFragmentYourAccountCardBinding(@NonNull CardView rootView,
      @NonNull StyledTextView Email, @NonNull TextView Title, @NonNull TextView emailView,
      @NonNull Button manageAccountBtn,
      @NonNull LottieAnimationView manageAccountProgressIndicator) {
    this.rootView = rootView;
    this.Email = Email;
    this.Title = Title;
    this.emailView = emailView;
    this.manageAccountBtn = manageAccountBtn;
    this.manageAccountProgressIndicator = manageAccountProgressIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentYourAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentYourAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, with attaching deferred to the next step.
    // When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mimi_fragment_your_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentYourAccountCardBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out with id set to the ID being searched. For example, if _email
    // and _title resolve but emailView is absent, id is R.id.emailView when the block exits, and
    // manageAccountBtn and the progress indicator are never tried.
    missingId: {
      id = R.id._email;
      StyledTextView Email = ViewBindings.findChildViewById(rootView, id);
      if (Email == null) {
        break missingId;
      }

      id = R.id._title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.manageAccountBtn;
      Button manageAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountBtn == null) {
        break missingId;
      }

      id = R.id.manageAccountProgressIndicator;
      LottieAnimationView manageAccountProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountProgressIndicator == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CardView; otherwise it throws
      // ClassCastException.
      return new MimiFragmentYourAccountCardBinding((CardView) rootView, Email, Title, emailView,
          manageAccountBtn, manageAccountProgressIndicator);
    }
    // Reached only after a break. getResourceName converts id into the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
