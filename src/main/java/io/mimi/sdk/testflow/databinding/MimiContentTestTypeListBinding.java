/*
 * Binds the mimi_content_test_type_list layout, a LinearLayout root that holds one RecyclerView.
 * inflate creates the tree and passes it to bind, which finds the RecyclerView by id and throws if
 * it is absent, so testTypeRv is never null on a built instance.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentTestTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView testTypeRv;

  private MimiContentTestTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView testTypeRv) {
    this.rootView = rootView;
    this.testTypeRv = testTypeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentTestTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentTestTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mimi_content_test_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentTestTypeListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name it when the lookup fails.
    int id;
    missingId: {
      id = R.id.testTypeRv;
      RecyclerView testTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (testTypeRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MimiContentTestTypeListBinding((LinearLayout) rootView, testTypeRv);
    }
    // Reached only through the break, with id equal to R.id.testTypeRv, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
