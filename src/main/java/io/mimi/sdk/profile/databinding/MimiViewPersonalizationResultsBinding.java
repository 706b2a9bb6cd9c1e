/*
 * Gives typed access to the mimi_view_personalization_results layout, whose NestedScrollView root
 * holds 17 bound children. They are six grid lines, pitch and sound labels with two image markers,
 * an explainer text, a disclaimer button, and two custom views, OptimalSoundLineView and
 * SoundLevelBarsView. inflate creates the tree, and bind resolves every child by id in a fixed
 * order and throws on the first one missing, so a constructed binding never holds a null view.
 * Field names and ids differ in form: ids such as _gridLine1 start with an underscore and a
 * lowercase letter, while the matching fields start with a capital.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;
import io.mimi.sdk.profile.results.mt.personalization.OptimalSoundLineView;
import io.mimi.sdk.profile.results.mt.personalization.SoundLevelBarsView;

public final class MimiViewPersonalizationResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so only View members are available without a cast; all six grid line
   * fields share this type.
   */
  @NonNull
  public final View GridLine1;

  @NonNull
  public final View GridLine2;

  @NonNull
  public final View GridLine3;

  @NonNull
  public final View GridLine4;

  @NonNull
  public final View GridLine5;

  @NonNull
  public final View GridLine6;

  @NonNull
  public final TextView HighPitchLabel;

  @NonNull
  public final TextView LowPitchLabel;

  @NonNull
  public final TextView NonPersonalizedSoundLabel;

  @NonNull
  public final ImageView NonPersonalizedSoundLabelMarker;

  @NonNull
  public final TextView OptimalSoundLineLabel;

  @NonNull
  public final TextView PersonalizationResultExplainerMessage;

  @NonNull
  public final TextView PersonalizedSoundLabel;

  @NonNull
  public final ImageView PersonalizedSoundLabelMarker;

  @NonNull
  public final Button disclaimerBtn;

  /**
   * A custom view from the personalization results package; the assignment in bind checks the
   * found view against this class, so an id on a view of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final OptimalSoundLineView optimalSoundLine;

  @NonNull
  public final SoundLevelBarsView soundLevelBars;

  /**
   * Private, so instances come only from bind. The argument order must match the field assignments
   * below, and because the six grid lines share one type, swapping two of them would still
   * compile.
   */
  private MimiViewPersonalizationResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull View GridLine1, @NonNull View GridLine2, @NonNull View GridLine3,
      @NonNull View GridLine4, @NonNull View GridLine5, @NonNull View GridLine6,
      @NonNull TextView HighPitchLabel, @NonNull TextView LowPitchLabel,
      @NonNull TextView NonPersonalizedSoundLabel,
      @NonNull ImageView NonPersonalizedSoundLabelMarker,
      @NonNull TextView OptimalSoundLineLabel,
      @NonNull TextView PersonalizationResultExplainerMessage,
      @NonNull TextView PersonalizedSoundLabel,
      @NonNull ImageView PersonalizedSoundLabelMarker, @NonNull Button disclaimerBtn,
      @NonNull OptimalSoundLineView optimalSoundLine,
      @NonNull SoundLevelBarsView soundLevelBars) {
    this.rootView = rootView;
    this.GridLine1 = GridLine1;
    this.GridLine2 = GridLine2;
    this.GridLine3 = GridLine3;
    this.GridLine4 = GridLine4;
    this.GridLine5 = GridLine5;
    this.GridLine6 = GridLine6;
    this.HighPitchLabel = HighPitchLabel;
    this.LowPitchLabel = LowPitchLabel;
    this.NonPersonalizedSoundLabel = NonPersonalizedSoundLabel;
    this.NonPersonalizedSoundLabelMarker = NonPersonalizedSoundLabelMarker;
    this.OptimalSoundLineLabel = OptimalSoundLineLabel;
    this.PersonalizationResultExplainerMessage = PersonalizationResultExplainerMessage;
    this.PersonalizedSoundLabel = PersonalizedSoundLabel;
    this.PersonalizedSoundLabelMarker = PersonalizedSoundLabelMarker;
    this.disclaimerBtn = disclaimerBtn;
    this.optimalSoundLine = optimalSoundLine;
    this.soundLevelBars = soundLevelBars;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiViewPersonalizationResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiViewPersonalizationResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the NestedScrollView itself; the optional parent
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.mimi_view_personalization_results, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiViewPersonalizationResultsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Each step records the id before searching, so on a miss the code after the block knows
      // which view failed. For example, with _gridLine3 and disclaimerBtn both absent, the search
      // stops at _gridLine3 and the later lookups never run.
      id = R.id._gridLine1;
      View GridLine1 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine1 == null) {
        break missingId;
      }

      id = R.id._gridLine2;
      View GridLine2 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine2 == null) {
        break missingId;
      }

      id = R.id._gridLine3;
      View GridLine3 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine3 == null) {
        break missingId;
      }

      id = R.id._gridLine4;
      View GridLine4 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine4 == null) {
        break missingId;
      }

      id = R.id._gridLine5;
      View GridLine5 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine5 == null) {
        break missingId;
      }

      id = R.id._gridLine6;
      View GridLine6 = ViewBindings.findChildViewById(rootView, id);
      if (GridLine6 == null) {
        break missingId;
      }

      // Labels and markers are typed TextView or ImageView, and the generic lookup is cast at each
      // assignment. A layout view of a different class therefore throws ClassCastException rather
      // than taking the missing-id path.
      id = R.id._highPitchLabel;
      TextView HighPitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (HighPitchLabel == null) {
        break missingId;
      }

      id = R.id._lowPitchLabel;
      TextView LowPitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (LowPitchLabel == null) {
        break missingId;
      }

      id = R.id._nonPersonalizedSoundLabel;
      TextView NonPersonalizedSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (NonPersonalizedSoundLabel == null) {
        break missingId;
      }

      id = R.id._nonPersonalizedSoundLabelMarker;
      ImageView NonPersonalizedSoundLabelMarker = ViewBindings.findChildViewById(rootView, id);
      if (NonPersonalizedSoundLabelMarker == null) {
        break missingId;
      }

      id = R.id._optimalSoundLineLabel;
      TextView OptimalSoundLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (OptimalSoundLineLabel == null) {
        break missingId;
      }

      id = R.id._personalizationResultExplainerMessage;
      TextView PersonalizationResultExplainerMessage = ViewBindings.findChildViewById(rootView, id);
      if (PersonalizationResultExplainerMessage == null) {
        break missingId;
      }

      id = R.id._personalizedSoundLabel;
      TextView PersonalizedSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (PersonalizedSoundLabel == null) {
        break missingId;
      }

      id = R.id._personalizedSoundLabelMarker;
      ImageView PersonalizedSoundLabelMarker = ViewBindings.findChildViewById(rootView, id);
      if (PersonalizedSoundLabelMarker == null) {
        break missingId;
      }

      id = R.id.disclaimerBtn;
      Button disclaimerBtn = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerBtn == null) {
        break missingId;
      }

      id = R.id.optimalSoundLine;
      OptimalSoundLineView optimalSoundLine = ViewBindings.findChildViewById(rootView, id);
      if (optimalSoundLine == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all 17 children were found.
      id = R.id.soundLevelBars;
      SoundLevelBarsView soundLevelBars = ViewBindings.findChildViewById(rootView, id);
      if (soundLevelBars == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new MimiViewPersonalizationResultsBinding((NestedScrollView) rootView, GridLine1,
          GridLine2, GridLine3, GridLine4, GridLine5, GridLine6, HighPitchLabel, LowPitchLabel,
          NonPersonalizedSoundLabel, NonPersonalizedSoundLabelMarker, OptimalSoundLineLabel,
          PersonalizationResultExplainerMessage, PersonalizedSoundLabel,
          PersonalizedSoundLabelMarker, disclaimerBtn, optimalSoundLine, soundLevelBars);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/_gridLine3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
