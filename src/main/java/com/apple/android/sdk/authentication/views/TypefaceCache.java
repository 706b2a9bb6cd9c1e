package com.apple.android.sdk.authentication.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of typefaces loaded from assets, keyed by asset path. Two threads missing the
 * same path together may each load it, and the later put wins.
 */
public class TypefaceCache {

    private static final String TAG = "a";

    private ConcurrentHashMap typefaces;

    public static Typeface get(Context context, String assetPath) {
        return TypefaceCacheHolder.cache.loadTypeface(context, assetPath);
    }

    private Typeface loadTypeface(Context context, String assetPath) {
        ConcurrentHashMap concurrentHashMap;
        Typeface typeface;
        ConcurrentHashMap concurrentHashMap2 = this.typefaces;
        // The map is assigned only in the constructor and never cleared, so this null branch does
        // not occur here.
        if (concurrentHashMap2 != null) {
            Typeface typeface2 = (Typeface) concurrentHashMap2.get(assetPath);
            if (typeface2 != null) {
                return typeface2;
            }
            // A null result is not stored, so later calls for the same path try the load again.
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), assetPath);
            if (!(createFromAsset == null || (concurrentHashMap = this.typefaces) == null)) {
                concurrentHashMap.put(assetPath, createFromAsset);
            }
            typeface = createFromAsset;
        } else {
            typeface = null;
        }
        return typeface;
    }

    public TypefaceCache() {
        this.typefaces = new ConcurrentHashMap();
    }
}
