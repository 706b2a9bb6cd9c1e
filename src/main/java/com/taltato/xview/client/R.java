package com.taltato.xview.client;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int whitelist_callers = 2131953338;
    }

    public static final class xml {
        private xml() {}

        public static int ntwidget_fileprovider = 2132213771;
    }
}
