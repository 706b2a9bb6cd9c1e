package com.taltato.nt_lifecycle;

public final class R {
    private R() {
    }

    public static final class color {
        public static int notify_connected_dot_color = 2131100566;
        public static int notify_disconnected_dot_color = 2131100567;
        public static int notify_icon_color = 2131100568;
        public static int notify_progress_bg_color = 2131100569;
        public static int notify_progress_color = 2131100570;
        public static int notify_text_color = 2131100571;
        public static int notify_title_color = 2131100572;

        private color() {
        }
    }

    public static final class drawable {
        public static int notification_icon = 2131231977;
        public static int notify_connect_dot = 2131231983;
        public static int notify_disconnect_dot = 2131231984;
        public static int notify_exercise_target = 2131231985;
        public static int notify_progress_bar = 2131231987;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter_variable = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int content = 2131362172;
        public static int iv_1 = 2131362504;
        public static int iv_2 = 2131362505;
        public static int iv_3 = 2131362506;
        public static int iv_4 = 2131362507;
        public static int iv_5 = 2131362508;
        public static int ll_connect = 2131362605;
        public static int ll_device_1 = 2131362608;
        public static int ll_device_2 = 2131362609;
        public static int ll_device_3 = 2131362610;
        public static int ll_device_4 = 2131362611;
        public static int ll_device_5 = 2131362612;
        public static int ll_exercise = 2131362613;
        public static int ll_progress = 2131362619;
        public static int pb_notify = 2131362862;
        public static int title = 2131363265;
        public static int tv_1 = 2131363302;
        public static int tv_2 = 2131363303;
        public static int tv_3 = 2131363304;
        public static int tv_4 = 2131363305;
        public static int tv_5 = 2131363306;

        private id() {
        }
    }

    public static final class layout {
        public static int notify_exercise_layout = 2131558920;
        public static int notify_layout = 2131558921;
        public static int notify_progress_layout = 2131558922;

        private layout() {
        }
    }

    public static final class string {
        public static int connected_notification_device = 2131951832;
        public static int device_connection_status = 2131951886;
        public static int disconnected_notification_device = 2131951917;

        private string() {
        }
    }

    public static final class style {
        public static int InterVariableTheme = 2132017532;

        private style() {
        }
    }
}
