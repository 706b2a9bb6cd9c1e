package com.taltato.nt_ble;

public final class R {
    private R() {
    }
}
