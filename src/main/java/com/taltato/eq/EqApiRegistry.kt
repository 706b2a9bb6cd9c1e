/*
 * Keeps one EqExplorerApi implementation per engine id and binds it to that engine's binary
 * messenger, so Dart calls on that engine reach it. register installs the handler and stores it,
 * and unregister clears the handler with null and drops the entry. Lookups return null for unknown
 * ids.
 */
package com.taltato.eq

import com.taltato.base.util.Logger.i
import com.taltato.generate.EqExplorerApi
import io.flutter.embedding.engine.FlutterEngine

object EqApiRegistry {

    /** key: engineId，value: Api 实现 */
    private val impls = mutableMapOf<String, EqExplorerApi>()

    /** 注册 */
    fun register(engineId: String, impl: EqExplorerApi, flutterEngine: FlutterEngine) {
        EqExplorerApi.setUp(flutterEngine.dartExecutor.binaryMessenger, impl)
        // Registering the same engineId again replaces the stored implementation.
        impls[engineId] = impl
        i { "register: engineId=$engineId" }
    }

    /** 按 key + 类型取出具体实现 */
    @Suppress("UNCHECKED_CAST")
    fun <T : EqExplorerApi> getWrapper(engineId: String, clazz: Class<T>): T? {
        return impls[engineId]?.let {
            // Returns null instead of throwing when the stored object is not an instance of the
            // requested class.
            if (clazz.isInstance(it)) clazz.cast(it) else null
        }
    }

    /** 直接拿实例 */
    fun get(engineId: String): EqExplorerApi? = impls[engineId]

    /** 注销 */
    fun unregister(engineId: String, flutterEngine: FlutterEngine) {
        i { "unregister: engineId=$engineId" }
        EqExplorerApi.setUp(flutterEngine.dartExecutor.binaryMessenger, null)
        impls.remove(engineId)
    }
}
