package com.taltato.nt_widget;

public final class R {
    private R() {
    }
}
