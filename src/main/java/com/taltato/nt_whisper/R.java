package com.taltato.nt_whisper;

public final class R {
    private R() {
    }
}
