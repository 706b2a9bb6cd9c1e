// Stand-in for Apple MusicKit for Android's authentication library (musickitauth AAR, not served by the Maven
// registry here), written from the calls that com.taltato.apple.AppleMusickitApi makes.
// The sign-in runs in the Apple Music app (package com.apple.android.music): the built intent asks it
// for a music user token, and the result intent carries it back as the extra music_user_token, or an
// error code as the extra error_code.
package com.apple.android.sdk.authentication;

import android.content.Intent;

public class AuthenticationManager {
    public static final String APPLE_MUSIC_PACKAGE = "com.apple.android.music";
    public static final String ACTION_AUTHENTICATE = "com.apple.android.sdk.authentication.AUTHENTICATE";
    public static final String EXTRA_MUSIC_USER_TOKEN = "music_user_token";
    public static final String EXTRA_ERROR_CODE = "error_code";

    AuthenticationManager() {
    }

    public AuthIntentBuilder createIntentBuilder(String developerToken) {
        return new AuthIntentBuilder(developerToken);
    }

    public TokenResult handleTokenResult(Intent intent) {
        if (intent == null) {
            return new TokenResult(null, TokenError.UNKNOWN);
        }
        String token = intent.getStringExtra(EXTRA_MUSIC_USER_TOKEN);
        if (token != null && !token.isEmpty()) {
            return new TokenResult(token, null);
        }
        return new TokenResult(null, TokenError.fromCode(intent.getIntExtra(EXTRA_ERROR_CODE, TokenError.USER_CANCELLED.getErrorCode())));
    }

    public static class AuthIntentBuilder {
        private final String developerToken;
        private boolean hideStartScreen;
        private String contextId;

        AuthIntentBuilder(String developerToken) {
            this.developerToken = developerToken;
        }

        public AuthIntentBuilder setHideStartScreen(boolean hide) {
            hideStartScreen = hide;
            return this;
        }

        public AuthIntentBuilder setContextId(String id) {
            contextId = id;
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_AUTHENTICATE).setPackage(APPLE_MUSIC_PACKAGE)
                    .putExtra("developer_token", developerToken)
                    .putExtra("hide_start_screen", hideStartScreen)
                    .putExtra("context_id", contextId);
        }
    }
}
