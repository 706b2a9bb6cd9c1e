package com.taltato.nt_third_login;

public final class R {
    private R() {
    }
}
