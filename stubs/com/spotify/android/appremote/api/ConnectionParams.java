// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.android.appremote.api;

public class ConnectionParams {
    final String clientId;
    final String redirectUri;
    final boolean showAuthView;

    private ConnectionParams(Builder b) {
        clientId = b.clientId;
        redirectUri = b.redirectUri;
        showAuthView = b.showAuthView;
    }

    public static class Builder {
        private final String clientId;
        private String redirectUri;
        private boolean showAuthView;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder showAuthView(boolean show) {
            this.showAuthView = show;
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(this);
        }
    }
}
