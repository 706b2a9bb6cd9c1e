package io.mimi.sdk.ux;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int mimiButtonCornerRadius = 0x7f040401;

    public static int mimiButtonStyle = 0x7f040402;

    public static int mimiCompactActionButtonStyle = 0x7f040403;

    public static int mimiCompactBorderlessActionButtonStyle = 0x7f040404;

    public static int mimiEarLeftColor = 0x7f040405;

    public static int mimiEarRightColor = 0x7f040406;

    public static int mimiElevatedBackgroundColor = 0x7f040407;

    public static int mimiErrorColor = 0x7f040408;

    public static int mimiFontHeader = 0x7f040409;

    public static int mimiFontLight = 0x7f04040a;

    public static int mimiFontMedium = 0x7f04040b;

    public static int mimiFontRegular = 0x7f04040c;

    public static int mimiForegroundColorHighlighted = 0x7f04040d;

    public static int mimiForegroundColorNormal = 0x7f04040e;

    public static int mimiHearButtonStyle = 0x7f04040f;

    public static int mimiHearingTestButtonBackgroundColor = 0x7f040410;

    public static int mimiHearingTestButtonTextColorHighlighted = 0x7f040411;

    public static int mimiHearingTestButtonTextColorNormal = 0x7f040412;

    public static int mimiPrimaryBackgroundColor = 0x7f040413;

    public static int mimiPrimaryTextColorHighlighted = 0x7f040414;

    public static int mimiPrimaryTextColorNormal = 0x7f040415;

    public static int mimiPrimaryTintColorHighlighted = 0x7f040416;

    public static int mimiPrimaryTintColorNormal = 0x7f040417;

    public static int mimiSecondaryBackgroundColor = 0x7f040418;

    public static int mimiSecondaryForegroundColorHighlighted = 0x7f040419;

    public static int mimiSecondaryForegroundColorNormal = 0x7f04041a;

    public static int mimiSecondaryTextColorHighlighted = 0x7f04041b;

    public static int mimiSecondaryTextColorNormal = 0x7f04041c;

    public static int mimiSecondaryTintColorHighlighted = 0x7f04041d;

    public static int mimiSecondaryTintColorNormal = 0x7f04041e;

    public static int mimiSoundPersonalizationIconColor = 0x7f04041f;

    public static int mimiSuccessColor = 0x7f040420;

    public static int mimiTertiaryTintColorHighlighted = 0x7f040421;

    public static int mimiTertiaryTintColorNormal = 0x7f040422;

    public static int mimiTextAppearanceAction = 0x7f040423;

    public static int mimiTextAppearanceBodyHighlighted = 0x7f040424;

    public static int mimiTextAppearanceBodyNormal = 0x7f040425;

    public static int mimiTextAppearanceCaption = 0x7f040426;

    public static int mimiTextAppearanceCompactAction = 0x7f040427;

    public static int mimiTextAppearanceCompactBodyHighlighted = 0x7f040428;

    public static int mimiTextAppearanceCompactBodyNormal = 0x7f040429;

    public static int mimiTextAppearanceHeader = 0x7f04042a;

    public static int mimiTextAppearanceTitle = 0x7f04042b;

    public static int mimiWarningColor = 0x7f04042c;

    public static int mimi_colorOff = 0x7f04042d;

    public static int mimi_colorOn = 0x7f04042e;

    public static int mimi_dragEdge = 0x7f04042f;

    public static int mimi_flingVelocity = 0x7f040430;

    public static int mimi_minDistRequestDisallowParent = 0x7f040431;

    public static int mimi_revealMode = 0x7f040432;
  }

  public static final class color {
    private color() {}

    public static int mimi_hear_button_text_color = 0x7f060346;

    public static int mimi_interruption_dialog_secondary_button_text_color = 0x7f060347;

    public static int mimi_seekbar_color_selector = 0x7f060349;

    public static int mimi_shimmer_color = 0x7f06034a;

    public static int mimi_skeleton_elevation = 0x7f06034b;

    public static int mimi_transparent = 0x7f06034c;
  }

  public static final class dimen {
    private dimen() {}

    public static int MIMI_MATCH_CONSTRAINT = 0x7f070000;

    public static int mimi_bottom_sheet_corner_radius = 0x7f0702a5;

    public static int mimi_card_banner_content_padding_vertical = 0x7f0702a6;

    public static int mimi_card_banner_corner_radius = 0x7f0702a7;

    public static int mimi_card_unselected_opacity = 0x7f0702ac;

    public static int mimi_content_margin_bottom = 0x7f0702b0;

    public static int mimi_content_margin_sides = 0x7f0702b1;

    public static int mimi_footer_margin_bottom = 0x7f0702b7;

    public static int mimi_footer_margin_sides = 0x7f0702b8;

    public static int mimi_headline_margin_bottom = 0x7f0702bd;

    public static int mimi_headline_margin_sides = 0x7f0702be;

    public static int mimi_headline_margin_top = 0x7f0702bf;

    public static int mimi_hear_button_stroke_width = 0x7f0702c1;

    public static int mimi_hearing_grade_width = 0x7f0702c2;

    public static int mimi_seekbar_thumb_size = 0x7f0702d1;

    public static int mimi_selectable_image_size = 0x7f0702d2;

    public static int mimi_small_icon_size = 0x7f0702d6;

    public static int mimi_standard_padding = 0x7f0702d7;

    public static int mimi_standard_padding_1_5_x = 0x7f0702d8;

    public static int mimi_standard_padding_2x = 0x7f0702d9;

    public static int mimi_standard_padding_3x = 0x7f0702da;

    public static int mimi_standard_padding_4x = 0x7f0702db;

    public static int mimi_standard_padding_8x = 0x7f0702dc;

    public static int mimi_standard_padding_half = 0x7f0702dd;

    public static int mimi_standard_padding_quarter = 0x7f0702de;

    public static int mimi_text_drawable_padding = 0x7f0702df;

    public static int mimi_toggle_btn_ios_radius = 0x7f0702e0;

    public static int mimi_toggle_btn_radius = 0x7f0702e1;
  }

  public static final class drawable {
    private drawable() {}

    public static int mimi_bg_btn_border = 0x7f080414;

    public static int mimi_bg_btn_fill = 0x7f080415;

    public static int mimi_bg_inline_button_fill_grey = 0x7f080416;

    public static int mimi_bg_inline_button_fill_primary_tint = 0x7f080418;

    public static int mimi_bg_rounded_top = 0x7f08041b;

    public static int mimi_circular_checkbox = 0x7f08041f;

    public static int mimi_degraded_primary_background = 0x7f080420;

    public static int mimi_hear_button_fill = 0x7f080425;

    public static int mimi_hear_button_fill_default = 0x7f080426;

    public static int mimi_hear_button_fill_disabled = 0x7f080427;

    public static int mimi_hear_button_outline = 0x7f080428;

    public static int mimi_hear_button_outline_default = 0x7f080429;

    public static int mimi_hear_button_outline_disabled = 0x7f08042a;

    public static int mimi_ic_account = 0x7f08042b;

    public static int mimi_ic_baseline_pause_24_px = 0x7f080431;

    public static int mimi_ic_baseline_play_arrow_24_px = 0x7f080432;

    public static int mimi_ic_bluetooth = 0x7f080433;

    public static int mimi_ic_btn_cross = 0x7f080435;

    public static int mimi_ic_btn_tick = 0x7f080437;

    public static int mimi_ic_circle = 0x7f08043b;

    public static int mimi_ic_circular_cb_checked = 0x7f08043c;

    public static int mimi_ic_circular_cb_unchecked = 0x7f08043d;

    public static int mimi_ic_circular_checked_80dp = 0x7f08043e;

    public static int mimi_ic_close = 0x7f08043f;

    public static int mimi_ic_email = 0x7f080441;

    public static int mimi_ic_headset_check = 0x7f080443;

    public static int mimi_ic_headset_connected = 0x7f080444;

    public static int mimi_ic_headset_disconnect = 0x7f080445;

    public static int mimi_ic_microphone = 0x7f08044b;

    public static int mimi_ic_mimi_logo = 0x7f08044c;

    public static int mimi_ic_no_microphone = 0x7f08044d;

    public static int mimi_ic_pause_toolbar = 0x7f08044e;

    public static int mimi_ic_skip_toolbar = 0x7f080459;

    public static int mimi_ic_small_exit_squared = 0x7f08045a;

    public static int mimi_ic_waveform_logo = 0x7f080462;

    public static int mimi_inline_button_fill = 0x7f080464;

    public static int mimi_inline_button_outline = 0x7f080465;

    public static int mimi_main_button_fill = 0x7f080466;

    public static int mimi_main_button_fill_disabled = 0x7f080467;

    public static int mimi_main_button_fill_selector = 0x7f080468;

    public static int mimi_main_button_outline = 0x7f080469;

    public static int mimi_main_button_outline_disabled = 0x7f08046a;

    public static int mimi_main_button_outline_selector = 0x7f08046b;

    public static int mimi_scrubber_control_disabled_holo = 0x7f08047c;

    public static int mimi_scrubber_control_focused_holo = 0x7f08047d;

    public static int mimi_scrubber_control_normal_holo = 0x7f08047e;

    public static int mimi_scrubber_control_pressed_holo = 0x7f08047f;

    public static int mimi_seek_arc_control_selector = 0x7f080480;

    public static int mimi_seekbar_thumb = 0x7f080482;

    public static int mimi_seekbar_troubleshoot_thumb = 0x7f080483;

    public static int mimi_selectable_card_outline_selector = 0x7f080484;

    public static int mimi_skeleton = 0x7f080488;

    public static int mimi_toggle_btn_ic = 0x7f08048d;

    public static int mimi_volume_adjustment_seekbar_thumb = 0x7f080490;
  }

  public static final class font {
    private font() {}

    public static int manrope_medium = 0x7f090004;

    public static int manrope_regular = 0x7f090005;

    public static int manrope_semi_bold = 0x7f090006;
  }

  public static final class id {
    private id() {}

    public static int buttonNext = 0x7f0a0121;

    public static int contentContainer = 0x7f0a017d;

    public static int endGuide = 0x7f0a0201;

    public static int endGuide2x = 0x7f0a0202;

    public static int footerContainer = 0x7f0a026b;

    public static int frameContainer = 0x7f0a0271;

    public static int headerContainer = 0x7f0a028b;

    public static int headerTitleLayout = 0x7f0a028d;

    public static int normal = 0x7f0a03f1;

    public static int progressIndicatorNext = 0x7f0a0457;

    public static int same_level = 0x7f0a04d2;

    public static int startGuide = 0x7f0a0557;

    public static int startGuide2x = 0x7f0a0558;

    public static int titleTextView = 0x7f0a05c4;
  }

  public static final class layout {
    private layout() {}

    public static int mimi_fragment_dialog_bottom_sheet = 0x7f0d0195;

    public static int mimi_fragment_step = 0x7f0d01a5;

    public static int mimi_include_guidelines = 0x7f0d01b0;

    public static int mimi_include_guidelines_2x = 0x7f0d01b1;

    public static int mimi_view_footer_next = 0x7f0d01be;

    public static int mimi_view_header_title = 0x7f0d01bf;
  }

  public static final class raw {
    private raw() {}

    public static int mimi_lot_check = 0x7f120004;

    public static int mimi_lot_cross = 0x7f120005;

    public static int mimi_lot_load = 0x7f120006;

    public static int mimi_lot_nointernet = 0x7f120007;
  }

  public static final class string {
    private string() {}

    public static int mimi_edge_to_edge_offset_view_root_tag = 0x7f130338;
  }

  public static final class style {
    private style() {}

    public static int Dialog_Mimi = 0x7f14014a;

    public static int Dialog_Mimi_Destructive = 0x7f14014b;

    public static int Dialog_Mimi_Neutral = 0x7f14014c;

    public static int Dialog_Mimi_Positive = 0x7f14014d;

    public static int MimiBottomSheetDialogTheme = 0x7f1401a1;

    public static int MimiShimmerLayoutAppearance = 0x7f1401a2;

    public static int TextAppearance_Mimi = 0x7f1402da;

    public static int TextAppearance_Mimi_Action = 0x7f1402db;

    public static int TextAppearance_Mimi_Action_Compact = 0x7f1402dc;

    public static int TextAppearance_Mimi_Body = 0x7f1402dd;

    public static int TextAppearance_Mimi_Body_Compact = 0x7f1402de;

    public static int TextAppearance_Mimi_Body_Compact_Highlighted = 0x7f1402df;

    public static int TextAppearance_Mimi_Body_Highlighted = 0x7f1402e0;

    public static int TextAppearance_Mimi_Caption = 0x7f1402e1;

    public static int TextAppearance_Mimi_Header = 0x7f1402e2;

    public static int TextAppearance_Mimi_Title = 0x7f1402e4;

    public static int Theme_Mimi = 0x7f14035f;

    public static int Theme_Mimi_Flow_Toolbar = 0x7f140360;

    public static int Widget_Mimi_AlertDialogButton = 0x7f14056d;

    public static int Widget_Mimi_AlertDialogButton_Destructive = 0x7f14056e;

    public static int Widget_Mimi_AlertDialogButton_Positive = 0x7f14056f;

    public static int Widget_Mimi_Button = 0x7f140570;

    public static int Widget_Mimi_Button_Outline = 0x7f140571;

    public static int Widget_Mimi_CompactActionButton = 0x7f140572;

    public static int Widget_Mimi_CompactActionButton_Borderless = 0x7f140573;

    public static int Widget_Mimi_CompactActionButton_Outline = 0x7f140574;

    public static int Widget_Mimi_CompactActionButton_Tweaked = 0x7f140575;

    public static int Widget_Mimi_CompactActionButton_Tweaked_Grey = 0x7f140576;

    public static int Widget_Mimi_CompactActionButton_Tweaked_PrimaryTint = 0x7f140577;

    public static int Widget_Mimi_Flow_Toolbar = 0x7f140578;

    public static int Widget_Mimi_HearButton = 0x7f140579;

    public static int Widget_Mimi_HearButton_Outline = 0x7f14057a;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] MimiSwipeRevealLayout = {
      0x7f04042f, 0x7f040430, 0x7f040431, 0x7f040432
    };

    public static int MimiSwipeRevealLayout_mimi_dragEdge = 0;

    public static int MimiSwipeRevealLayout_mimi_flingVelocity = 1;

    public static int MimiSwipeRevealLayout_mimi_minDistRequestDisallowParent = 2;

    public static int MimiSwipeRevealLayout_mimi_revealMode = 3;

    public static int[] MimiTintedToggleButton = {
      0x7f04042d, 0x7f04042e
    };

    public static int MimiTintedToggleButton_mimi_colorOff = 0;

    public static int MimiTintedToggleButton_mimi_colorOn = 1;
  }
}
