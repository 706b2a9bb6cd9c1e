package com.taltato.nt_ear_ota;

public final class R {
    private R() {
    }
}
