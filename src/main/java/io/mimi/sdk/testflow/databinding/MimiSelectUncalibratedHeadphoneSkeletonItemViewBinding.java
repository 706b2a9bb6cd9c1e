/*
 * Binds the shimmer skeleton layout for the uncalibrated headphone item, which has one required
 * child. inflate builds the layout, attaches it to the parent only when asked, and passes the root
 * to bind. bind finds the child by id and returns a binding. If the child is absent, it throws a
 * NullPointerException carrying the child's resource name.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mimi.sdk.testflow.R;

public final class MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View headphoneRB;

  private MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding(
      @NonNull ShimmerFrameLayout rootView, @NonNull View headphoneRB) {
    this.rootView = rootView;
    this.headphoneRB = headphoneRB;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment to the explicit addView below, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.mimi_select_uncalibrated_headphone_skeleton_item_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding bind(
      @NonNull View rootView) {
    int id = R.id.headphoneRB;
    View headphoneRB = ViewBindings.findChildViewById(rootView, id);
    if (headphoneRB == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so binding a view that is not a ShimmerFrameLayout throws
    // ClassCastException after the child lookup succeeds.
    return new MimiSelectUncalibratedHeadphoneSkeletonItemViewBinding((ShimmerFrameLayout) rootView,
        headphoneRB);
  }
}
