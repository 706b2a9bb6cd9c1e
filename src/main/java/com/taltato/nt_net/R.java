package com.taltato.nt_net;

public final class R {
    private R() {
    }
}
