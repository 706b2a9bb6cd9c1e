// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// The answer of the Spotify login flow, read back from the result intent's extras.
package com.spotify.sdk.android.auth;

public class AuthorizationResponse {
    public enum Type { CODE, TOKEN, ERROR, EMPTY, UNKNOWN }

    private final Type type;
    private final String code;
    private final String accessToken;
    private final String error;

    AuthorizationResponse(Type type, String code, String accessToken, String error) {
        this.type = type;
        this.code = code;
        this.accessToken = accessToken;
        this.error = error;
    }

    public Type getType() { return type; }
    public String getCode() { return code; }
    public String getAccessToken() { return accessToken; }
    public String getError() { return error; }
}
