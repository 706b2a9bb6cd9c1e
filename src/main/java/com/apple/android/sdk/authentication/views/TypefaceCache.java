/*
 * Process-wide cache of typefaces keyed by asset path, reached through the static get, which
 * delegates to the single instance held in TypefaceCacheHolder. The first request for a path loads
 * the typeface from the context's assets and stores it in a concurrent map. Later requests for the
 * same path return the stored object.
 */
package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public class TypefaceCache {

    private static final String TAG = "a";

    /**
     * Raw concurrent map from asset path to Typeface, so lookups and inserts from several threads
     * need no external locking.
     */
    private ConcurrentHashMap typefaces;

    public static Typeface get(Context context, String assetPath) {
        return TypefaceCacheHolder.cache.loadTypeface(context, assetPath);
    }

    private Typeface loadTypeface(Context context, String assetPath) {
        ConcurrentHashMap currentCache;
        Typeface typeface;
        ConcurrentHashMap cache = this.typefaces;
        if (cache != null) {
            Typeface cachedTypeface = (Typeface) cache.get(assetPath);
            if (cachedTypeface != null) {
                return cachedTypeface;
            }
            // Two threads that miss on the same path at once may each load it, and the later put
            // replaces the earlier entry. A null result is never stored, so the load is tried
            // again on the next request.
            Typeface loadedTypeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            if (!(loadedTypeface == null || (currentCache = this.typefaces) == null)) {
                currentCache.put(assetPath, loadedTypeface);
            }
            typeface = loadedTypeface;
        } else {
            typeface = null;
        }
        return typeface;
    }

    public TypefaceCache() {
        this.typefaces = new ConcurrentHashMap();
    }
}
