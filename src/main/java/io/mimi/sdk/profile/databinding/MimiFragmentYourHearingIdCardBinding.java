/*
 * Binds the mimi_fragment_your_hearing_id_card layout: five text views, a button and a
 * ConstraintLayout Group inside a root card. bind resolves the seven children by ID in a fixed
 * order and constructs the binding only when all are found; both inflate overloads delegate to it.
 * The fields are final and set once, so the binding reflects the hierarchy as it was at bind time.
 * A missing child aborts the binding with a NullPointerException carrying that ID's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiFragmentYourHearingIdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView LastTest;

  @NonNull
  public final TextView Title;

  /**
   * YearOfBirth is bound to R.id._yearOfBirth and is a different view from the yearOfBirth field
   * below. The two names differ only in the case of the first letter.
   */
  @NonNull
  public final TextView YearOfBirth;

  @NonNull
  public final Button connectIdToDeviceBtn;

  @NonNull
  public final TextView lastTestTextView;

  /**
   * Bound to R.id.yearOfBirth, not _yearOfBirth. Both are TextViews, so swapping the two IDs would
   * still compile but bind the wrong views.
   */
  @NonNull
  public final TextView yearOfBirth;

  /**
   * A ConstraintLayout Group, which references other views by ID rather than containing them. Here
   * it is looked up like any other child, and it must exist for bind to succeed.
   */
  @NonNull
  public final Group yobGroup;

  private MimiFragmentYourHearingIdCardBinding(@NonNull CardView rootView,
      @NonNull TextView LastTest, @NonNull TextView Title, @NonNull TextView YearOfBirth,
      @NonNull Button connectIdToDeviceBtn, @NonNull TextView lastTestTextView,
      @NonNull TextView yearOfBirth, @NonNull Group yobGroup) {
    this.rootView = rootView;
    this.LastTest = LastTest;
    this.Title = Title;
    this.YearOfBirth = YearOfBirth;
    this.connectIdToDeviceBtn = connectIdToDeviceBtn;
    this.lastTestTextView = lastTestTextView;
    this.yearOfBirth = yearOfBirth;
    this.yobGroup = yobGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentYourHearingIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentYourHearingIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching is done by the next
    // step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_fragment_your_hearing_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentYourHearingIdCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from _lastTest to yobGroup. The first null breaks out with id holding that view's
    // ID, so when several views are missing only the earliest one is reported.
    missingId: {
      id = R.id._lastTest;
      TextView LastTest = ViewBindings.findChildViewById(rootView, id);
      if (LastTest == null) {
        break missingId;
      }

      id = R.id._title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id._yearOfBirth;
      TextView YearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (YearOfBirth == null) {
        break missingId;
      }

      id = R.id.connectIdToDeviceBtn;
      Button connectIdToDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectIdToDeviceBtn == null) {
        break missingId;
      }

      id = R.id.lastTestTextView;
      TextView lastTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastTestTextView == null) {
        break missingId;
      }

      id = R.id.yearOfBirth;
      TextView yearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (yearOfBirth == null) {
        break missingId;
      }

      id = R.id.yobGroup;
      Group yobGroup = ViewBindings.findChildViewById(rootView, id);
      if (yobGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a CardView; otherwise it throws
      // ClassCastException.
      return new MimiFragmentYourHearingIdCardBinding((CardView) rootView, LastTest, Title,
          YearOfBirth, connectIdToDeviceBtn, lastTestTextView, yearOfBirth, yobGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
