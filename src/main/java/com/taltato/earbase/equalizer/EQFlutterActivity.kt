/*
 * Opens the equalizer detail screen as a Flutter view that runs on a cached engine stored under
 * ENGINE_ID. startEQActivity first serializes the work to JSON with Gson and makes sure an engine
 * exists for that JSON, then starts the activity. The engine is built from a shared
 * FlutterEngineGroup with the JSON as its entrypoint argument, and it gets its plugins and EQ API
 * before it is cached. The activity never creates an engine: provideFlutterEngine only reads the
 * cache. lastEqJson is companion state shared by every launch, so it decides whether the next call
 * reuses the cached engine or rebuilds it.
 */
package com.taltato.earbase.equalizer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.WindowManager

import com.google.gson.Gson
import com.taltato.ear.R
import com.taltato.earbase.equalizer.fragment.FlutterPluginRegistrar
import com.taltato.eq.EqApiRegistry
import com.taltato.eq.EqWorkDetailApiImpl
import com.taltato.generate.NtEqWork

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.embedding.engine.dart.DartExecutor
import com.taltato.base.util.logI

class EQFlutterActivity : FlutterActivity() {

    companion object {
        const val ENGINE_ID = "eqDetail"

        /**
         * JSON the cached engine was started with; kept in the companion, so it survives across
         * activity instances.
         */
        private var lastEqJson: String? = null

        /**
         * CachedEngineIntentBuilder makes the activity attach to the engine cached under ENGINE_ID
         * instead of creating its own.
         */
        private fun createIntent(context: Context): Intent {
            return CachedEngineIntentBuilder(
                EQFlutterActivity::class.java,
                ENGINE_ID
            ).build(context)
        }

        fun startEQActivity(context: Context, work: NtEqWork) {
            // Must come before startActivity, because the activity looks the engine up by
            // ENGINE_ID and it has to be cached already.
            ensureEngine(context, work)
            context.startActivity(createIntent(context))
        }

        private fun ensureEngine(context: Context, work: NtEqWork?) {
            // Serialized before the cache check, so a cached engine built for other arguments can
            // be replaced.
            val eqJson: String = Gson().toJson(work)

            // 获取全局缓存
            val engineCache = FlutterEngineCache.getInstance()
            // A cached engine is reused only when it was started with the same work.
            val cached = engineCache.get(ENGINE_ID)
            // Example: opening work A and then work B gives different JSON, so A's engine is
            // dropped and destroyed before B's is built; opening A twice keeps the first engine.
            if (cached != null && lastEqJson != eqJson) {
                engineCache.remove(ENGINE_ID)
                cached.destroy()
            }
            if (engineCache.get(ENGINE_ID) == null) {
                 // Recorded here so the next call compares against the arguments this engine
                 // receives.
                 lastEqJson = eqJson
                 // The Dart entrypoint function is named ENGINE_ID and gets the serialized work as
                 // its only argument; automatic plugin registration is off, so plugins are added
                 // by hand below.
                 getEngineGroup(context).createAndRunEngine(
                    FlutterEngineGroup.Options(context)
                        .setDartEntrypoint(
                            DartExecutor.DartEntrypoint(
                                FlutterInjector.instance().flutterLoader()
                                    .findAppBundlePath(),
                                ENGINE_ID
                            )
                        )
                        .setAutomaticallyRegisterPlugins(false)
                        .setInitialRoute("/")
                        .setDartEntrypointArgs(
                            listOf(
                                eqJson
                            )
                        )
                ).let {
                     // Clears the new engine's plugins, then registers the FlutterPluginRegistrar
                     // set and the EQ API bound to this engine.
                     it.plugins.removeAll()
                     FlutterPluginRegistrar.registerAll(it)
                     EqApiRegistry.register(ENGINE_ID,
                         EqWorkDetailApiImpl(context),
                         it
                     )
                    // Cached last, so provideFlutterEngine only sees an engine once its plugins
                    // and API are registered.
                    engineCache.put(
                        ENGINE_ID,
                        it
                    )
                }
            }
        }

        /**
         * 缓存engine,引擎预热
         */
        private fun getEngineGroup(context: Context): FlutterEngineGroup {
            // Every engine comes from one group stored under the key "group", which is created on
            // first use.
            val groupCache = FlutterEngineGroupCache.getInstance()
            var group = groupCache.get("group")
            if (group == null) {
                group = FlutterEngineGroup(context)
                logI("Create FlutterEngineGroup instance")
                groupCache.put("group", group)
            }
            return group
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window fills the screen, sits at the bottom and uses the bottom-sheet background.
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.drawable.bg_bottom_sheet)
        }
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // Returns the engine that ensureEngine cached, or null when none is stored under
        // ENGINE_ID.
        return FlutterEngineCache.getInstance().get(ENGINE_ID)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Plugins are registered when the cached engine is created in ensureEngine
    }
}
