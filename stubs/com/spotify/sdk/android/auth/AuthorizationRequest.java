// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {
    final String clientId;
    final AuthorizationResponse.Type responseType;
    final String redirectUri;
    final String[] scopes;

    private AuthorizationRequest(Builder b) {
        clientId = b.clientId;
        responseType = b.responseType;
        redirectUri = b.redirectUri;
        scopes = b.scopes;
    }

    public static class Builder {
        private final String clientId;
        private final AuthorizationResponse.Type responseType;
        private final String redirectUri;
        private String[] scopes = new String[0];

        public Builder(String clientId, AuthorizationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(this);
        }
    }
}
