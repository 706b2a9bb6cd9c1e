package com.taltato.security.sdk;

public final class R {
    private R() {
    }
}
