/*
 * Binds a selectable list item that shows an image, manufacturer and model names and a RadioButton
 * under a ConstraintLayout root. Inflation always creates the view detached, adds it to the parent
 * only on request, and hands the root to bind. bind looks up four children by ID and takes the
 * root itself as headphoneItemView, so that field and getRoot() return the same object. The first
 * missing child ends binding with a NullPointerException naming its ID.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiSelectHeadphoneItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headphoneImg;

  /**
   * Same object as rootView, assigned in bind from the root itself rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout headphoneItemView;

  @NonNull
  public final TextView headphoneManufacturerName;

  @NonNull
  public final TextView headphoneModelName;

  @NonNull
  public final RadioButton headphoneRB;

  private MimiSelectHeadphoneItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headphoneImg, @NonNull ConstraintLayout headphoneItemView,
      @NonNull TextView headphoneManufacturerName, @NonNull TextView headphoneModelName,
      @NonNull RadioButton headphoneRB) {
    this.rootView = rootView;
    this.headphoneImg = headphoneImg;
    this.headphoneItemView = headphoneItemView;
    this.headphoneManufacturerName = headphoneManufacturerName;
    this.headphoneModelName = headphoneModelName;
    this.headphoneRB = headphoneRB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiSelectHeadphoneItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiSelectHeadphoneItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws, so callers that attach
    // must pass the parent.
    View root = inflater.inflate(R.layout.mimi_select_headphone_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiSelectHeadphoneItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headphoneImg;
      ImageView headphoneImg = ViewBindings.findChildViewById(rootView, id);
      if (headphoneImg == null) {
        break missingId;
      }

      // The root's ID is not looked up as a child; the root itself is cast, so it must be a
      // ConstraintLayout, and this step can never yield null.
      ConstraintLayout headphoneItemView = (ConstraintLayout) rootView;

      id = R.id.headphoneManufacturerName;
      TextView headphoneManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (headphoneManufacturerName == null) {
        break missingId;
      }

      id = R.id.headphoneModelName;
      TextView headphoneModelName = ViewBindings.findChildViewById(rootView, id);
      if (headphoneModelName == null) {
        break missingId;
      }

      // Last required child: if the RadioButton is absent, the exception names headphoneRB even
      // though the earlier views were found.
      id = R.id.headphoneRB;
      RadioButton headphoneRB = ViewBindings.findChildViewById(rootView, id);
      if (headphoneRB == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so headphoneItemView and rootView end
      // up holding the same reference.
      return new MimiSelectHeadphoneItemViewBinding((ConstraintLayout) rootView, headphoneImg,
          headphoneItemView, headphoneManufacturerName, headphoneModelName, headphoneRB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
