package com.taltato.settings;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int sud_stay = 2130772042;

        private anim() {
        }
    }

    public static final class array {
        public static int batterymeter_bolt_points = 2130903045;
        public static int batterymeter_color_levels = 2130903046;
        public static int batterymeter_color_values = 2130903047;
        public static int batterymeter_plus_points = 2130903048;

        private array() {
        }
    }

    public static final class attr {
        public static int ancLevelBackgroundColor = 2130968636;
        public static int ancLevelNormalColor = 2130968637;
        public static int ancLevelSelectorColor = 2130968638;
        public static int ancLevelTextNormalColor = 2130968639;
        public static int ancLevelTextSelectColor = 2130968640;
        public static int ancLevelTextStyle = 2130968641;
        public static int ancTabBackgroundColor = 2130968642;
        public static int ancTabIconNormalColor = 2130968643;
        public static int ancTabIconSelectColor = 2130968644;
        public static int ancTabNormalColor = 2130968645;
        public static int ancTabSelectColor = 2130968646;
        public static int ancTabTextNormalColor = 2130968647;
        public static int ancTabTextSelectColor = 2130968648;
        public static int ancTabTextStyle = 2130968649;

        private attr() {
        }
    }

    public static final class bool {
        public static int config_batterymeterDualTone = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static int battery_bad_color_dark = 2131099704;
        public static int battery_bad_color_light = 2131099705;
        public static int battery_good_color_dark = 2131099706;
        public static int battery_good_color_light = 2131099707;
        public static int battery_maybe_color_dark = 2131099708;
        public static int battery_maybe_color_light = 2131099709;
        public static int batterymeter_saver_color = 2131099710;
        public static int ear_new_widget_battery_bg = 2131099824;
        public static int ear_new_widget_bg_color = 2131099825;
        public static int ear_new_widget_button_bg = 2131099826;
        public static int ear_new_widget_connecting_progress_color = 2131099827;
        public static int ear_new_widget_fail_text_color = 2131099828;
        public static int ear_new_widget_icon_bg = 2131099829;
        public static int ear_new_widget_root_bg_color = 2131099831;
        public static int icon_color = 2131099871;
        public static int icon_color_reverse = 2131099872;
        public static int meter_background_color = 2131100485;
        public static int nothing_bluetooth_anc_off_icon_inner_color = 2131100551;
        public static int nothing_bluetooth_anc_off_icon_outter_color = 2131100552;
        public static int nothing_bluetooth_denoise = 2131100553;
        public static int nothing_bluetooth_denoise_bg = 2131100554;
        public static int nothing_bluetooth_denoise_no_selected = 2131100555;
        public static int nothing_bluetooth_denoise_selected = 2131100556;
        public static int nothing_bluetooth_denoise_sound = 2131100557;
        public static int nothing_bluetooth_denoise_sound_background = 2131100558;
        public static int nothing_bluetooth_denoise_sound_selected = 2131100559;
        public static int nothing_bluetooth_panel_denoise_bg = 2131100561;
        public static int nothing_bluetooth_permission_icon_color = 2131100562;
        public static int nt_F2B8B5 = 2131100722;
        public static int nt_F2B8B5_B3261E = 2131100723;
        public static int os_background = 2131100787;
        public static int os_battery_icon_color_error = 2131100788;
        public static int os_batterymeter_plus_color = 2131100789;
        public static int os_btn_text_color = 2131100790;
        public static int os_btn_text_unable_color = 2131100791;
        public static int os_button_background = 2131100792;
        public static int os_card_background = 2131100793;
        public static int os_color_primary_container = 2131100794;
        public static int os_default_icon_inner_color = 2131100797;
        public static int os_elevation_background = 2131100798;
        public static int os_elevation_card = 2131100799;
        public static int os_eq_btn_selected = 2131100800;
        public static int os_find_device_inner_triple = 2131100801;
        public static int os_find_ear_bottom = 2131100802;
        public static int os_firmware_btn_unable_bg = 2131100803;
        public static int os_firmware_size_color = 2131100804;
        public static int os_firmware_update_content_color = 2131100805;
        public static int os_firmware_version_color = 2131100806;
        public static int os_fit_icon_bg_color = 2131100807;
        public static int os_gap_line = 2131100808;
        public static int os_inverse_on_surface = 2131100809;
        public static int os_inverse_primary = 2131100810;
        public static int os_inverse_surface = 2131100811;
        public static int os_noise_bg_color = 2131100812;
        public static int os_on_background = 2131100813;
        public static int os_on_primary = 2131100814;
        public static int os_on_secondary = 2131100815;
        public static int os_on_secondary_container = 2131100816;
        public static int os_on_surface = 2131100817;
        public static int os_on_surface_variant = 2131100818;
        public static int os_outline = 2131100819;
        public static int os_outline_variant = 2131100820;
        public static int os_personalised_inner_line = 2131100821;
        public static int os_personalised_sound_bg = 2131100822;
        public static int os_personalised_sound_text = 2131100823;
        public static int os_play_start = 2131100824;
        public static int os_play_unable = 2131100825;
        public static int os_play_unable_bg = 2131100826;
        public static int os_primary = 2131100827;
        public static int os_secondary = 2131100828;
        public static int os_secondary_container = 2131100829;
        public static int os_small_icon_color = 2131100830;
        public static int os_start_test_unable_text_color = 2131100831;
        public static int os_surface = 2131100832;
        public static int os_surface_variant = 2131100833;
        public static int os_switch_thumb = 2131100835;
        public static int os_switch_thumb_checked = 2131100836;
        public static int os_switch_track = 2131100837;
        public static int os_switch_track_checked = 2131100838;
        public static int os_text_1 = 2131100839;
        public static int os_text_2 = 2131100840;
        public static int os_text_3 = 2131100841;
        public static int os_text_4 = 2131100842;
        public static int os_text_5 = 2131100843;
        public static int os_text_in_button = 2131100844;
        public static int primary_device_default = 2131100853;
        public static int tesla_color_tertiary = 2131100969;
        public static int widget_connect_fail_text_color = 2131101010;

        private color() {
        }
    }

    public static final class dimen {
        public static int actionbar_contentInsetStart = 2131165272;
        public static int actionbar_size = 2131165273;
        public static int actionbar_subsettings_contentInsetStart = 2131165274;
        public static int advanced_bluetooth_battery_height = 2131165275;
        public static int advanced_bluetooth_battery_meter_height = 2131165276;
        public static int advanced_bluetooth_battery_meter_width = 2131165277;
        public static int advanced_bluetooth_battery_right_margin = 2131165278;
        public static int advanced_bluetooth_battery_width = 2131165279;
        public static int battery_meter_height = 2131165285;
        public static int battery_meter_width = 2131165286;
        public static int settings_toolbar_title_margin_bottom = 2131166162;
        public static int settings_toolbar_title_margin_start = 2131166163;
        public static int settings_toolbar_title_margin_top = 2131166164;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_arrow_back = 2131231500;
        public static int ic_mode_edit = 2131231568;
        public static int os_ic_add_24dp = 2131232139;
        public static int os_ic_battery_alert_24dp = 2131232140;
        public static int os_ic_battery_charging_full = 2131232141;
        public static int os_ic_battery_circle = 2131232142;
        public static int os_ic_battery_low = 2131232143;
        public static int os_ic_battery_status_bad_24dp = 2131232144;
        public static int os_ic_battery_status_good_24dp = 2131232145;
        public static int os_ic_battery_status_maybe_24dp = 2131232146;
        public static int os_ic_settings_close = 2131232152;
        public static int os_ic_settings_delete = 2131232153;

        private drawable() {
        }
    }

    public static final class integer {
        public static int config_criticalBatteryWarningLevel = 2131427333;

        private integer() {
        }
    }

    public static final class string {
        public static int active = 2131951651;
        public static int add_source_group = 2131951654;
        public static int bluetooth = 2131951742;
        public static int bluetooth_middle_name = 2131951743;
        public static int bluetooth_unpair_dialog_body = 2131951751;
        public static int bluetooth_unpair_dialog_forget_confirm_button = 2131951752;
        public static int bluetooth_unpair_dialog_title = 2131951753;
        public static int cancel_refresh_group = 2131951773;
        public static int config_batterymeterBoltPath = 2131951818;
        public static int config_batterymeterErrorPerimeterPath = 2131951819;
        public static int config_batterymeterFillMask = 2131951820;
        public static int config_batterymeterPerimeterPath = 2131951821;
        public static int config_batterymeterPowersavePath = 2131951822;
        public static int connect_group = 2131951826;
        public static int device_details_title = 2131951891;
        public static int disconnect_group = 2131951915;
        public static int forget_group = 2131952246;
        public static int group_active_devices = 2131952257;
        public static int group_apply_changes_dialog_title = 2131952258;
        public static int group_bonded_devices = 2131952259;
        public static int group_confirm_dialog_apply_button = 2131952260;
        public static int group_confirm_dialog_body = 2131952261;
        public static int group_connected_devices = 2131952263;
        public static int group_help_url_all_connected_devices = 2131952264;
        public static int group_help_url_previously_connected_devices = 2131952265;
        public static int group_id = 2131952266;
        public static int group_options = 2131952267;
        public static int group_previously_connected_screen_title = 2131952268;
        public static int group_settings = 2131952269;
        public static int groupaudio_unpair_dialog_body = 2131952270;
        public static int groupaudio_unpair_dialog_forget_confirm_button = 2131952271;
        public static int groupaudio_unpair_dialog_title = 2131952272;
        public static int help_url_previously_connected_group_devices = 2131952281;
        public static int previous_connected_see_all_groups = 2131953098;
        public static int previously_connected_group_screen_title = 2131953099;
        public static int refresh_group = 2131953120;

        private string() {
        }
    }

    public static final class style {
        public static int EntityHeader = 2132017491;
        public static int OsAncLevelTextStyle = 2132017588;
        public static int OsAncTabTextStyle = 2132017589;
        public static int SwitchText = 2132017742;
        public static int TextAppearance_EntityHeaderSummary = 2132017822;
        public static int TextAppearance_EntityHeaderTitle = 2132017823;
        public static int Theme_Settings = 2132018020;
        public static int Theme_Settings_NoActionBar = 2132018021;
        public static int Theme_SubSettings = 2132018033;
        public static int Theme_SubSettings_Base = 2132018034;
        public static int Widget_ActionBar = 2132018155;
        public static int Widget_ActionBar_Base = 2132018156;
        public static int Widget_ActionBar_SubSettings = 2132018157;

        private style() {
        }
    }
}
