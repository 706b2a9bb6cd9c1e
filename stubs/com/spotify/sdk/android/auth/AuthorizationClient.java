// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// The login opens Spotify's authorize page (accounts.spotify.example) for a result; the result intent
// carries the answer as extras: type (CODE/TOKEN/ERROR), code, access_token, error.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class AuthorizationClient {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private AuthorizationClient() {
    }

    /**
     * Opens a web page through an ACTION_VIEW intent, unlike the SDK, which starts its own login
     * activity for the result.
     */
    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
        Uri uri = Uri.parse("https://accounts.spotify.example/authorize").buildUpon()
                .appendQueryParameter("client_id", request.clientId)
                .appendQueryParameter("response_type", request.responseType.name().toLowerCase())
                .appendQueryParameter("redirect_uri", request.redirectUri)
                .appendQueryParameter("scope", TextUtils.join(" ", request.scopes))
                .build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), requestCode);
    }

    public static AuthorizationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null || intent.getStringExtra(EXTRA_TYPE) == null) {
            return new AuthorizationResponse(AuthorizationResponse.Type.EMPTY, null, null, null);
        }
        AuthorizationResponse.Type type;
        try {
            type = AuthorizationResponse.Type.valueOf(intent.getStringExtra(EXTRA_TYPE));
        } catch (IllegalArgumentException e) {
            type = AuthorizationResponse.Type.UNKNOWN;
        }
        return new AuthorizationResponse(type, intent.getStringExtra(EXTRA_CODE),
                intent.getStringExtra(EXTRA_ACCESS_TOKEN), intent.getStringExtra(EXTRA_ERROR));
    }
}
