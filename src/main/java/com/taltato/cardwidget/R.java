package com.taltato.cardwidget;

public final class R {
    
    private R() {
    }
    
    public static final class attr {
    
        private attr() {
        }
        
        public static int animDuration = 0x7f040050;
        public static int arrow = 0x7f040060;
        public static int arrowNorth = 0x7f040062;
        public static int batteryLevelTvColor = 0x7f040099;
        public static int chargingDrawable = 0x7f0400f6;
        public static int clockFormat12Hour = 0x7f04012b;
        public static int clockFormat24Hour = 0x7f04012c;
        public static int clockTimeZone = 0x7f040130;
        public static int columnCount = 0x7f040187;
        public static int commonTextColor = 0x7f040189;
        public static int compassBg = 0x7f04018a;
        public static int containerCornerRadius = 0x7f040198;
        public static int containerUiType = 0x7f040199;
        public static int currentDayColor = 0x7f0401c3;
        public static int currentDayShape = 0x7f0401c4;
        public static int directionAll = 0x7f0401ed;
        public static int directionEast = 0x7f0401ee;
        public static int directionNorth = 0x7f0401ef;
        public static int directionSouth = 0x7f0401f0;
        public static int directionWest = 0x7f0401f1;
        public static int goalNotReachedColor = 0x7f0402b2;
        public static int goalNotReachedShape = 0x7f0402b3;
        public static int goalReachedColor = 0x7f0402b4;
        public static int goalReachedShape = 0x7f0402b5;
        public static int human = 0x7f0402d6;
        public static int isSupportAod = 0x7f040302;
        public static int leftCircleColor = 0x7f040382;
        public static int maxProgress = 0x7f0403f9;
        public static int noDataDes = 0x7f040493;
        public static int noPermissionDes = 0x7f040494;
        public static int normalLevelColor = 0x7f040496;
        public static int powerSaveDrawable = 0x7f0404db;
        public static int progress = 0x7f0404ee;
        public static int progressColor = 0x7f0404f1;
        public static int rawCount = 0x7f040503;
        public static int reachGoalAnimRes = 0x7f040504;
        public static int react_delay = 0x7f040505;
        public static int rightDotColor = 0x7f040514;
        public static int sevenDayAverageDes = 0x7f040558;
        public static int totalTodayDes = 0x7f0406a0;
        public static int trackColor = 0x7f0406a6;
        public static int walkingAnimRes = 0x7f0406ee;
        public static int weeklyDesColor = 0x7f0406f6;
        public static int layoutCornerRadius = 0x7f040339;
        public static int cornersRadius = 0x7f0401bb;
        public static int dotMargin = 0x7f040201;
        public static int dotSelectColor = 0x7f040204;
        public static int dotDefaultColor = 0x7f0401fe;
        public static int dotRadius = 0x7f040203;
        public static int dotOrientation = 0x7f040202;
        public static int dotFadeDelay = 0x7f0401ff;
        public static int dotFadeDots = 0x7f040200;
        public static int dotAppearBegin = 0x7f0401fc;
        public static int guideNotifAuth = 0x7f0402b9;
        public static int openMusicTip = 0x7f0404a1;
        public static int aod_dial = 0x7f040059;
        public static int aod_hand_hour = 0x7f04005a;
        public static int aod_hand_minute = 0x7f04005b;
        public static int aod_timeZone = 0x7f04005c;
        public static int animBatteryEnter = 0x7f04004a;
        public static int animBatteryExit = 0x7f04004b;
        public static int animChargingEnter = 0x7f04004c;
        public static int animChargingExit = 0x7f04004d;
        public static int animDeviceEnter = 0x7f04004e;
        public static int animDeviceExit = 0x7f04004f;
        public static int aodPermissionDrawable = 0x7f040058;
        public static int isAod = 0x7f0402fb;
        public static int lowBatteryLevelColor = 0x7f0403b3;
        public static int permissionBgDrawable = 0x7f0404c4;
        public static int permissionStr = 0x7f0404c5;
        public static int permissionTvColor = 0x7f0404c6;
    }
    
    public static final class color {
    
        private color() {
        }
        
        public static int page_indicator_default_color = 0x7f0604ae;
        public static int page_indicator_selected_color = 0x7f0604af;
        public static int pedometer_walking_circle_color = 0x7f0604b0;
        public static int color_album_artist_text = 0x7f060056;
        public static int color_album_small_cover_bg = 0x7f060057;
        public static int color_album_small_cover_icon = 0x7f060058;
        public static int color_album_text_cover_start = 0x7f06005a;
        public static int color_album_text_cover_end = 0x7f060059;
        public static int color_app_icon_default = 0x7f06005b;
        public static int color_media_album_icon_default = 0x7f06005e;
        public static int color_media_container_bg = 0x7f06005f;
        public static int color_media_initial_music_cover_bg = 0x7f060060;
        public static int color_media_initial_music_cover_icon = 0x7f060061;
        public static int color_media_initial_play_bg = 0x7f060062;
        public static int color_media_page_indicator_default = 0x7f060063;
        public static int color_media_page_indicator_selected = 0x7f060064;
        public static int color_media_switch_icon_bg = 0x7f060066;
        public static int color_media_switch_icon = 0x7f060065;
        public static int color_music_progress_bar = 0x7f060067;
        public static int color_music_progress_bar_bg = 0x7f060068;
        public static int color_music_waveform_default = 0x7f060069;
        public static int color_play_pause_cover_bg = 0x7f06006b;
        public static int color_play_small_icon_bg = 0x7f06006d;
        public static int color_play_small_icon = 0x7f06006c;
        public static int color_text_enable_authorize_tips = 0x7f060072;
    }
    
    public static final class string {
    
        private string() {
        }
        
        public static int battery_content_desc = 0x7f13007c;
        public static int text_charging = 0x7f13064c;
        public static int text_low_battery = 0x7f13064d;
        public static int text_power_saving_mode = 0x7f13064e;
        public static int unsless_text_only_use_on_talkback = 0x7f130669;
    }
    
    public static final class style {
    
        private style() {
        }
        
        public static int BatteryLevelTextStyle = 0x7f140137;
        public static int MediaProgressBar = 0x7f14019b;
    }
    
    public static final class drawable {
    
        private drawable() {
        }
        
        public static int album_cover_small_icon = 0x7f08007c;
        public static int anim_human_walking = 0x7f08007f;
        public static int color_media_container_bg = 0x7f0800a8;
        public static int color_media_second_item_bg = 0x7f0800a9;
        public static int ic_human_walking_1 = 0x7f080342;
        public static int ic_human_walking_2 = 0x7f080343;
        public static int ic_human_walking_3 = 0x7f080344;
        public static int ic_human_walking_4 = 0x7f080345;
        public static int media_initial_music_cover = 0x7f08040c;
        public static int media_initial_play_cover = 0x7f08040d;
        public static int media_initial_play_icon = 0x7f08040e;
        public static int media_play_next_icon = 0x7f08040f;
        public static int media_play_previous_icon = 0x7f080410;
        public static int media_player_page_view_bg = 0x7f080411;
        public static int music_album_cover_icon_default = 0x7f0804b6;
        public static int music_cover_default = 0x7f0804b7;
        public static int music_first_item_pause_icon = 0x7f0804b8;
        public static int music_first_item_play_icon = 0x7f0804b9;
        public static int music_pause_small_icon = 0x7f0804ba;
        public static int music_play_small_icon = 0x7f0804bb;
        public static int music_progressbar = 0x7f0804bc;
    }
    
    public static final class id {
    
        private id() {
        }
        
        public static int abnormal_txt = 0x7f0a0045;
        public static int aod = 0x7f0a00bb;
        public static int artist_album_name = 0x7f0a00c5;
        public static int authorize_guide_cover = 0x7f0a00ca;
        public static int battery_container = 0x7f0a00ea;
        public static int battery_small_view = 0x7f0a00f0;
        public static int battery_view = 0x7f0a00f3;
        public static int battery_view_bottom_left = 0x7f0a00f4;
        public static int battery_view_bottom_right = 0x7f0a00f5;
        public static int battery_view_top_left = 0x7f0a00f6;
        public static int battery_view_top_right = 0x7f0a00f7;
        public static int circle = 0x7f0a0155;
        public static int dot = 0x7f0a01dc;
        public static int horizontal = 0x7f0a029f;
        public static int human_view = 0x7f0a02a1;
        public static int iv_arrow = 0x7f0a02ce;
        public static int iv_battery_aod_permission = 0x7f0a02d1;
        public static int iv_battery_device = 0x7f0a02d2;
        public static int iv_battery_indicator = 0x7f0a02d3;
        public static int iv_battery_level = 0x7f0a02d4;
        public static int iv_battery_permission = 0x7f0a02d5;
        public static int iv_directions = 0x7f0a02dd;
        public static int layout_battery_aod_permission = 0x7f0a02fc;
        public static int layout_battery_permission = 0x7f0a02fd;
        public static int ll_seven_day_average_steps = 0x7f0a033c;
        public static int ll_today_steps = 0x7f0a0341;
        public static int media_play_next_icon = 0x7f0a0377;
        public static int media_play_previous_icon = 0x7f0a0378;
        public static int media_player_album_view = 0x7f0a0379;
        public static int media_player_indicator = 0x7f0a037a;
        public static int media_player_pager_view = 0x7f0a037b;
        public static int media_player_viewpager2 = 0x7f0a037c;
        public static int music_album_cover_default = 0x7f0a03c5;
        public static int music_album_cover_state_0 = 0x7f0a03c6;
        public static int music_album_cover_state_1 = 0x7f0a03c7;
        public static int music_album_small_icon = 0x7f0a03c8;
        public static int music_album_small_icon_layout = 0x7f0a03c9;
        public static int music_default_icon = 0x7f0a03ca;
        public static int music_name = 0x7f0a03cb;
        public static int music_name_layout = 0x7f0a03cc;
        public static int music_position_bar = 0x7f0a03cd;
        public static int music_waveform = 0x7f0a03cf;
        public static int normal = 0x7f0a03f1;
        public static int pedometer_anim_iv = 0x7f0a042f;
        public static int pedometer_calendar = 0x7f0a0430;
        public static int pedometer_container = 0x7f0a0431;
        public static int pedometer_page_indicator = 0x7f0a0432;
        public static int pedometer_viewpager = 0x7f0a0433;
        public static int play_pause_cover = 0x7f0a0448;
        public static int play_pause_cover_layout = 0x7f0a0449;
        public static int play_pause_icon = 0x7f0a044a;
        public static int rectangle = 0x7f0a0477;
        public static int ring = 0x7f0a04b6;
        public static int rv_battery_cell = 0x7f0a04c6;
        public static int second_music_app_icon = 0x7f0a04f1;
        public static int seven_day_average_des_txt = 0x7f0a0512;
        public static int seven_day_average_reach_percent_txt = 0x7f0a0513;
        public static int seven_day_average_value_txt = 0x7f0a0514;
        public static int startup_cover = 0x7f0a055d;
        public static int today_steps_des_txt = 0x7f0a05c9;
        public static int today_steps_reach_percent_txt = 0x7f0a05ca;
        public static int today_steps_value_txt = 0x7f0a05cb;
        public static int tv_battery_level = 0x7f0a05f3;
        public static int tv_battery_permission = 0x7f0a05f4;
        public static int tv_today_percent = 0x7f0a0629;
        public static int vertical = 0x7f0a0659;
        public static int walking_bg_view = 0x7f0a066d;
    }
    
    public static final class layout {
    
        private layout() {
        }
        
        public static int battery_cell = 0x7f0d003f;
        public static int battery_container = 0x7f0d0040;
        public static int battery_small_container = 0x7f0d0041;
        public static int compass = 0x7f0d004b;
        public static int mediaplayer_first_item = 0x7f0d0168;
        public static int mediaplayer_second_item = 0x7f0d0169;
        public static int mediaplayer_widget_container = 0x7f0d016a;
        public static int pedometer_calendar = 0x7f0d022e;
        public static int pedometer_container = 0x7f0d022f;
        public static int pedometer_digital = 0x7f0d0230;
        public static int pedometer_walking = 0x7f0d0231;
    }
    
    public static final class styleable {
    
        private styleable() {
        }
        
        public static int[] CompassView = {0x7f040050, 0x7f040060, 0x7f040062, 0x7f04018a, 0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1};
        public static int CompassView_animDuration = 0;
        public static int CompassView_arrow = 1;
        public static int CompassView_arrowNorth = 2;
        public static int CompassView_compassBg = 3;
        public static int CompassView_directionAll = 4;
        public static int CompassView_directionEast = 5;
        public static int CompassView_directionNorth = 6;
        public static int CompassView_directionSouth = 7;
        public static int CompassView_directionWest = 8;
        public static int[] NTTextClock = {0x7f04012b, 0x7f04012c, 0x7f040130};
        public static int NTTextClock_clockFormat12Hour = 0;
        public static int NTTextClock_clockFormat24Hour = 1;
        public static int NTTextClock_clockTimeZone = 2;
        public static int[] PedometerContainer = {0x7f040189, 0x7f040199, 0x7f0401c3, 0x7f0401c4, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402d6, 0x7f040302, 0x7f040382, 0x7f040493, 0x7f040494, 0x7f040504, 0x7f040514, 0x7f040558,
                0x7f0406a0, 0x7f0406ee, 0x7f0406f6};
        public static int PedometerContainer_commonTextColor = 0;
        public static int PedometerContainer_containerUiType = 1;
        public static int PedometerContainer_currentDayColor = 2;
        public static int PedometerContainer_currentDayShape = 3;
        public static int PedometerContainer_goalNotReachedColor = 4;
        public static int PedometerContainer_goalNotReachedShape = 5;
        public static int PedometerContainer_goalReachedColor = 6;
        public static int PedometerContainer_goalReachedShape = 7;
        public static int PedometerContainer_human = 8;
        public static int PedometerContainer_isSupportAod = 9;
        public static int PedometerContainer_leftCircleColor = 10;
        public static int PedometerContainer_noDataDes = 11;
        public static int PedometerContainer_noPermissionDes = 12;
        public static int PedometerContainer_reachGoalAnimRes = 13;
        public static int PedometerContainer_rightDotColor = 14;
        public static int PedometerContainer_sevenDayAverageDes = 15;
        public static int PedometerContainer_totalTodayDes = 16;
        public static int PedometerContainer_walkingAnimRes = 17;
        public static int PedometerContainer_weeklyDesColor = 18;
        public static int[] PointsProgressView = {0x7f040187, 0x7f0403f9, 0x7f0404ee, 0x7f0404f1, 0x7f040503, 0x7f0406a6};
        public static int PointsProgressView_columnCount = 0;
        public static int PointsProgressView_maxProgress = 1;
        public static int PointsProgressView_progress = 2;
        public static int PointsProgressView_progressColor = 3;
        public static int PointsProgressView_rawCount = 4;
        public static int PointsProgressView_trackColor = 5;
        public static int[] RoundCornersRelativeLayout = {0x7f040339};
        public static int RoundCornersRelativeLayout_layoutCornerRadius = 0;
        public static int[] RoundCornersFrameLayout = {0x7f0401bb};
        public static int RoundCornersFrameLayout_cornersRadius = 0;
        public static int[] NTSeekBar = {0x7f040505};
        public static int NTSeekBar_react_delay = 0;
        public static int[] NTPageIndicatorDot = {0x7f0401fc, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201, 0x7f040202, 0x7f040203, 0x7f040204};
        public static int NTPageIndicatorDot_dotAppearBegin = 0;
        public static int NTPageIndicatorDot_dotDefaultColor = 1;
        public static int NTPageIndicatorDot_dotFadeDelay = 2;
        public static int NTPageIndicatorDot_dotFadeDots = 3;
        public static int NTPageIndicatorDot_dotMargin = 4;
        public static int NTPageIndicatorDot_dotOrientation = 5;
        public static int NTPageIndicatorDot_dotRadius = 6;
        public static int NTPageIndicatorDot_dotSelectColor = 7;
        public static int[] MediaPlayerContainerView = {0x7f040198, 0x7f0402b9, 0x7f0404a1};
        public static int MediaPlayerContainerView_containerCornerRadius = 0;
        public static int MediaPlayerContainerView_guideNotifAuth = 1;
        public static int MediaPlayerContainerView_openMusicTip = 2;
        public static int[] BatteryContainerView = {0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040058, 0x7f040099, 0x7f0400f6, 0x7f0402fb, 0x7f0403b3, 0x7f040496, 0x7f0404c4, 0x7f0404c5, 0x7f0404c6,
                0x7f0404db};
        public static int BatteryContainerView_animBatteryEnter = 0;
        public static int BatteryContainerView_animBatteryExit = 1;
        public static int BatteryContainerView_animChargingEnter = 2;
        public static int BatteryContainerView_animChargingExit = 3;
        public static int BatteryContainerView_animDeviceEnter = 4;
        public static int BatteryContainerView_animDeviceExit = 5;
        public static int BatteryContainerView_aodPermissionDrawable = 6;
        public static int BatteryContainerView_batteryLevelTvColor = 7;
        public static int BatteryContainerView_chargingDrawable = 8;
        public static int BatteryContainerView_isAod = 9;
        public static int BatteryContainerView_lowBatteryLevelColor = 10;
        public static int BatteryContainerView_normalLevelColor = 11;
        public static int BatteryContainerView_permissionBgDrawable = 12;
        public static int BatteryContainerView_permissionStr = 13;
        public static int BatteryContainerView_permissionTvColor = 14;
        public static int BatteryContainerView_powerSaveDrawable = 15;
        public static int[] AodAnalogClock = {0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c};
        public static int AodAnalogClock_aod_dial = 0;
        public static int AodAnalogClock_aod_hand_hour = 1;
        public static int AodAnalogClock_aod_hand_minute = 2;
        public static int AodAnalogClock_aod_timeZone = 3;
    }
    
    public static final class anim {
    
        private anim() {
        }
        
        public static int page_indicator_fade_out = 0x7f010047;
    }
    
    public static final class raw {
    
        private raw() {
        }
        
        public static int music_enter_initial_state_dark = 0x7f120008;
        public static int music_enter_initial_state_light = 0x7f120009;
        public static int music_waveform_play_dark = 0x7f12000a;
        public static int music_waveform_play_light = 0x7f12000b;
    }
}
