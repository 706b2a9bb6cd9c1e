/*
 * Adds a fixed list of Flutter plugins to an engine by class name through reflection, for engines
 * created with automatic plugin registration turned off. registerAll walks the list in order.
 * register loads each class, builds it with its no-arg constructor and adds it to the engine's
 * plugin registry. A class that fails is skipped after its stack trace is printed, so the rest
 * still register.
 */
package com.taltato.earbase.equalizer.fragment

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin

object FlutterPluginRegistrar {

    /**
     * Each entry must be a fully qualified class name with an accessible no-arg constructor.
     * Otherwise register prints the error and skips that entry.
     */
    val plugins = listOf(
        "net.wolverinebeach.flutter_timezone.FlutterTimezonePlugin",
        "io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin",
        "com.taltato.nt_log.NtLogPlugin",
        "com.taltato.nt_storage.NtStoragePlugin",
        "com.taltato.nt_net.NtNetPlugin",
        "com.taltato.nt_permission.NtPermissionPlugin",
        "com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin",
        "com.fluttercandies.flutter_image_compress.ImageCompressPlugin",
        "com.tekartik.sqflite.SqflitePlugin",
        "io.flutter.plugins.pathprovider.PathProviderPlugin",
        "net.jonhanson.flutter_native_splash.FlutterNativeSplashPlugin",
        "dev.sytetia.plus.connectivity.ConnectivityPlugin"
    )

    /**
     * 批量注册所有插件
     */
    fun registerAll(flutterEngine: FlutterEngine) {
        plugins.forEach { className ->
            register(flutterEngine, className)
        }
    }

    /**
     * 按类名注册单个插件
     *
     * @param flutterEngine FlutterEngine 实例
     * @param className 插件类的完整类名
     */
    fun register(flutterEngine: FlutterEngine, className: String) {
        try {
            val clazz = Class.forName(className)
            val instance = clazz.getDeclaredConstructor().newInstance()

            // A class that is not a FlutterPlugin throws into the catch below, so it is handled
            // the same way as a failed load.
            if (instance !is FlutterPlugin) {
                throw IllegalArgumentException("$className does not implement FlutterPlugin")
            }

            // Plugins are added in list order.
            flutterEngine.plugins.add(instance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
