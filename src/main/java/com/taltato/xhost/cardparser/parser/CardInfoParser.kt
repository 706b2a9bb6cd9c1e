/*
 * Builds a card view from one JSON description. The constructor splits the JSON into sections and
 * gives each section its own parser. The config section inflates the root view, and the parsers in
 * parserList then fill that view in. performParse does this while blocking the caller, and
 * performParseAsync suspends and reports each stage through ParserStatus. The view, action, custom
 * and scheduler parsers share one lazily created action handler. Animation is kept out of the list
 * and runs only when parseAnimation is called with the inflated view.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getJSONArrayOrNull
import com.taltato.xhost.cardparser.ext.getJSONObjectOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class CardInfoParser(override val hostContext: Context, override val uniqueId: String,
    val viewJson: String?,
    val themeId: Int,
    val hasAnimation: Boolean
) : IConfigProvider {
    override val authority: String get() = configParser.authority ?: ""
    private val parserList = mutableListOf<IParser>()
    /**
     * One instance is created on first use and shared by every parser that receives it in init.
     */
    private val actionHandler:IActionHandler by lazy { ActionResponsive(this) }
    /**
     * Assigned only when viewJson is non-null. Otherwise reading it throws, and inflateView turns
     * that into a null view.
     */
    private lateinit var configParser:ConfigParser
    var viewParser: ViewParser? = null
    var animParser: AnimParser? = null

    /**
     * The order of the adds fixes the order in which the parsers run: view, action, custom, extra,
     * then scheduler. With a null viewJson nothing is added, and viewParser and animParser stay
     * null.
     */
    init {
        viewJson?.let {
            val jsonObj = JSONObject(it)
            configParser = ConfigParser(jsonObj.getJSONObjectOrNull("config_info"), themeId)
            animParser = AnimParser(jsonObj.getJSONArrayOrNull("anim_info"), hasAnimation)
            viewParser = ViewParser(jsonObj.getJSONArrayOrNull("view_info"),actionHandler)
            parserList.add(viewParser!!)
            parserList.add(ActionParser(jsonObj.getJSONArrayOrNull("action_info"),actionHandler))
            parserList.add(CustomParser(jsonObj.getJSONArrayOrNull("custom_info"),actionHandler))
            parserList.add(ExtraParser(jsonObj.getJSONObjectOrNull("extra_info")))
            parserList.add(SchedulerParser(jsonObj.getJSONObjectOrNull("schedule_info"),actionHandler))
            jsonObj.has("simple_card_info")
        }
    }

    /**
     * Stages reported by performParseAsync: InflateOver right after inflation, and ParserOver
     * after all list parsers have finished. Both carry the same view, which may be null.
     */
    sealed interface ParserStatus {
        class InflateOver(val normalView: View?):ParserStatus
        class ParserOver(val normalView: View?):ParserStatus
    }

    private suspend fun inflateView(
        context: Context, hostView: ViewGroup, colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler, animPlayController: IInfoCollector
    ): View? {
        return try {
            configParser.parser(context, null,
                hostView, colorRes, handler, animPlayController) as View?
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e("CardInfoParser", "Inflate card view error. error = $e")
            null
        }
    }
    /**
     * 同步执行解析
     */
    fun performParse(
        context: Context,
        hostView: ViewGroup,
        colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler,
        infoCollector: IInfoCollector
    ): Pair<View?, View?> = runBlocking {
        // runBlocking holds the calling thread until inflation and all parsers finish. The second
        // element of the returned Pair is always null.
        val computeTime = System.currentTimeMillis()
        val targetView = executeParseSync(context, hostView, colorRes, handler, infoCollector)
        Log.i("CardInfoParser", "perform parse cost time = ${System.currentTimeMillis() - computeTime}")
        Pair(targetView, null)
    }

    private suspend fun executeParseSync(
        context: Context, hostView: ViewGroup, colorRes: CardView.ColorResources?,
        handler: XViewInteractionHandler, infoCollector: IInfoCollector
    ): View? {
        // A failed inflation returns early, so on this path no parser in the list ever receives a
        // null view.
        val normalView = inflateView(
            context, hostView, colorRes,
            handler, infoCollector
        ) ?: return null
        for (parser in this.parserList) {
            parser.parser(context, normalView, hostView, colorRes, handler, infoCollector)
        }
        return normalView
    }

    suspend fun performParseAsync(context: Context, hostView: ViewGroup,
                                  colorRes: CardView.ColorResources?,
                                  handler: XViewInteractionHandler,
                                  infoCollector: IInfoCollector,
                                  parserConsumer:suspend (ParserStatus) -> Unit) {
        val computeTime = System.currentTimeMillis()
        // Unlike the synchronous path, a null view does not stop the work here: the consumer still
        // gets both statuses, and the parsers receive null.
        val normalView = inflateView(context, hostView, colorRes, handler, infoCollector)
        parserConsumer(ParserStatus.InflateOver(normalView))
        executeParseAsync(context, normalView, hostView, colorRes, handler, infoCollector)
        parserConsumer(ParserStatus.ParserOver(normalView))
        Log.i("CardInfoParser", "perform async parse cost time = ${System.currentTimeMillis() - computeTime}")
    }

    /**
     * The view parser's translation runs first, and the target ids are set before the anim parser
     * runs. Both steps do nothing when viewJson was null, because the parsers stay null.
     */
    suspend fun parseAnimation(context: Context, hostView: ViewGroup, normalView: View,
                               colorRes: CardView.ColorResources?, handler: XViewInteractionHandler,
                               infoCollector: IInfoCollector, targetIds: Map<Int, Pair<Float, Float>>) {
        viewParser?.parserTranslate(normalView)
        animParser?.setTargetIds(targetIds)
        animParser?.parserAsync(context, normalView, hostView, colorRes, handler, infoCollector)
    }

    private suspend fun executeParseAsync(context: Context, normalView: View?, hostView: ViewGroup,
                                          colorRes: CardView.ColorResources?, handler: XViewInteractionHandler,
                                          animPlayController: IInfoCollector) {
        // Each parserAsync call completes before the next starts, so the parsers run one after
        // another in list order.
        this@CardInfoParser.parserList.forEach {
            it.parserAsync(context, normalView, hostView, colorRes, handler, animPlayController)
        }
    }

    companion object {
        private const val TAG = "CardInfoParser"
    }
}
