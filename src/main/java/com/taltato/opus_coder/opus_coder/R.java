package com.taltato.opus_coder.opus_coder;

public final class R {
    private R() {
    }
}
