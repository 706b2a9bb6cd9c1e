package com.taltato.nt_route;

public final class R {
    private R() {
    }

    public static final class id {
        public static int button = 2131362076;
        public static int button2 = 2131362078;
        public static int button3 = 2131362079;

        private id() {
        }
    }

    public static final class layout {
        public static int test_avtivity = 2131558997;

        private layout() {
        }
    }
}
