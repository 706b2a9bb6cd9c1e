/*
 * Gives typed access to the mimi_view_player layout: a play/pause image, a title text, a
 * description text and a ConstraintLayout Group, all under a ConstraintLayout root. inflate
 * creates the tree, and bind resolves the four children in the order play/pause, description,
 * group, title. It throws on the first one absent, so a built binding holds no null view.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;

public final class MimiViewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mimiPlayPauseBtn;

  @NonNull
  public final TextView mimiPlayerDescription;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on
   * this field can show or hide several player views together.
   */
  @NonNull
  public final Group mimiPlayerGroup;

  @NonNull
  public final TextView mimiPlayerTitle;

  private MimiViewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mimiPlayPauseBtn, @NonNull TextView mimiPlayerDescription,
      @NonNull Group mimiPlayerGroup, @NonNull TextView mimiPlayerTitle) {
    this.rootView = rootView;
    this.mimiPlayPauseBtn = mimiPlayPauseBtn;
    this.mimiPlayerDescription = mimiPlayerDescription;
    this.mimiPlayerGroup = mimiPlayerGroup;
    this.mimiPlayerTitle = mimiPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's root itself; addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mimi_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiViewPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.mimiPlayPauseBtn;
      ImageView mimiPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mimiPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.mimiPlayerDescription;
      TextView mimiPlayerDescription = ViewBindings.findChildViewById(rootView, id);
      if (mimiPlayerDescription == null) {
        break missingId;
      }

      // This is the only snake_case id among the lookups here, so the field name mimiPlayerGroup
      // does not match it letter for letter.
      id = R.id.mimi_player_group;
      Group mimiPlayerGroup = ViewBindings.findChildViewById(rootView, id);
      if (mimiPlayerGroup == null) {
        break missingId;
      }

      id = R.id.mimiPlayerTitle;
      TextView mimiPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (mimiPlayerTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a root
      // of the wrong type throws ClassCastException.
      return new MimiViewPlayerBinding((ConstraintLayout) rootView, mimiPlayPauseBtn,
          mimiPlayerDescription, mimiPlayerGroup, mimiPlayerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
