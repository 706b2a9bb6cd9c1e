/*
 * Wraps the mimi_fragment_sound_personalization_card layout and exposes typed references to its
 * views: three preset image buttons with three text labels, two LinearLayout containers, a slider
 * title and seek bar, a player view, a switch, a title text and the root card. bind resolves
 * thirteen children by ID in a fixed order and reuses the root itself as rootLayout. Only then
 * does it construct the binding, so every public field is non-null. Both inflate overloads lead
 * into bind, and any missing child aborts the whole binding with a NullPointerException naming its
 * ID.
 */
package io.mimi.sdk.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mimi.sdk.profile.R;
import io.mimi.sdk.profile.personalized.MimiPlayerView;
import io.mimi.sdk.testflow.shared.ThumbColorableSeekBar;

public final class MimiFragmentSoundPersonalizationCardBinding implements ViewBinding {
  /**
   * This CardView object is also exposed as the public rootLayout field; getRoot returns this
   * reference.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPresetRecommended;

  @NonNull
  public final ImageButton btnPresetRicher;

  @NonNull
  public final ImageButton btnPresetSofter;

  @NonNull
  public final TextView mimiIntensitySliderTitle;

  /**
   * The view at this ID must be a ThumbColorableSeekBar or a subclass. Any other type fails the
   * assignment in bind with ClassCastException, because findChildViewById's generic result is cast
   * to the declared type.
   */
  @NonNull
  public final ThumbColorableSeekBar mimiPersonalizationSeekBar;

  @NonNull
  public final MimiPlayerView mimiPlayerView;

  @NonNull
  public final SwitchCompat personalizationSwitch2;

  @NonNull
  public final LinearLayout presetBtnGroupBackground;

  @NonNull
  public final LinearLayout presetTextLabelGroup;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView txtLabelRecommended;

  @NonNull
  public final TextView txtLabelRicher;

  @NonNull
  public final TextView txtLabelSofter;

  private MimiFragmentSoundPersonalizationCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnPresetRecommended, @NonNull ImageButton btnPresetRicher,
      @NonNull ImageButton btnPresetSofter, @NonNull TextView mimiIntensitySliderTitle,
      @NonNull ThumbColorableSeekBar mimiPersonalizationSeekBar,
      @NonNull MimiPlayerView mimiPlayerView, @NonNull SwitchCompat personalizationSwitch2,
      @NonNull LinearLayout presetBtnGroupBackground,
      @NonNull LinearLayout presetTextLabelGroup, @NonNull CardView rootLayout,
      @NonNull TextView titleTv, @NonNull TextView txtLabelRecommended,
      @NonNull TextView txtLabelRicher, @NonNull TextView txtLabelSofter) {
    this.rootView = rootView;
    this.btnPresetRecommended = btnPresetRecommended;
    this.btnPresetRicher = btnPresetRicher;
    this.btnPresetSofter = btnPresetSofter;
    this.mimiIntensitySliderTitle = mimiIntensitySliderTitle;
    this.mimiPersonalizationSeekBar = mimiPersonalizationSeekBar;
    this.mimiPlayerView = mimiPlayerView;
    this.personalizationSwitch2 = personalizationSwitch2;
    this.presetBtnGroupBackground = presetBtnGroupBackground;
    this.presetTextLabelGroup = presetTextLabelGroup;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
    this.txtLabelRecommended = txtLabelRecommended;
    this.txtLabelRicher = txtLabelRicher;
    this.txtLabelSofter = txtLabelSofter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MimiFragmentSoundPersonalizationCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not applied to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MimiFragmentSoundPersonalizationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mimi_fragment_sound_personalization_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MimiFragmentSoundPersonalizationCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first ID that
    // was not found. The order of the thirteen checks decides which name the exception reports
    // when several are missing. For example, if both titleTv and txtLabelSofter are absent,
    // titleTv is reported, because it is checked first.
    missingId: {
      id = R.id.btnPresetRecommended;
      ImageButton btnPresetRecommended = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetRecommended == null) {
        break missingId;
      }

      id = R.id.btnPresetRicher;
      ImageButton btnPresetRicher = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetRicher == null) {
        break missingId;
      }

      id = R.id.btnPresetSofter;
      ImageButton btnPresetSofter = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetSofter == null) {
        break missingId;
      }

      id = R.id.mimiIntensitySliderTitle;
      TextView mimiIntensitySliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mimiIntensitySliderTitle == null) {
        break missingId;
      }

      id = R.id.mimiPersonalizationSeekBar;
      ThumbColorableSeekBar mimiPersonalizationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mimiPersonalizationSeekBar == null) {
        break missingId;
      }

      id = R.id.mimiPlayerView;
      MimiPlayerView mimiPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mimiPlayerView == null) {
        break missingId;
      }

      id = R.id.personalizationSwitch2;
      SwitchCompat personalizationSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (personalizationSwitch2 == null) {
        break missingId;
      }

      id = R.id.presetBtnGroupBackground;
      LinearLayout presetBtnGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (presetBtnGroupBackground == null) {
        break missingId;
      }

      id = R.id.presetTextLabelGroup;
      LinearLayout presetTextLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (presetTextLabelGroup == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so rootLayout can never be the missing view. The
      // cast throws ClassCastException if the inflated top view is not a CardView.
      CardView rootLayout = (CardView) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.txtLabelRecommended;
      TextView txtLabelRecommended = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelRecommended == null) {
        break missingId;
      }

      id = R.id.txtLabelRicher;
      TextView txtLabelRicher = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelRicher == null) {
        break missingId;
      }

      id = R.id.txtLabelSofter;
      TextView txtLabelSofter = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSofter == null) {
        break missingId;
      }

      // The first and eleventh constructor arguments receive the same CardView, which keeps
      // getRoot and rootLayout identical.
      return new MimiFragmentSoundPersonalizationCardBinding((CardView) rootView,
          btnPresetRecommended, btnPresetRicher, btnPresetSofter, mimiIntensitySliderTitle,
          mimiPersonalizationSeekBar, mimiPlayerView, personalizationSwitch2,
          presetBtnGroupBackground, presetTextLabelGroup, rootLayout, titleTv, txtLabelRecommended,
          txtLabelRicher, txtLabelSofter);
    }
    // getResourceName returns the ID's name in package:type/entry form, so the message identifies
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
