/*
 * Contract that pairs a sync key with a rewrite from data text, which may be null, to new text.
 */
package com.taltato.nt_sync.interceptor

import org.json.JSONException

abstract class BaseSyncInterceptor {
    abstract val syncKey: String

    @Throws(JSONException::class)
    abstract fun dataInterceptor(data: String?): String
}
