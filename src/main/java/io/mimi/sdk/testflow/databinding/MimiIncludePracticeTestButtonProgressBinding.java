/*
 * Binds a merged layout of three Guidelines and a response button, found under a caller-supplied
 * parent. inflate rejects a null parent, inflates the content into it with attachment and binds
 * the parent, so the binding's root is that parent. bind looks up the bottom, end and start
 * guidelines and then the button, in that order. It throws a NullPointerException naming the first
 * ID it cannot find, and builds the binding only when all four exist.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiIncludePracticeTestButtonProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Taken from the view with ID _guidelineBottom; the other two Guideline fields follow the same
   * ID-to-field pattern.
   */
  @NonNull
  public final Guideline GuidelineBottom;

  @NonNull
  public final Guideline GuidelineEnd;

  @NonNull
  public final Guideline GuidelineStart;

  @NonNull
  public final Button responseButton;

  private MimiIncludePracticeTestButtonProgressBinding(@NonNull View rootView,
      @NonNull Guideline GuidelineBottom, @NonNull Guideline GuidelineEnd,
      @NonNull Guideline GuidelineStart, @NonNull Button responseButton) {
    this.rootView = rootView;
    this.GuidelineBottom = GuidelineBottom;
    this.GuidelineEnd = GuidelineEnd;
    this.GuidelineStart = GuidelineStart;
    this.responseButton = responseButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiIncludePracticeTestButtonProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the non-null contract explicitly, since a null parent would otherwise fail inside
    // inflate or bind with a less specific error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches during inflation, so, unlike the detached layouts, no addView call is needed
    // afterwards.
    inflater.inflate(R.layout.mimi_include_practice_test_button_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static MimiIncludePracticeTestButtonProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if several IDs are missing, the message names the bottom
      // guideline before the end, start or button IDs.
      id = R.id._guidelineBottom;
      Guideline _guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (_guidelineBottom == null) {
        break missingId;
      }

      id = R.id._guidelineEnd;
      Guideline _guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (_guidelineEnd == null) {
        break missingId;
      }

      id = R.id._guidelineStart;
      Guideline _guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (_guidelineStart == null) {
        break missingId;
      }

      id = R.id.responseButton;
      Button responseButton = ViewBindings.findChildViewById(rootView, id);
      if (responseButton == null) {
        break missingId;
      }

      // No cast on rootView, so the parent may be any View type.
      return new MimiIncludePracticeTestButtonProgressBinding(rootView, _guidelineBottom,
          _guidelineEnd, _guidelineStart, responseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
