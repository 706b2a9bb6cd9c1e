package com.taltato.nt_sync_health;

public final class R {
    private R() {
    }
}
