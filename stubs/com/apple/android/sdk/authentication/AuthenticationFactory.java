// Stand-in for Apple MusicKit for Android's authentication library (musickitauth AAR, not served by the Maven
// registry here), written from the calls that com.taltato.apple.AppleMusickitApi makes.
package com.apple.android.sdk.authentication;

import android.content.Context;

public final class AuthenticationFactory {
    private AuthenticationFactory() {
    }

    public static AuthenticationManager createAuthenticationManager(Context context) {
        return new AuthenticationManager();
    }
}
