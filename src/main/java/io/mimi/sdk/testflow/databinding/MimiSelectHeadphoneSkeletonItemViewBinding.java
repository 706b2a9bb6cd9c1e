/*
 * Binds the views of a shimmer skeleton list item layout to typed fields. inflate builds the
 * layout from its resource, attaches it to the given parent only when asked, and passes the root
 * to bind. bind looks up four child views by id. It either returns a binding that holds them with
 * the root, or throws a NullPointerException that names the first id it could not find. The root
 * must be a ShimmerFrameLayout, because bind casts it.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mimi.sdk.testflow.R;

public final class MimiSelectHeadphoneSkeletonItemViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View SkeletonImg;

  @NonNull
  public final TextView SkeletonManufacturerName;

  @NonNull
  public final TextView headphoneModelName;

  @NonNull
  public final View headphoneRB;

  private MimiSelectHeadphoneSkeletonItemViewBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View SkeletonImg, @NonNull TextView SkeletonManufacturerName,
      @NonNull TextView headphoneModelName, @NonNull View headphoneRB) {
    this.rootView = rootView;
    this.SkeletonImg = SkeletonImg;
    this.SkeletonManufacturerName = SkeletonManufacturerName;
    this.headphoneModelName = headphoneModelName;
    this.headphoneRB = headphoneRB;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiSelectHeadphoneSkeletonItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no parent to attach to, and the binding owns a
    // detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiSelectHeadphoneSkeletonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that only the explicit addView below attaches. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mimi_select_headphone_skeleton_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiSelectHeadphoneSkeletonItemViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // Children are checked in field order. For example, if the manufacturer name view is absent,
    // id still holds that view's id when the block is left, and the headline and radio views are
    // not searched.
    missingId: {
      id = R.id._skeletonImg;
      View SkeletonImg = ViewBindings.findChildViewById(rootView, id);
      if (SkeletonImg == null) {
        break missingId;
      }

      id = R.id._skeletonManufacturerName;
      TextView SkeletonManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (SkeletonManufacturerName == null) {
        break missingId;
      }

      id = R.id.headphoneModelName;
      TextView headphoneModelName = ViewBindings.findChildViewById(rootView, id);
      if (headphoneModelName == null) {
        break missingId;
      }

      id = R.id.headphoneRB;
      View headphoneRB = ViewBindings.findChildViewById(rootView, id);
      if (headphoneRB == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. A root of another type throws
      // ClassCastException here.
      return new MimiSelectHeadphoneSkeletonItemViewBinding((ShimmerFrameLayout) rootView,
          SkeletonImg, SkeletonManufacturerName, headphoneModelName, headphoneRB);
    }
    // Reached only through a break. getResourceName turns the kept int id into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
