package com.taltato.xservicesdk;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int xservice_battery = 2131953351;
    }
}
