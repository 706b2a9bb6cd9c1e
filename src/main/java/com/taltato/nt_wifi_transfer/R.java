package com.taltato.nt_wifi_transfer;

public final class R {
    private R() {
    }
}
