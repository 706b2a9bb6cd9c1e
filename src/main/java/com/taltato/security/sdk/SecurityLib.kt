/*
 * Hands out one SecurityLib per dir string, cached in a concurrent map, and each instance wraps
 * its own SecurityConfig. The fetch methods forward straight to the native calls. getCustomObject
 * parses the native custom-data string as JSON into the requested class with a fresh Gson.
 */
package com.taltato.security.sdk

import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class SecurityLib private constructor(private val config: SecurityConfig) {

    /**
     * 获取自定义对象数据
     * @param context 上下文
     * @param obj 需要转换成的目标对象
     */
    fun <T> getCustomObject(context: Context, obj: Class<T>): T {
        val data = config.fetchCustomData(context)
        return Gson().fromJson<T>(data, obj)
    }

    fun fetchKey1(context: Context): String {
        return config.fetchKey1(context)
    }

    fun fetchKey2(context: Context): String {
        return config.fetchKey2(context)
    }

    fun fetchKey3(context: Context): String {
        return config.fetchKey3(context)
    }

    fun fetchKey4(context: Context): String {
        return config.fetchKey4(context)
    }

    fun fetchKey5(context: Context): String {
        return config.fetchKey5(context)
    }

    companion object {
        private val configCache = ConcurrentHashMap<String, SecurityLib>()
        /**
         * 获取实例
         * @param dir 加密目标
         */
        fun getInstance(dir: String = ""): SecurityLib {
            // If two threads make the first call for the same dir at once, the lambda can run more
            // than once, so nativeInit may run more than once. The map's putIfAbsent still gives
            // every caller the one stored instance.
            return configCache.getOrPut(dir) { SecurityLib(SecurityConfig(dir)) }
        }
    }
}
