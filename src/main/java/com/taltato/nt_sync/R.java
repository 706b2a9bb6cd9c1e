package com.taltato.nt_sync;

public final class R {
    private R() {
    }

    public static final class id {
        public static int add_button = 2131361930;
        public static int data_text = 2131362201;
        public static int finish_button = 2131362395;
        public static int start_new_engine_button = 2131363164;

        private id() {
        }
    }

    public static final class layout {
        public static int test_sync_activity = 2131558998;

        private layout() {
        }
    }
}
