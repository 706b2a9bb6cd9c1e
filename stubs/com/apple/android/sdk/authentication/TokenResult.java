// Stand-in for Apple MusicKit for Android's authentication library (musickitauth AAR, not served by the Maven
// registry here), written from the calls that com.taltato.apple.AppleMusickitApi makes.
package com.apple.android.sdk.authentication;

public class TokenResult {
    private final String musicUserToken;
    private final TokenError error;

    TokenResult(String musicUserToken, TokenError error) {
        this.musicUserToken = musicUserToken;
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }

    public String getMusicUserToken() {
        return musicUserToken;
    }

    public TokenError getError() {
        return error;
    }
}
