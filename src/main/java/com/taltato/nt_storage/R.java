package com.taltato.nt_storage;

public final class R {
    private R() {
    }
}
