/*
 * Treats a Uri as a local file when its scheme is missing, empty or "file"; isReadableLocalFile
 * further requires that the path exists and can be read.
 */
package com.apple.android.music.playback.util;

import android.net.Uri;

import java.io.File;

public final class LocalUris {
    public static boolean isFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || scheme.isEmpty() || "file".equals(scheme);
    }

    public static boolean isReadableLocalFile(Uri uri) {
        if (!isFileUri(uri)) {
            return false;
        }
        File path = new File(uri.getPath());
        return path.exists() && path.canRead();
    }
}
