package com.taltato.nt_log;

public final class R {
    private R() {
    }
}
