package com.taltato.xview.host;

public final class R {
    private R() {}
}
