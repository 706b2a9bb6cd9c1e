package com.taltato.plugins;

public final class R {
    private R() {}

    public static final class drawable {
        public static int launch_background = 2131231651;

        private drawable() {}
    }

    public static final class style {
        public static int LaunchTheme = 2132017533;
        public static int NormalTheme = 2132017579;

        private style() {}
    }
}
