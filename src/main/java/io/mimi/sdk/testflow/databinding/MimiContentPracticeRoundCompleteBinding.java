/*
 * Gives typed access to the practice round complete screen, a ConstraintLayout whose one exposed
 * part is an included bottom button block, wrapped by MimiIncludeBottomButtonsBinding. There is
 * only one lookup, so bind throws straight away rather than sharing an error path through a
 * labeled block. The inflate overloads inflate the layout and hand it to bind.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentPracticeRoundCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MimiIncludeBottomButtonsBinding includeBottomButtons;

  private MimiContentPracticeRoundCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MimiIncludeBottomButtonsBinding includeBottomButtons) {
    this.rootView = rootView;
    this.includeBottomButtons = includeBottomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiContentPracticeRoundCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentPracticeRoundCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToParent true adds the view to it
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.mimi_content_practice_round_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentPracticeRoundCompleteBinding bind(@NonNull View rootView) {
    int id = R.id.include_bottomButtons;
    View includeBottomButtons = ViewBindings.findChildViewById(rootView, id);
    if (includeBottomButtons == null) {
      // The message is built from the missing ID's resource name, the same text the other bindings
      // produce through their shared error path.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested binding does its own lookups, so it can still throw for views missing inside the
    // include.
    MimiIncludeBottomButtonsBinding binding_includeBottomButtons = MimiIncludeBottomButtonsBinding.bind(includeBottomButtons);

    // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
    return new MimiContentPracticeRoundCompleteBinding((ConstraintLayout) rootView, binding_includeBottomButtons);
  }
}
