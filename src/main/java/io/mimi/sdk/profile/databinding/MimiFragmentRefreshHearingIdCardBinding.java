/*
 * Holds typed references to the root card and the two text views and button of the
 * mimi_fragment_refresh_hearing_id_card layout. Both inflate overloads end in bind. bind looks up
 * each required child by ID in a fixed order and builds the object only when all three are found;
 * otherwise it throws, naming the first ID that was missing. All fields are final and set once in
 * the private constructor, so a returned binding never holds a null view.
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

import io.mimi.sdk.profile.R;

public final class MimiFragmentRefreshHearingIdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView Title;

  @NonNull
  public final TextView refreshHearingIDSubtitle;

  @NonNull
  public final Button renewTestBtn;

  private MimiFragmentRefreshHearingIdCardBinding(@NonNull CardView rootView,
      @NonNull TextView Title, @NonNull TextView refreshHearingIDSubtitle,
      @NonNull Button renewTestBtn) {
    this.rootView = rootView;
    this.Title = Title;
    this.refreshHearingIDSubtitle = refreshHearingIDSubtitle;
    this.renewTestBtn = renewTestBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentRefreshHearingIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentRefreshHearingIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attaching happens separately below, so with attachToParent true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.mimi_fragment_refresh_hearing_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentRefreshHearingIdCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id._title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.refreshHearingIDSubtitle;
      TextView refreshHearingIDSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (refreshHearingIDSubtitle == null) {
        break missingId;
      }

      id = R.id.renewTestBtn;
      Button renewTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewTestBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a CardView.
      return new MimiFragmentRefreshHearingIdCardBinding((CardView) rootView, Title,
          refreshHearingIDSubtitle, renewTestBtn);
    }
    // Reached only after a break; getResourceName turns the numeric id into the readable resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
