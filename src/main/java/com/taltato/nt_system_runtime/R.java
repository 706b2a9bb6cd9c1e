package com.taltato.nt_system_runtime;

public final class R {
    private R() {
    }

    public static final class string {
        public static int notificationName = 2131953027;

        private string() {
        }
    }
}
