/*
 * Binds the connect-device explanation layout, whose root is a RelativeLayout holding an image
 * view and a continue button. inflate builds R.layout.mimi_fragment_connectdevice_explanation,
 * adds it to a parent only when asked, and calls bind. bind finds the image, then the button, by
 * id. It throws a NullPointerException naming whichever one it finds missing first.
 */
package io.mimi.sdk.authflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.authflow.R;

public final class MimiFragmentConnectdeviceExplanationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast fails if the layout's root is of another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectionIv;

  @NonNull
  public final Button continueBtn;

  private MimiFragmentConnectdeviceExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectionIv, @NonNull Button continueBtn) {
    this.rootView = rootView;
    this.connectionIv = connectionIv;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentConnectdeviceExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentConnectdeviceExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach here. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.mimi_fragment_connectdevice_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentConnectdeviceExplanationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The image is checked before the button, so if both are missing the image's id is the one
    // reported.
    missingId: {
      id = R.id.connectionIv;
      ImageView connectionIv = ViewBindings.findChildViewById(rootView, id);
      if (connectionIv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      return new MimiFragmentConnectdeviceExplanationBinding((RelativeLayout) rootView,
          connectionIv, continueBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
