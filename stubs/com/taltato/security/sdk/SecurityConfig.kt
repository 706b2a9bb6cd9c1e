package com.taltato.security.sdk

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for libsecurityJni, the native library behind com.taltato.security.sdk.SecurityConfig
 * (src/main/java/com/taltato/security/sdk/SecurityConfig.kt, left out of the build; same API). The
 * library hands each module, by dir, its keys and server addresses (dir "news_service": key1 the
 * API key, key2 the server URL, key3 the test server URL). It is not to be had and no key is made:
 * each fetch answers what a run has put in [values] for the dir (a loopback server's URL, say),
 * else "" (NetModuleConfig then builds no client for it). The news module's server address
 * (news_service key2) is also read from the system property [NEWS_SERVER], so a run can point it
 * at the news server stand-in (-Dnews_service.server=URL).
 */
class SecurityConfig @JvmOverloads constructor(private val dir: String = "") {
    fun fetchKey1(context: Context?): String = value("key1")
    fun fetchKey2(context: Context?): String = value("key2")
    fun fetchKey3(context: Context?): String = value("key3")
    fun fetchKey4(context: Context?): String = value("key4")
    fun fetchKey5(context: Context?): String = value("key5")
    fun fetchCustomData(context: Context?): String = value("customData")

    private fun value(name: String): String = values["$dir/$name"]
        ?: System.getProperty(NEWS_SERVER)?.takeIf { dir == "news_service" && name == "key2" } ?: ""

    companion object {
        /** The system property that gives the news module's server address (news_service key2). */
        const val NEWS_SERVER = "news_service.server"

        /** What a run has set, by "dir/name" (names key1 to key5, customData). */
        @JvmField
        val values: MutableMap<String, String> = ConcurrentHashMap()
    }
}
