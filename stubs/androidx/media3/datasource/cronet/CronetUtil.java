// Stand-in for media3's CronetUtil (androidx.media3:media3-datasource-cronet, not served by the Maven
// registry here). The real buildCronetEngine returns null when no Cronet provider is installed;
// here there is none, so callers fall back to their platform HTTP stack.
package androidx.media3.datasource.cronet;

import android.content.Context;

import androidx.annotation.Nullable;

import org.chromium.net.CronetEngine;

public final class CronetUtil {
    private CronetUtil() {
    }

    @Nullable
    public static CronetEngine buildCronetEngine(Context context) {
        return null;
    }
}
