// Stand-in for Apple MusicKit for Android's authentication library (musickitauth AAR, not served by the Maven
// registry here), written from the calls that com.taltato.apple.AppleMusickitApi makes.
package com.apple.android.sdk.authentication;

public enum TokenError {
    USER_CANCELLED(1), NO_SUBSCRIPTION(2), SUBSCRIPTION_EXPIRED(3), TOKEN_FETCH_ERROR(4), UNKNOWN(-1);

    private final int errorCode;

    TokenError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    static TokenError fromCode(int code) {
        for (TokenError e : values()) {
            if (e.errorCode == code) return e;
        }
        return UNKNOWN;
    }
}
