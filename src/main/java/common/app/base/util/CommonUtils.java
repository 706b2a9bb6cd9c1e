/*
 * Stateless static helpers that read everything from the Context or Activity passed in on each
 * call and keep nothing between calls; the private constructor stops anyone creating instances.
 */
package common.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.util.PatternsCompat;
import androidx.core.view.WindowCompat;

/**
 * The app's small UI and text helpers: email format, minimum length, night mode, status bar
 * appearance, network availability and dp to pixels.
 */
public final class CommonUtils {
    private CommonUtils() {}

    /** Whether the text is an email address. */
    public static boolean isEmailAddress(String text) {
        // matches() requires the whole text to be an address, so surrounding spaces make it fail.
        return PatternsCompat.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Whether the text has at least the given number of characters. */
    public static boolean hasMinLength(String text, int min) {
        // length() counts UTF-16 units, so an emoji counts as two characters.
        return text.length() >= min;
    }

    /** Whether the context's configuration is in night mode. */
    public static boolean isDarkMode(Context context) {
        // Masking drops the other uiMode bits, and an undefined night mode counts as not dark.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets dark status bar icons (for a light background) when light is true. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /** Whether the active network can reach the internet. */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // With no active network, caps comes back null and the result is false. The capability is
        // what the network declares, not a tested connection.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The given dp as pixels on the context's display. */
    public static float dpToPx(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 px, which dpToPxRounded rounds to 28.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The given dp as whole pixels on the context's display. */
    public static int dpToPxRounded(Context context, int dp) {
        return Math.round(dpToPx(context, dp));
    }
}
