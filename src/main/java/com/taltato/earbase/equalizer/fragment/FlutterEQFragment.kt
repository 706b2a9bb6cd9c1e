/*
 * Hosts a Flutter equalizer screen that runs on one engine cached under ENGINE_ID. Both
 * newInstance and onAttach go through getOrCreateEngine, which reuses the cached engine or starts
 * a new one from a shared FlutterEngineGroup, registers its plugins by hand and registers an
 * EqExplorerApiImpl in EqApiRegistry, before the host activity is set on that wrapper. The device
 * name and model id are stored in the fragment arguments so onAttach can rebuild the engine if it
 * is missing. onDestroy tears the engine down only when the activity is finishing.
 */
package com.taltato.earbase.equalizer.fragment

import android.content.Context
import android.os.Bundle
import com.taltato.base.util.Logger
import com.taltato.base.view.BaseActivity
import com.taltato.earbase.equalizer.activity.BaseEqualiserActivity
import com.taltato.eq.EqApiRegistry
import com.taltato.eq.EqExplorerApiImpl
import com.taltato.generate.EqExplorerFlutterApi
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEQFragment : FlutterFragment() {
    companion object {
        const val TAG = "FlutterEQFragment"
        private const val KEY_DEVICE_NAME = "deviceName"
        private const val KEY_MODEL_ID = "modelId"
        private const val INITIAL_ROUTE = "/"
        const val ENGINE_ID = "eqMain"

        fun newInstance(context: BaseActivity<*>, deviceName: String, modelId: String): FlutterFragment {

            // The engine must already be cached and registered here, because the wrapper lookup
            // below depends on it and the built fragment later resolves its engine by ENGINE_ID.
            getOrCreateEngine(context, deviceName, modelId)
            //set Host
            EqApiRegistry.getWrapper(ENGINE_ID, EqExplorerApiImpl::class.java)?.setHostApi(context)

            // Fragment bound to the cached engine; arguments let onAttach rebuild the engine if needed
            return FlutterFragment.CachedEngineFragmentBuilder(
                FlutterEQFragment::class.java,
                ENGINE_ID
            ).build<FlutterEQFragment>().apply {
                // Keeps the arguments the builder already set, such as the cached engine id, and
                // adds the two keys instead of replacing the bundle.
                val args = arguments ?: Bundle()
                args.putString(KEY_DEVICE_NAME, deviceName)
                args.putString(KEY_MODEL_ID, modelId)
                arguments = args
            }
        }

        /**
         * Returns the shared FlutterEngineGroup, creating and caching it on first use.
         */
        private fun getEngineGroup(context: Context): FlutterEngineGroup {
            val cache = FlutterEngineGroupCache.getInstance()
            // One group is shared under the key "group". It is built from the application context
            // of the first caller, so every later engine is spawned from it.
            var engineGroup: FlutterEngineGroup? = cache.get("group")
            if (engineGroup == null) {
                engineGroup =
                    FlutterEngineGroup(context.applicationContext)

                Logger.d("Create FlutterEngineGroup instance")
                cache.put("group", engineGroup)
            }

            return engineGroup
        }

        /**
         * Returns the cached EQ engine, or creates, wires up and caches a new one.
         */
        fun getOrCreateEngine(
            context: Context,
            deviceName: String,
            modelId: String
        ): FlutterEngine {
            Logger.d("$TAG getOrCreateEngine $deviceName, $modelId")

            // On a cache hit, deviceName and modelId are ignored. The running engine keeps the
            // entrypoint args it was created with.
            val existing = FlutterEngineCache.getInstance().get(ENGINE_ID)
            if (existing != null) {
                Logger.d("$TAG  use cache engine")
                return existing
            } else {
                Logger.d("$TAG create new engine")
            }

            val engineGroup = getEngineGroup(context)

            // Plugins are not registered automatically; FlutterPluginRegistrar adds them below
            val options = FlutterEngineGroup.Options(context)
                .setDartEntrypoint(
                    DartExecutor.DartEntrypoint(
                        FlutterInjector
                            .instance()
                            .flutterLoader()
                            .findAppBundlePath(),
                        ENGINE_ID
                    )
                )
                .setDartEntrypointArgs(listOf(deviceName, modelId))
                .setAutomaticallyRegisterPlugins(false)
                .setInitialRoute(INITIAL_ROUTE)

            // Starts Dart at the entrypoint named ENGINE_ID with args [deviceName, modelId].
            val newEngine = engineGroup.createAndRunEngine(options)
            // Clears the registry so that it ends up holding only the classes from
            // FlutterPluginRegistrar's list.
            newEngine.plugins.removeAll()
            newEngine.run {
                FlutterPluginRegistrar.registerAll(this)
            }

            // Registered under the same id and engine that onDestroy passes to unregister.
            EqApiRegistry.register(ENGINE_ID, EqExplorerApiImpl(context, EqExplorerFlutterApi(newEngine.dartExecutor.binaryMessenger)), newEngine)

            // Caching the engine lets later calls and the cached-engine fragment find it.
            FlutterEngineCache.getInstance().put(ENGINE_ID, newEngine)

            return newEngine
        }
    }

    override fun onAttach(context: Context) {
        Logger.d("$TAG  onAttach ${this.arguments}")
        val deviceName = arguments?.getString(KEY_DEVICE_NAME)
        val modelId = arguments?.getString(KEY_MODEL_ID)
        // Without both arguments and a BaseEqualiserActivity host, nothing is created here.
        // super.onAttach then depends on ENGINE_ID already being in the cache.
        if (deviceName != null && modelId != null && context is BaseEqualiserActivity) {
            Logger.d("$TAG ty to create Engine from arguments")
            getOrCreateEngine(context, deviceName, modelId)

            //set Host
            EqApiRegistry.getWrapper(ENGINE_ID, EqExplorerApiImpl::class.java)?.setHostApi(context)
        }
        // Called after the engine exists, so the Flutter delegate can find it during attach.
        super.onAttach(context)
    }

// 使用 Texture 模式
    override fun getRenderMode(): RenderMode = RenderMode.texture

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Plugins are registered manually in getOrCreateEngine
    }

    override fun onDestroyView() {
        Logger.d("$TAG onDestroyView")
        try {
            // Detaches the view from the engine before the base teardown. The cast is tried only
            // while the engine has a renderer.
            val flutterView = flutterEngine?.renderer?.let { view as? FlutterView }
            flutterView?.detachFromFlutterEngine()
            super.onDestroyView()
        } catch (e: Exception) {
            // Failures from the base teardown, when the delegate is already released, are logged
            // and swallowed.
            Logger.e("$TAG Flutter delegate already null, ignore")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without an activity, nothing is torn down.
        val act = activity ?: run{
            Logger.d("$TAG destroyed ignore")
            return
        }
        // If the activity is not finishing, as on a configuration change, the engine stays cached
        // for the recreated fragment.
        if (act.isFinishing) {
            val engineCache = FlutterEngineCache.getInstance()
            val targetEngineIds = listOf(ENGINE_ID)

            targetEngineIds.forEach { engineId ->
                engineCache.get(engineId)?.let { engine ->
                    try {
                        // Steps run in this order: unregister the API, stop rendering, destroy the
                        // engine, remove it from the cache. If any step throws, the cache entry is
                        // left in place.
                        EqApiRegistry.unregister(engineId, engine)

                        engine.renderer.stopRenderingToSurface()
                        engine.destroy()

                        engineCache.remove(engineId)

                        Logger.d("$TAG $engineId destroyed safely")
                    } catch (e: Exception) {
                        Logger.e("$TAG while destroying FlutterEngine $engineId,\n$e")
                    }
                }
            }
        } else {
            Logger.d("$TAG destroyed ignore")
        }
    }
}
