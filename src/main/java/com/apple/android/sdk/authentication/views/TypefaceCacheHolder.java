/*
 * Holds the one TypefaceCache instance used by TypefaceCache.get, created when this class is first
 * loaded.
 */
package com.apple.android.sdk.authentication.views;

class TypefaceCacheHolder {

    public static final TypefaceCache cache = new TypefaceCache();
}
