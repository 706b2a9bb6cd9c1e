package com.taltato.smartcenter.host;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099712;
        public static int purple_200 = 2131100860;
        public static int purple_500 = 2131100861;
        public static int purple_700 = 2131100862;
        public static int splash_icon_background = 2131100958;
        public static int splash_screen_background = 2131100959;
        public static int teal_200 = 2131100967;
        public static int teal_700 = 2131100968;
        public static int white = 2131101007;

        private color() {
        }
    }

    public static final class drawable {
        public static int launch_background = 2131231651;
        public static int splash_icon = 2131232238;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int app_icon_dark = 2131755008;
        public static int app_icon_light = 2131755009;
        public static int ic_launcher = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class string {
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951797;
        public static int default_web_client_id = 2131951881;
        public static int gcm_defaultSenderId = 2131952247;
        public static int google_api_key = 2131952253;
        public static int google_app_id = 2131952254;
        public static int google_crash_reporting_api_key = 2131952255;
        public static int google_storage_bucket = 2131952256;
        public static int project_id = 2131953104;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;

        private xml() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2132017533;
        public static int NormalTheme = 2132017579;

        private style() {
        }
    }
}
