/*
 * Gives typed access to a header with a title and a subtitle, which the hearing test screens'
 * bindings embed through includes. The root LinearLayout is exposed twice, as the root and as
 * subtitleLayout. Its two text views are looked up beneath it. inflate ends in bind, and bind
 * throws naming the first missing view.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentHeaderTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private MimiContentHeaderTitleSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subtitleLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleLayout = subtitleLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentHeaderTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentHeaderTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.mimi_content_header_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentHeaderTitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // subtitleLayout needs no lookup and cannot be missing. Only the cast can fail, with
    // ClassCastException, if the root is not a LinearLayout.
    missingId: {
      // The root layout doubles as the subtitle layout
      LinearLayout subtitleLayout = (LinearLayout) rootView;

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // subtitleLayout and the root argument are the same object, so changes through either field
      // affect one view.
      return new MimiContentHeaderTitleSubtitleBinding((LinearLayout) rootView, subtitleLayout,
          subtitleTextView, titleTextView);
    }
    // Reached only through a break, with id set to subtitleTextView or titleTextView, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
