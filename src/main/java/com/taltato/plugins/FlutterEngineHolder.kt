/*
 * Keeps one Flutter engine under the cache key "main" so that MainActivity and the account manager
 * share it. The first call with a config builds the engine from a cached engine group, passes the
 * config as Dart entrypoint arguments, and stores it. Later calls return the cached engine
 * unchanged, so a config given after creation does not reach it through this path. The
 * one-argument get only reads the cache and returns null before the engine is created.
 */
package com.taltato.plugins

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.embedding.engine.dart.DartExecutor
import unnamed.NtAccountConfig

object FlutterEngineHolder {

    val engineName = "main"

    fun hasEngine(): Boolean {
        return FlutterEngineCache.getInstance().get(engineName) != null
    }

    fun get(context: Context): FlutterEngine? {

        return FlutterEngineCache.getInstance().get(engineName)
    }

    fun get(context: Context, accountConfig: NtAccountConfig): FlutterEngine {
        val engineCache = FlutterEngineCache.getInstance()
        // 1. 优先取预热引擎
        var engine: FlutterEngine? = engineCache.get(engineName)
        // A cached engine is returned as is, and accountConfig is ignored.
        if (engine != null) return engine

        // 3. 否则创建新引擎（只创建一个引擎组用于后续复用）
        val groupName = "group"
        // The group is reused from FlutterEngineGroupCache under "group", so later engines come
        // from the same group. It is built with the application context, so it holds no activity.
        var group: FlutterEngineGroup? = FlutterEngineGroupCache.getInstance().get(groupName)
        if (group == null) {
            group = FlutterEngineGroup(context.applicationContext)
            FlutterEngineGroupCache.getInstance().put(groupName, group)
        }
        // Each argument is a key=value string. A null analyticsProjectName becomes an empty value,
        // giving "analyticsProjectName=".
        val args = arrayOf(
            "serverClientId=${accountConfig.serverClientId}",
            "isTestEnv=${accountConfig.isTestEnv}",
            "isChina=${accountConfig.isChina}",
            "themeMode=${accountConfig.themeMode}",
            "app=${accountConfig.appPlatform}",
            "loginJumpProfile=${accountConfig.loginJumpProfile}",
            "sdkType=${accountConfig.sdkType}",
            "allowAnalytics=${accountConfig.allowAnalytics}",
            "analyticsProjectName=${accountConfig.analyticsProjectName ?: ""}",
            "isTrial=${accountConfig.isTrial}",
        ).asList()
        engine = group.createAndRunEngine(
            FlutterEngineGroup.Options(context.applicationContext)
                .setDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
                .setDartEntrypointArgs(args)
        )
        // Caching the engine under engineName makes hasEngine return true from now on and lets
        // MainActivity attach to it through getCachedEngineId.
        engineCache.put(engineName, engine)
        return engine

    }
}
