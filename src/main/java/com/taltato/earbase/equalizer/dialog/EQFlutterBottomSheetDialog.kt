/*
 * Hosts a Flutter screen for one EQ work inside a full-width bottom dialog. The companion's show
 * serializes the work to JSON and makes sure a cached Flutter engine exists that was started with
 * that JSON as its entrypoint argument. It also stores the JSON in the fragment arguments so
 * onAttach can rebuild the engine if it is missing. onViewCreated embeds a FlutterFragment bound
 * to that cached engine by ENGINE_ID. onDestroy unregisters the APIs, destroys the engine and
 * removes it from the cache, so the next show starts a fresh engine with new data.
 */
package com.taltato.earbase.equalizer.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.taltato.base.util.Logger
import com.taltato.ear.R
import com.taltato.earbase.equalizer.fragment.FlutterPluginRegistrar
import com.taltato.eq.EqApiRegistry
import com.taltato.eq.EqExplorerApiImpl
import com.taltato.eq.EqWorkDetailApiImpl
import com.taltato.generate.NtEqWork

import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * EQ Flutter Bottom Sheet Dialog
 *
 * A custom DialogFragment that hosts Flutter-based UI components for EQ work details.
 */
class EQFlutterBottomSheetDialog : DialogFragment() {

    companion object {
        /**
         * Key for every FlutterEngineCache lookup here and for the EqApiRegistry calls; it matches
         * the Dart entrypoint name used in ensureEngine.
         */
        const val ENGINE_ID = "eqDetail"
        const val TAG = "EQFlutterBottomSheetDialog"
        /**
         * Arguments key for the Gson JSON of the NtEqWork, which onAttach reads back.
         */
        const val KEY_NT_WORK = "key_nt_work"
        const val FRAGMENT_TAG = "eq_bottom_dialog"

        /**
         * Shows the bottom sheet dialog with EQ work data
         * @param context The activity context
         * @param work The NtEqWork data object
         */
        fun show(context: FragmentActivity, work: NtEqWork): EQFlutterBottomSheetDialog {
            val dialog = EQFlutterBottomSheetDialog()

            // A failure while serializing or setting up the engine is only logged and the dialog
            // is still shown; with no arguments stored, onAttach then skips engine creation.
            try {
                val ntWorkJson = Gson().toJson(work)

                // Ensure Engine is created before dialog is displayed
                ensureEngine(context, ntWorkJson)

                // Store JSON in arguments
                dialog.arguments = dialog.arguments?.apply {
                    // A freshly constructed fragment has no arguments yet, so on this path the new
                    // Bundle branch below is the one taken.
                    putString(KEY_NT_WORK, ntWorkJson)

                } ?: Bundle().apply {
                    putString(KEY_NT_WORK, ntWorkJson)
                }

            } catch (e: Exception) {
                Logger.e("EQFlutterBottomSheetDialog error: $e")
            }

            // The show commit is asynchronous, so onAttach runs later, after ensureEngine above
            // has already cached the engine, and its own ensureEngine call finds the cache filled.
            dialog.show(context.supportFragmentManager, FRAGMENT_TAG)
            return dialog
        }

        /**
         * Ensures Flutter engine is properly initialized with the work data
         */
        private fun ensureEngine(context: Context, ntWorkJson: String) {
            // An engine is only created when none is cached under ENGINE_ID; a cached engine is
            // reused as is, so ntWorkJson reaches Dart only through an engine created here.
            val cache = FlutterEngineCache.getInstance()
            if (cache.get(ENGINE_ID) == null) {
                try {
                    val group = getEngineGroup(context)
                    val loader = FlutterInjector.instance().flutterLoader()
                    val entrypoint = DartExecutor.DartEntrypoint(loader.findAppBundlePath(), "eqDetail")
                    // Engines spawned from one FlutterEngineGroup share resources with the group's
                    // other engines; automatic plugin registration is off and the entrypoint
                    // receives the JSON as its single argument.
                    val engine = group.createAndRunEngine(
                        FlutterEngineGroup.Options(context)
                            .setDartEntrypoint(entrypoint)
                            .setAutomaticallyRegisterPlugins(false)
                            .setInitialRoute("/")
                            .setDartEntrypointArgs(listOf(ntWorkJson)) // Pass the JSON here
                    )
                    // Register plugins and APIs
                    engine.plugins.removeAll()
                    // Plugins are cleared and then registered explicitly, followed by the EQ
                    // detail API bound to this engine under ENGINE_ID.
                    FlutterPluginRegistrar.registerAll(engine)
                    EqApiRegistry.register(ENGINE_ID, EqWorkDetailApiImpl(context), engine)

                    // The engine is cached only after registration succeeds, so an exception above
                    // leaves the cache empty and the next ensureEngine call tries again.
                    cache.put(ENGINE_ID, engine)
                } catch (e: Exception) {
                    Logger.i("ensureEngine: $e")
                }
            }
        }

        /**
         * Gets or creates a FlutterEngineGroup instance
         */
        private fun getEngineGroup(context: Context): FlutterEngineGroup {
            // A single group is kept process-wide under the key "group" and reused for every
            // engine this dialog creates.
            val groupCache = FlutterEngineGroupCache.getInstance()
            var group = groupCache.get("group")

            if (group == null) {
                group = FlutterEngineGroup(context)
                Logger.i("Create FlutterEngineGroup instance")
                groupCache.put("group", group)
            }

            // group cannot be null here because the branch above assigns it whenever the lookup
            // misses.
            return group!!
        }
    }

    /**
     * Id of the FrameLayout built in onCreateView, into which onViewCreated places the
     * FlutterFragment; it stays NO_ID until onCreateView runs.
     */
    var containerId: Int = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i("EQFlutterBottomSheetDialog  onCreate $arguments, $savedInstanceState")
        // Hands this dialog to the EqExplorerApiImpl wrapper registered under "eqMain", when one
        // exists.
        EqApiRegistry.getWrapper("eqMain", EqExplorerApiImpl::class.java)?.dialog = this
        // Set bottom dialog style without title
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogTheme)

    }

    override fun onAttach(context: Context) {
        Logger.i("EQFlutterBottomSheetDialog  onAttach $arguments")
        // Create the Flutter engine in onAttach if data is available
        arguments?.getString(KEY_NT_WORK)?.let { ntWorkJson ->
            Logger.i("EQFlutterBottomSheetDialog ty to create Engine from arguments")
            // Covers a fragment re-created from saved state after onDestroy removed the engine:
            // the JSON kept in arguments rebuilds it before onViewCreated asks for the cached
            // engine.
            ensureEngine(context, ntWorkJson)
        }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        Logger.i("EQFlutterBottomSheetDialog onDestroyView")

        // Safely detach Flutter view without triggering native destroy()
        try {
            // Exceptions from detaching or from super.onDestroyView are logged and not rethrown.
            val cache = FlutterEngineCache.getInstance()
            val engine = cache.get(ENGINE_ID)
            if (engine != null && engine.renderer != null) {
                (view as? FlutterView)?.detachFromFlutterEngine()
            }
            super.onDestroyView()
        } catch (e: Exception) {
            Logger.e("EQFlutterBottomSheetDialog Flutter delegate already null, ignore")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A transparent window background lets the FrameLayout's drawable define the visible
        // sheet; back press and touches outside both cancel it.
        return Dialog(requireContext(), R.style.BottomDialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.let { window ->
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.BOTTOM)
                // Lays content out as if the status and navigation bars were hidden, so the window
                // can extend beneath them.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // Initial full-size layout; onStart replaces it with the computed size.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // 获取屏幕宽高
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        // The resource id is 0 when the platform dimen is not found, and the height then falls
        // back to 0.
        val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }?.let { resources.getDimensionPixelSize(it) } ?: 0

        dialog?.window?.apply {
            // For example, a 1080×2400 screen with an 80 px status bar gives a 1080×2320 window
            // anchored to the bottom, leaving the status bar strip uncovered.
            setLayout(
                screenWidth,
                screenHeight - statusBarHeight
            )
        }
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM) // 底部对齐
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh id is generated each time the view is built, so the child fragment transaction
        // targets exactly this container.
        containerId = View.generateViewId()
        return FrameLayout(requireContext()).apply {
            background = ContextCompat.getDrawable(context, R.drawable.bg_bottom_sheet)
            // Clips the Flutter content to the outline of bg_bottom_sheet so it does not draw
            // outside the background's shape.
            clipToOutline = true
            id = containerId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs the engine cached under ENGINE_ID by ensureEngine. Texture render mode with
        // transparent mode lets the Flutter content composite over the sheet background.
        val flutterFragment = FlutterFragment
            .withCachedEngine(ENGINE_ID)
            .renderMode(RenderMode.texture)
            .transparencyMode(TransparencyMode.transparent)
            .build<FlutterFragment>()

        // commitNow attaches the child synchronously, so the lookup below already finds the
        // fragment and its view; the state-loss variant also commits after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(containerId, flutterFragment)
            .commitNowAllowingStateLoss()

        val flutterFragmentInstance = childFragmentManager.findFragmentById(containerId)
        flutterFragmentInstance?.view?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order is: APIs unregistered, rendering stopped, engine destroyed, then the
        // cache entry removed, so the next show or onAttach builds a new engine with new JSON. If
        // any step throws, the error is logged and the cache entry stays.
        val cache = FlutterEngineCache.getInstance()
        val engine = cache.get(ENGINE_ID)
        if (engine != null) {
            try {
                // Unbind Api first
                EqApiRegistry.unregister(ENGINE_ID, engine)
                // Stop rendering and destroy Dart isolate
                engine.renderer.stopRenderingToSurface()
                engine.destroy()
                cache.remove(ENGINE_ID)
                Logger.i("FlutterEngine $ENGINE_ID destroyed safely")
            } catch (e: Exception) {
                Logger.e("Error while destroying FlutterEngine $ENGINE_ID")
            }
        }
    }
}
