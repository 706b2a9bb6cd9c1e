/*
 * Binds the mimi_fragment_your_personalization_card layout to a root card, a ConstraintLayout text
 * container, a SoundLevelBarsView and two text views. inflate builds the hierarchy and hands it to
 * bind. bind resolves the four children by ID in a fixed order and only then constructs the
 * binding; if a child is missing, it throws a NullPointerException with that ID's name. The fields
 * are final, so a binding keeps the views found at bind time.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;
import io.mimi.sdk.profile.results.mt.personalization.SoundLevelBarsView;

public final class MimiFragmentYourPersonalizationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound to R.id._textContainer. The view there must be a ConstraintLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout TextContainer;

  @NonNull
  public final SoundLevelBarsView soundLevelBars;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private MimiFragmentYourPersonalizationCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout TextContainer, @NonNull SoundLevelBarsView soundLevelBars,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.TextContainer = TextContainer;
    this.soundLevelBars = soundLevelBars;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentYourPersonalizationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentYourPersonalizationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is deferred to the next step. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.mimi_fragment_your_personalization_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentYourPersonalizationCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break exits with the missing one. For example,
    // a layout lacking subtitle stops there, title is never searched, and subtitle's name appears
    // in the exception.
    missingId: {
      id = R.id._textContainer;
      ConstraintLayout TextContainer = ViewBindings.findChildViewById(rootView, id);
      if (TextContainer == null) {
        break missingId;
      }

      id = R.id.soundLevelBars;
      SoundLevelBarsView soundLevelBars = ViewBindings.findChildViewById(rootView, id);
      if (soundLevelBars == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MimiFragmentYourPersonalizationCardBinding((CardView) rootView, TextContainer,
          soundLevelBars, subtitle, title);
    }
    // Reached only after a break; the numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
