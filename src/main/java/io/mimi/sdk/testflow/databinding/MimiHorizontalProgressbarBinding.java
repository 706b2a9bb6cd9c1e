/*
 * Binds a layout whose views are merged straight into a caller-supplied parent. The binding's root
 * is therefore that parent, and the only tracked child is the ProgressBar found by ID. inflate
 * attaches the layout and then binds the parent. bind can also be used alone on any view that
 * already contains the progress view.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiHorizontalProgressbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressView;

  private MimiHorizontalProgressbarBinding(@NonNull View rootView,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiHorizontalProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, before
    // inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why no addView
    // follows, and why the parent, not a new root, is bound.
    inflater.inflate(R.layout.mimi_horizontal_progressbar, parent);
    return bind(parent);
  }

  @NonNull
  public static MimiHorizontalProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is stored without a cast, so any View type is accepted.
      return new MimiHorizontalProgressbarBinding(rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
