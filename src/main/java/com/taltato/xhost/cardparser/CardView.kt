/*
 * Turns an XViewInfo's view JSON and theme id into a view tree through a CardInfoParser, either at
 * once with apply or on a background coroutine with applyAsync. applyAsync reports progress to an
 * OnParserListener on the main thread. Animation parsing runs as its own job on the shared IO
 * scope. A new animation parse replaces the running one, and cancelling an async parse stops it as
 * well. One InfoCollector is handed to every parse and also receives the host's lifecycle and
 * animation events, so it is the state that parsing and later playback share. ColorResources
 * builds a resource loader that overrides system theme colors, and interactions fall back to a
 * shared handler that launches pending intents.
 */
package com.taltato.xhost.cardparser

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.loader.ResourcesLoader
import android.content.res.loader.ResourcesProvider
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.system.Os
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.mirror.XViewInteractionCallback
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.CardInfoParser
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.InfoCollector
import com.taltato.xservice.XViewInfo
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The parser below is built eagerly from the constructor arguments, so a CardView is bound to one
 * card definition for its whole life.
 */
class CardView(
    val context: Context,
    val uniqueId: String,
    val xViewInfo: XViewInfo?,
    val hasAnimation: Boolean,
) {

    /**
     * Every callback is invoked on Dispatchers.Main by AsyncParseTask. onViewInflated has an empty
     * default, so implementers only need to handle errors and the parsed view.
     */
    interface OnParserListener {
        fun onError(e: Throwable)

        fun onInfoParsed(normalView: View)

        fun onViewInflated(normalView: View) {
            //ignore by default
        }
    }

    /**
     * A null XViewInfo hands the parser a null view JSON and theme id -1. apply returns Pair(null,
     * null) when this field is null, and the async task reports it through onError.
     */
    private var infoParser: CardInfoParser? = CardInfoParser(context, uniqueId, xViewInfo?.getViewJson(),
        xViewInfo?.getThemeId() ?: -1, hasAnimation)
    /**
     * One collector per card, passed to every parse and to every lifecycle forwarding method
     * below.
     */
    private val infoCollector = InfoCollector()

    /**
     * 解析卡片UI信息并生成VIEW树
     */
    fun apply(
        context: Context,
        parent: ViewGroup,
        colorResources: ColorResources?,
        handler: XViewInteractionHandler? = null,
        callback: XViewInteractionCallback? = null
    ): Pair<View?, View?> {
        // The default handler lives in the companion object and is shared by all CardView
        // instances, so the callback from the most recent apply or applyAsync call replaces any
        // earlier one, and passing null clears it.
        DEFAULT_CARD_INTERACTION_HANDLER.mCallback = callback

        val safeHandler = handler ?: DEFAULT_CARD_INTERACTION_HANDLER
        // A missing parser yields Pair(null, null) instead of throwing, so callers must handle
        // both elements being null.
        return infoParser?.performParse(context, parent, colorResources, safeHandler, infoCollector) ?: Pair(null, null)
    }

    /**
     *  解析动画
     */
    fun parseAnimation(
        context: Context,
        hostView: ViewGroup,
        normalView: View,
        colorResources: ColorResources?,
        handler: XViewInteractionHandler? = null,
        targetIds: Map<Int, Pair<Float, Float>>
    ) {
        val safeHandler = handler ?: DEFAULT_CARD_INTERACTION_HANDLER
        // Only one animation parse runs per card, and a new request stops the previous one before
        // launching.
        if (parserAnimationJob?.isActive == true) {
            parserAnimationJob?.cancel()
        }
        // The job runs on the IO dispatcher, so parseAnimation must not rely on running on the
        // caller's thread.
        parserAnimationJob = IO_SCOPE.launch {
            infoParser?.parseAnimation(context, hostView, normalView, colorResources, safeHandler, infoCollector, targetIds)
        }
    }

    /**
     * This job is also cancelled by the action that applyAsync passes to AsyncParseTask, so
     * cancelling an async parse stops animation parsing too.
     */
    private var parserAnimationJob: Job? = null

    fun applyAsync(context: Context, hostView: ViewGroup, parserListener: OnParserListener,
        colorResources: ColorResources?, handler: XViewInteractionHandler? = null, callback: XViewInteractionCallback? = null): CancellationSignal {
        DEFAULT_CARD_INTERACTION_HANDLER.mCallback = callback
        val safeHandler = handler ?: DEFAULT_CARD_INTERACTION_HANDLER
        // The returned signal is the only handle to stop the work, and calling cancel() on it runs
        // onCancel, which cancels the parse job and then this card's animation job.
        return AsyncParseTask(
            this,
            context,
            hostView,
            parserListener,
            colorResources,
            safeHandler,
            infoCollector
        ) { parserAnimationJob?.cancel() }.start()
    }

    /**
     * The context, card and host view are held weakly so a pending background parse does not keep
     * them alive. animPlayController receives the card's InfoCollector.
     */
    class AsyncParseTask(
        cardView: CardView,
        context: Context,
        hostView: ViewGroup,
        private val parserListener: OnParserListener,
        private val colorResources: ColorResources?,
        private val handler: XViewInteractionHandler,
        private val animPlayController: IInfoCollector,
        val action: Function0<Unit>
    ) : CancellationSignal.OnCancelListener {

        private var parserJob: Job? = null
        private val cancelSignal = CancellationSignal()
        private val weakContext = WeakReference(context)
        private val weakCardView = WeakReference(cardView)
        private val weakHostView = WeakReference(hostView)

        /**
         * Returns without reporting anything when any weak reference has been cleared, so a parse
         * started for a discarded view ends silently. Failures inside the parse reach the
         * listener's onError on the main thread.
         */
        private suspend fun runParserAsync(onStateChanged: suspend (CardInfoParser.ParserStatus) -> Unit) {
            val context = weakContext.get()
            val hostView = weakHostView.get()
            val cardView = weakCardView.get()
            if (context == null || hostView == null || cardView == null) {
                return
            }
            val result = runCatching {
                val cardView = weakCardView.get() ?: throw NullPointerException("Host view or activity has been null.")
                val cardInfoParser =
                    cardView.infoParser ?: throw NullPointerException("Host view or activity has been null.")
                cardInfoParser.performParseAsync(context, hostView, colorResources, handler, animPlayController, onStateChanged)
            }
            result.exceptionOrNull()?.let {
                withContext(Dispatchers.Main) {
                    parserListener.onError(it)
                }
            }
        }

        /**
         * Moves each status to the main thread: ParserOver goes to onInfoParsed and InflateOver to
         * onViewInflated, and any other status is ignored.
         */
        private suspend fun onParserStateChanged(parserStatus: CardInfoParser.ParserStatus) {
            withContext(Dispatchers.Main) {
                when (parserStatus) {
                    is CardInfoParser.ParserStatus.ParserOver -> {
                        parserListener.onInfoParsed(parserStatus.getNormalView())
                    }
                    is CardInfoParser.ParserStatus.InflateOver -> {
                        parserListener.onViewInflated(parserStatus.getNormalView())
                    }
                    else -> return@withContext
                }
            }
        }

        /**
         * Called by the CancellationSignal returned from start. It stops this task's parse job
         * first and then runs the card-level action.
         */
        override fun onCancel() {
            parserJob?.cancel()
            action()
        }

        /**
         * Registers itself with its own signal before launching, so a cancel that arrives right
         * after start still reaches parserJob.
         */
        fun start(): CancellationSignal {
            if (parserJob?.isActive == true) {
                parserJob?.cancel()
            }

            cancelSignal.setOnCancelListener(this)
            parserJob = IO_SCOPE.launch {
                runParserAsync(::onParserStateChanged)
            }

            return cancelSignal
        }
    }

    /**
     * These forwarding methods act on the same collector that apply, applyAsync and parseAnimation
     * fill, so they only take effect on what an earlier parse put into it.
     */
    fun onResumeAnim() {
        infoCollector.onResumeAnim()
    }

    fun onPauseAnim() {
        infoCollector.onPauseAnim()
    }

    fun onCancelAnim() {
        infoCollector.onCancelAnim()
    }

    fun onStartAnim() {
        infoCollector.onStartAnim()
    }

    fun onEndAnim() {
        infoCollector.onEndAnim()
    }

    fun getExtraInfo(): Bundle? {
        return infoCollector.getExtraInfo()
    }

    fun onHostViewResume() {
        infoCollector.onHostViewResumed()
    }

    fun onHostViewStop() {
        infoCollector.onHostViewStopped()
    }

    fun onHostViewPeriodTimeUp() {
        infoCollector.onHostViewPeriodTimeUp()
    }

    /**
     * Returns whatever period the collector holds. This class does not interpret it.
     */
    fun getPeriodTime() : Int {
        return infoCollector.getPeriodTime()
    }

    fun onHostConfigChanged(newConfig: Configuration) {
        infoCollector.onHostConfigChanged(newConfig)
    }

    /**
     * Wraps a loader whose table overrides system colors. apply adds it to the given context's
     * resources, so color lookups in that context resolve through the fabricated table, and a null
     * context does nothing. Instances come only from create.
     */
    class ColorResources private constructor(private val loader: ResourcesLoader) {
        fun apply(context: Context?) {
            context?.resources?.addLoaders(loader)
        }

        companion object {
            /**
             * Every color id from the first to the last of these constants is rewritten, so the
             * range must match the entries of the template table.
             */
            private const val FIRST_RESOURCE_COLOR_ID: Int = android.R.color.system_neutral1_0
            private const val LAST_RESOURCE_COLOR_ID: Int = android.R.color.system_accent3_1000

            // Resource table entry size
            private const val ARSC_ENTRY_SIZE = 16

            /**
             * Returns null and logs on any failure, either while building the bytes or while
             * loading them. Otherwise it writes the patched table to an in-memory file and loads
             * it as a resources provider.
             */
            fun create(context: Context, colorMapping: SparseIntArray): ColorResources? {
                val colorsBytes = try {
                    createCompiledResourcesContent(context, colorMapping) ?: return null
                } catch (e: Exception) {
                    Log.e(
                        TAG,
                        "Failed to setup the context for theme colors",
                        e
                    )
                    return null
                }

                var fd: FileDescriptor? = null
                try {
                    try {
                        // An anonymous memory-backed file gives ResourcesProvider.loadFromTable a
                        // descriptor without touching storage.
                        fd = Os.memfd_create("remote_views_theme_colors.arsc", 0)
                        FileOutputStream(fd).use { fos ->
                            fos.write(colorsBytes)
                            // dup produces a separate descriptor that use closes, while the
                            // finally block closes the original, so both are released whether
                            // loading succeeds or throws.
                            ParcelFileDescriptor.dup(fd)
                                .use { pfd ->
                                    val loader = ResourcesLoader()
                                    loader.addProvider(ResourcesProvider.loadFromTable(pfd, null))
                                    // Returning from inside both use blocks still closes the
                                    // duplicated descriptor and the stream before the caller
                                    // receives the loader.
                                    return ColorResources(loader)
                                }
                        }
                    } finally {
                        fd?.let { Os.close(it) }
                    }
                } catch (e: Exception) {
                    Log.e(
                        TAG,
                        "Failed to setup the context for theme colors",
                        e
                    )
                    return null
                }
            }

            @Throws(IOException::class)
            private fun readFileContent(inputStream: InputStream): ByteArrayOutputStream {
                // Reads in chunks of up to 4096 bytes for as long as the stream reports available
                // bytes, and returns everything read so far.
                val buffer = ByteArrayOutputStream(/* size= */ 2048)

                val intBuffer = ByteArray(/* size= */ 4096)
                while (inputStream.available() > 0) {
                    buffer.write(intBuffer, /* off= */ 0, inputStream.read(intBuffer))
                }
                return buffer
            }

            /**
             * Generates fabricated resources table for a single package that maps
             *
             *
             * android.R.color.system_neutral1_0 => `colorResources.get(system_neutral1_0`) and
             * ... system_accent3_1000 => `colorResources.get(system_accent3_1000`)
             *
             *
             * To do that, implementation re-uses `remote_views_color_resources` raw resource
             * as a template of the
             * entry ids and their values. Implementation relies on the fact that entries in the compiled
             * table are linear, i.e. `colorResources.get(system_neutral1_0` is the first one, ...,
             * system_accent3_1000, so it just replaces the values of `remote_views_color_resources` by the
             * one contained in `colorResources`
             */
            @Throws(IOException::class)
            private fun createCompiledResourcesContent(
                context: Context,
                colorResources: SparseIntArray
            ): ByteArray? {
                // The template table is looked up by name in the system package and opened through
                // the caller's resources.
                val resId = Resources.getSystem()
                    .getIdentifier("remote_views_color_resources", "raw", "android")
                var colorsBytes: ByteArray
                context.resources.openRawResource(resId).use { inputStream ->
                    colorsBytes = readFileContent(inputStream).toByteArray()
                }

                // Bytes offsets, we are editing the colors in `remote_views_color_resources` only.
                val numBytesToColorsStart = colorsBytes.size - 1492
                // A template shorter than the fixed tail length gives a negative start, and the
                // method then gives up with null rather than writing outside the array.
                if (numBytesToColorsStart < 0) {
                    Log.e(
                        TAG,
                        "ARSC file for theme colors is invalid."
                    )
                    return null
                }

                // Offset into `colorsBytes` presenting the location of the values for entry ids.
                var resourcesTableEntryOffset: Int

                // The low 16 bits of a resource id are its entry index within its type. An id
                // ending in 0x0002 therefore writes at start + 2 * 16 = start + 32.
                for (colorIndex in FIRST_RESOURCE_COLOR_ID..LAST_RESOURCE_COLOR_ID) {
                    // The template file contains entries in sorted order as they are declared in
                    // R.java.
                    resourcesTableEntryOffset =
                        numBytesToColorsStart + (
                                colorIndex and 0x0000FFFF) * ARSC_ENTRY_SIZE
                    // Ids missing from the mapping keep the color the context currently resolves,
                    // so a sparse mapping only changes the listed colors.
                    var color = colorResources[colorIndex, context.getColor(colorIndex)]
                    // Each entry value has the encoding size == 4. Android is LE.
                    for (i in 0..3) {
                        // Writes the color least significant byte first: 0xFF112233 becomes 33 22
                        // 11 FF. Only the low byte is used after each shift, so sign extension
                        // from shr does not matter.
                        colorsBytes[resourcesTableEntryOffset + i] =
                            (color and 0x000000FF).toByte()
                        color = color shr 8
                    }
                }
                // The returned array is the template with only the color values replaced. All
                // other bytes, headers included, are kept as read.
                return colorsBytes
            }
        }
    }

    companion object {
        private const val TAG = "CardView"

        /**
         * Shared by every CardView and never cancelled here. The SupervisorJob keeps one failing
         * parse from cancelling the other jobs in the scope.
         */
        val IO_SCOPE = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /**
         * Used when a caller passes no handler. Every interaction becomes a plain
         * startPendingIntent call, and getCallback returns whatever apply or applyAsync last
         * stored.
         */
        private val DEFAULT_CARD_INTERACTION_HANDLER = object : XViewInteractionHandler {
            var mCallback: XViewInteractionCallback? = null
            override fun onCardInteraction(view: View, pendingIntent: PendingIntent, options: Pair<Intent, ActivityOptions>?, bundle: Bundle?): Boolean {
                return startPendingIntent(view, pendingIntent, options)
            }

            override fun getCallback(): XViewInteractionCallback? {
                return mCallback
            }
        }

        /**
         * Launches the pending intent's sender from the view's context, with the optional fill-in
         * intent and ActivityOptions bundle and no flag changes. It returns true on success, and
         * false after logging if any exception is thrown.
         */
        fun startPendingIntent(view: View, pendingIntent: PendingIntent, options: Pair<Intent, ActivityOptions>?): Boolean {
            val result = runCatching {
                view.context.startIntentSender(
                    pendingIntent.intentSender,
                    options?.first,
                    0,
                    0,
                    0,
                    options?.second?.toBundle()
                )
                true
            }
            result.exceptionOrNull()?.let {
                Log.e(TAG, "Can not send pending intent for exception = $it")
            }
            return result.getOrElse { false }
        }
    }
}
