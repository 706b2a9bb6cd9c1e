package com.taltato.nt_permission;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int permission_layout = 2131558962;

        private layout() {
        }
    }

    public static final class style {
        public static int TransparentActivityTheme = 2132018154;

        private style() {
        }
    }
}
