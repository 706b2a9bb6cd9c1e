/*
 * Binds the mimi_content_test_type_detail layout, which holds a title, a subtitle, an explainer
 * text, an action button, and two groups of images, annotation texts and guidelines prefixed mt
 * and ptt. inflate builds the tree from the layout resource and passes it to bind, and bind can
 * also be used on an existing tree. Eighteen children are looked up by id and each one is
 * required. The instance is created only after all are found, so every public field refers to a
 * view in the bound tree. The fields are final and set once, so the binding holds no state beyond
 * these references and the root.
 */
package io.mimi.sdk.testflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.testflow.R;

public final class MimiContentTestTypeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final TextView explainerTv;

  @NonNull
  public final TextView mtAnnotationAboveTv;

  @NonNull
  public final TextView mtAnnotationBelowTv;

  @NonNull
  public final ImageView mtBottomIv;

  @NonNull
  public final ImageView mtGirlIv;

  /**
   * A Guideline is a ConstraintLayout helper view that draws nothing, but it is still a required
   * child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline mtMiddle;

  @NonNull
  public final ImageView mtSmallGirlIv;

  @NonNull
  public final ImageView mtSmallGuyIv;

  @NonNull
  public final ImageView mtTopIv;

  @NonNull
  public final TextView pttAnnotationAboveTv;

  @NonNull
  public final TextView pttAnnotationBelowTv;

  @NonNull
  public final ImageView pttBottomIv;

  @NonNull
  public final ImageView pttGirlIv;

  @NonNull
  public final Guideline pttMiddle;

  @NonNull
  public final ImageView pttTopIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor. Its parameters follow the alphabetical order of the field
   * declarations, so adding a view means updating the field list, this signature, the lookup in
   * bind and the constructor call together.
   */
  private MimiContentTestTypeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionBtn, @NonNull TextView explainerTv,
      @NonNull TextView mtAnnotationAboveTv, @NonNull TextView mtAnnotationBelowTv,
      @NonNull ImageView mtBottomIv, @NonNull ImageView mtGirlIv, @NonNull Guideline mtMiddle,
      @NonNull ImageView mtSmallGirlIv, @NonNull ImageView mtSmallGuyIv, @NonNull ImageView mtTopIv,
      @NonNull TextView pttAnnotationAboveTv, @NonNull TextView pttAnnotationBelowTv,
      @NonNull ImageView pttBottomIv, @NonNull ImageView pttGirlIv, @NonNull Guideline pttMiddle,
      @NonNull ImageView pttTopIv, @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.explainerTv = explainerTv;
    this.mtAnnotationAboveTv = mtAnnotationAboveTv;
    this.mtAnnotationBelowTv = mtAnnotationBelowTv;
    this.mtBottomIv = mtBottomIv;
    this.mtGirlIv = mtGirlIv;
    this.mtMiddle = mtMiddle;
    this.mtSmallGirlIv = mtSmallGirlIv;
    this.mtSmallGuyIv = mtSmallGuyIv;
    this.mtTopIv = mtTopIv;
    this.pttAnnotationAboveTv = pttAnnotationAboveTv;
    this.pttAnnotationBelowTv = pttAnnotationBelowTv;
    this.pttBottomIv = pttBottomIv;
    this.pttGirlIv = pttGirlIv;
    this.pttMiddle = pttMiddle;
    this.pttTopIv = pttTopIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout parameters from a parent and
   * is left detached.
   */
  @NonNull
  public static MimiContentTestTypeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiContentTestTypeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater resolve the root's layout
    // attributes against parent without adding the view, so attachment depends only on the
    // attachToParent flag.
    View root = inflater.inflate(R.layout.mimi_content_test_type_detail, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, so a caller that asks to attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiContentTestTypeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both titleTv and subtitleTv are
      // absent, id ends as R.id.subtitleTv because that one is checked first, and that is the name
      // reported.
      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.explainerTv;
      TextView explainerTv = ViewBindings.findChildViewById(rootView, id);
      if (explainerTv == null) {
        break missingId;
      }

      id = R.id.mtAnnotationAboveTv;
      TextView mtAnnotationAboveTv = ViewBindings.findChildViewById(rootView, id);
      if (mtAnnotationAboveTv == null) {
        break missingId;
      }

      id = R.id.mtAnnotationBelowTv;
      TextView mtAnnotationBelowTv = ViewBindings.findChildViewById(rootView, id);
      if (mtAnnotationBelowTv == null) {
        break missingId;
      }

      id = R.id.mtBottomIv;
      ImageView mtBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (mtBottomIv == null) {
        break missingId;
      }

      id = R.id.mtGirlIv;
      ImageView mtGirlIv = ViewBindings.findChildViewById(rootView, id);
      if (mtGirlIv == null) {
        break missingId;
      }

      id = R.id.mtMiddle;
      // The result type comes from the local variable, so a view with this id that is not a
      // Guideline fails with ClassCastException rather than taking the missing-view path.
      Guideline mtMiddle = ViewBindings.findChildViewById(rootView, id);
      if (mtMiddle == null) {
        break missingId;
      }

      id = R.id.mtSmallGirlIv;
      ImageView mtSmallGirlIv = ViewBindings.findChildViewById(rootView, id);
      if (mtSmallGirlIv == null) {
        break missingId;
      }

      id = R.id.mtSmallGuyIv;
      ImageView mtSmallGuyIv = ViewBindings.findChildViewById(rootView, id);
      if (mtSmallGuyIv == null) {
        break missingId;
      }

      id = R.id.mtTopIv;
      ImageView mtTopIv = ViewBindings.findChildViewById(rootView, id);
      if (mtTopIv == null) {
        break missingId;
      }

      id = R.id.pttAnnotationAboveTv;
      TextView pttAnnotationAboveTv = ViewBindings.findChildViewById(rootView, id);
      if (pttAnnotationAboveTv == null) {
        break missingId;
      }

      id = R.id.pttAnnotationBelowTv;
      TextView pttAnnotationBelowTv = ViewBindings.findChildViewById(rootView, id);
      if (pttAnnotationBelowTv == null) {
        break missingId;
      }

      id = R.id.pttBottomIv;
      ImageView pttBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (pttBottomIv == null) {
        break missingId;
      }

      id = R.id.pttGirlIv;
      ImageView pttGirlIv = ViewBindings.findChildViewById(rootView, id);
      if (pttGirlIv == null) {
        break missingId;
      }

      id = R.id.pttMiddle;
      Guideline pttMiddle = ViewBindings.findChildViewById(rootView, id);
      if (pttMiddle == null) {
        break missingId;
      }

      id = R.id.pttTopIv;
      ImageView pttTopIv = ViewBindings.findChildViewById(rootView, id);
      if (pttTopIv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast then requires the layout root
      // itself to be a ConstraintLayout.
      return new MimiContentTestTypeDetailBinding((ConstraintLayout) rootView, actionBtn,
          explainerTv, mtAnnotationAboveTv, mtAnnotationBelowTv, mtBottomIv, mtGirlIv, mtMiddle,
          mtSmallGirlIv, mtSmallGuyIv, mtTopIv, pttAnnotationAboveTv, pttAnnotationBelowTv,
          pttBottomIv, pttGirlIv, pttMiddle, pttTopIv, subtitleTv, titleTv);
    }
    // id still holds the first id that was not found, and getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name, for example one ending in id/titleTv, which tells
    // which layout entry is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
