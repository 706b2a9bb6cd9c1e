/*
 * Starts a second Flutter engine that runs the default Dart entrypoint and gives it the
 * NtSyncPlugin instance from the engine cached as "main", when one exists. It caches the new
 * engine under "my_engine_id" and opens a FlutterActivity bound to that cached engine. The engine
 * is destroyed together with this activity.
 */
package com.taltato.nt_sync

import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor

class NewEngineActivity : FlutterActivity() {

    private lateinit var flutterEngine: FlutterEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val flutterEngineGroup =
                FlutterEngineGroup(application.applicationContext)

        val mainFlutterEngine: FlutterEngine? =
                FlutterEngineCache.getInstance().get("main")

        val mainSyncPlugin = mainFlutterEngine?.plugins?.get(NtSyncPlugin::class.java)

        flutterEngine = FlutterEngine(this)

        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

        // Share the main engine's sync plugin with the new engine
        mainSyncPlugin?.let {
            // Adds the same plugin object rather than a new one, so both engines share its state.
            flutterEngine.plugins.add(it)
        }

        FlutterEngineCache.getInstance().put("my_engine_id", flutterEngine)

        // The id has to match the cache key used just above.
        startActivity(FlutterActivity.withCachedEngine("my_engine_id").build(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        flutterEngine.destroy()
    }
}
