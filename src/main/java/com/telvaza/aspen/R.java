package com.telvaza.aspen;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968631;
        public static int font = 2130969240;
        public static int fontProviderAuthority = 2130969242;
        public static int fontProviderCerts = 2130969243;
        public static int fontProviderFetchStrategy = 2130969245;
        public static int fontProviderFetchTimeout = 2130969246;
        public static int fontProviderPackage = 2130969247;
        public static int fontProviderQuery = 2130969248;
        public static int fontProviderSystemFontFamily = 2130969249;
        public static int fontStyle = 2130969250;
        public static int fontVariationSettings = 2130969251;
        public static int fontWeight = 2130969252;
        public static int lStar = 2130969386;
        public static int nestedScrollViewStyle = 2130969742;
        public static int queryPatterns = 2130969851;
        public static int shortcutMatchRequired = 2130969979;
        public static int ttcIndex = 2130970300;

        private attr() {}
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099691;
        public static int androidx_core_secondary_text_default_material_light = 2131099692;
        public static int notification_action_color_filter = 2131100563;
        public static int notification_icon_bg_color = 2131100564;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165295;
        public static int compat_button_inset_vertical_material = 2131165296;
        public static int compat_button_padding_horizontal_material = 2131165297;
        public static int compat_button_padding_vertical_material = 2131165298;
        public static int compat_control_corner_material = 2131165299;
        public static int compat_notification_large_icon_max_height = 2131165300;
        public static int compat_notification_large_icon_max_width = 2131165301;
        public static int notification_action_icon_size = 2131166124;
        public static int notification_action_text_size = 2131166125;
        public static int notification_big_circle_margin = 2131166126;
        public static int notification_content_margin_start = 2131166127;
        public static int notification_large_icon_height = 2131166128;
        public static int notification_large_icon_width = 2131166129;
        public static int notification_main_column_padding_top = 2131166130;
        public static int notification_media_narrow_margin = 2131166131;
        public static int notification_right_icon_size = 2131166132;
        public static int notification_right_side_padding_top = 2131166133;
        public static int notification_small_icon_background_padding = 2131166134;
        public static int notification_small_icon_size_as_large = 2131166135;
        public static int notification_subtext_size = 2131166136;
        public static int notification_top_pad = 2131166137;
        public static int notification_top_pad_large_text = 2131166138;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131231970;
        public static int notification_bg = 2131231971;
        public static int notification_bg_low = 2131231972;
        public static int notification_bg_low_normal = 2131231973;
        public static int notification_bg_low_pressed = 2131231974;
        public static int notification_bg_normal = 2131231975;
        public static int notification_bg_normal_pressed = 2131231976;
        public static int notification_icon_background = 2131231978;
        public static int notification_template_icon_bg = 2131231980;
        public static int notification_template_icon_low_bg = 2131231981;
        public static int notification_tile_bg = 2131231982;
        public static int notify_panel_notification_icon_bg = 2131231986;

        private drawable() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361865;
        public static int accessibility_custom_action_0 = 2131361866;
        public static int accessibility_custom_action_1 = 2131361867;
        public static int accessibility_custom_action_10 = 2131361868;
        public static int accessibility_custom_action_11 = 2131361869;
        public static int accessibility_custom_action_12 = 2131361870;
        public static int accessibility_custom_action_13 = 2131361871;
        public static int accessibility_custom_action_14 = 2131361872;
        public static int accessibility_custom_action_15 = 2131361873;
        public static int accessibility_custom_action_16 = 2131361874;
        public static int accessibility_custom_action_17 = 2131361875;
        public static int accessibility_custom_action_18 = 2131361876;
        public static int accessibility_custom_action_19 = 2131361877;
        public static int accessibility_custom_action_2 = 2131361878;
        public static int accessibility_custom_action_20 = 2131361879;
        public static int accessibility_custom_action_21 = 2131361880;
        public static int accessibility_custom_action_22 = 2131361881;
        public static int accessibility_custom_action_23 = 2131361882;
        public static int accessibility_custom_action_24 = 2131361883;
        public static int accessibility_custom_action_25 = 2131361884;
        public static int accessibility_custom_action_26 = 2131361885;
        public static int accessibility_custom_action_27 = 2131361886;
        public static int accessibility_custom_action_28 = 2131361887;
        public static int accessibility_custom_action_29 = 2131361888;
        public static int accessibility_custom_action_3 = 2131361889;
        public static int accessibility_custom_action_30 = 2131361890;
        public static int accessibility_custom_action_31 = 2131361891;
        public static int accessibility_custom_action_4 = 2131361892;
        public static int accessibility_custom_action_5 = 2131361893;
        public static int accessibility_custom_action_6 = 2131361894;
        public static int accessibility_custom_action_7 = 2131361895;
        public static int accessibility_custom_action_8 = 2131361896;
        public static int accessibility_custom_action_9 = 2131361897;
        public static int action_container = 2131361913;
        public static int action_divider = 2131361915;
        public static int action_image = 2131361916;
        public static int action_text = 2131361922;
        public static int actions = 2131361924;
        public static int async = 2131361991;
        public static int blocking = 2131362044;
        public static int chronometer = 2131362132;
        public static int dialog_button = 2131362236;
        public static int forever = 2131362412;
        public static int icon = 2131362467;
        public static int icon_group = 2131362470;
        public static int info = 2131362491;
        public static int italic = 2131362502;
        public static int line1 = 2131362595;
        public static int line3 = 2131362596;
        public static int normal = 2131362801;
        public static int notification_background = 2131362808;
        public static int notification_main_column = 2131362809;
        public static int notification_main_column_container = 2131362810;
        public static int right_icon = 2131362987;
        public static int right_side = 2131362992;
        public static int tag_accessibility_actions = 2131363207;
        public static int tag_accessibility_clickable_spans = 2131363208;
        public static int tag_accessibility_heading = 2131363209;
        public static int tag_accessibility_pane_title = 2131363210;
        public static int tag_on_apply_window_listener = 2131363212;
        public static int tag_on_receive_content_listener = 2131363213;
        public static int tag_on_receive_content_mime_types = 2131363214;
        public static int tag_screen_reader_focusable = 2131363215;
        public static int tag_state_description = 2131363216;
        public static int tag_transition_group = 2131363218;
        public static int tag_unhandled_key_event_manager = 2131363219;
        public static int tag_unhandled_key_listeners = 2131363220;
        public static int tag_window_insets_animation_callback = 2131363221;
        public static int text = 2131363235;
        public static int text2 = 2131363236;
        public static int time = 2131363261;
        public static int title = 2131363265;
        public static int view_tree_lifecycle_owner = 2131363425;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427412;

        private integer() {}
    }

    public static final class layout {
        public static int custom_dialog = 2131558504;
        public static int notification_action = 2131558905;
        public static int notification_action_tombstone = 2131558906;
        public static int notification_template_custom_big = 2131558913;
        public static int notification_template_icon_group = 2131558914;
        public static int notification_template_part_chronometer = 2131558918;
        public static int notification_template_part_time = 2131558919;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131953208;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017801;
        public static int TextAppearance_Compat_Notification_Info = 2132017802;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017804;
        public static int TextAppearance_Compat_Notification_Time = 2132017807;
        public static int TextAppearance_Compat_Notification_Title = 2132017809;
        public static int Widget_Compat_NotificationActionContainer = 2132018231;
        public static int Widget_Compat_NotificationActionText = 2132018232;

        private style() {}
    }

    public static final class styleable {
        public static int[] Capability = {2130969851, 2130969979};
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968631, 2130969386};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
                2130969248, 2130969249};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969240, 2130969250,
                2130969251, 2130969252, 2130970300};
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {}
    }
}
