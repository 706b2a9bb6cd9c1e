/*
 * Binds the mimi_dialog_info layout: a title, a StyledTextView body and an action button inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, which resolves the three
 * children by id and throws on the first one that is missing. The root itself is also exposed as
 * llaRoot, so that field and getRoot refer to the same LinearLayout.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;
import io.mimi.sdk.ux.widget.StyledTextView;

public final class MimiDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final StyledTextView bodyTv;

  @NonNull
  public final LinearLayout llaRoot;

  @NonNull
  public final TextView titleTv;

  private MimiDialogInfoBinding(@NonNull LinearLayout rootView, @NonNull Button actionBtn,
      @NonNull StyledTextView bodyTv, @NonNull LinearLayout llaRoot, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.bodyTv = bodyTv;
    this.llaRoot = llaRoot;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiDialogInfoBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the code after the block can report which required view was
    // absent.
    int id;
    missingId: {
      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.bodyTv;
      StyledTextView bodyTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTv == null) {
        break missingId;
      }

      // llaRoot is the root view itself, cast rather than looked up, so this step cannot fail and
      // id is left unchanged.
      LinearLayout llaRoot = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new MimiDialogInfoBinding((LinearLayout) rootView, actionBtn, bodyTv, llaRoot,
          titleTv);
    }
    // Example: if bodyTv is absent, id still equals R.id.bodyTv and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
