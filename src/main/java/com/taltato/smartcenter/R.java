package com.taltato.smartcenter;

public final class R {
    private R() {
    }
}
