/*
 * Hosts a card built from an XViewInfo inside a FrameLayout and tracks whether it shows content,
 * an error, the default empty state or nothing yet. updateXViewInfo wraps the info in a CardView
 * and starts an async parse. ViewParseListener gets the parsed view, swaps it in through
 * applyContent and applies any pending saved state, then records target positions and starts the
 * card's animation. Root visibility calls, attach and detach, and configuration changes reach the
 * card only in VIEW_MODE_CONTENT. Changing or resetting the color mapping parses the last card
 * again and keeps its view state, while PeriodRefreshWork drives onPeriodTimeUp.
 */
package com.taltato.xhost

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.SizeF
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.mirror.XViewInteractionCallback
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xservice.XViewInfo

open class XRemoteView : FrameLayout, ITimeUpCallback {
    companion object {
        private const val TAG = "CardWidgetHostView"

        /**
         * Keys inside the per-view Bundle written by dispatchSaveInstanceState: the children's
         * saved states and the id of the card they belong to.
         */
        private const val KEY_JAILED_ARRAY = "jail"
        private const val KEY_INFLATION_ID = "inflation_id"

        /**
         * Modes held in currentViewMode; most card callbacks below act only in VIEW_MODE_CONTENT
         * and only log in the others.
         */
        const val VIEW_MODE_NOINIT: Int = 0
        const val VIEW_MODE_CONTENT: Int = 1
        const val VIEW_MODE_ERROR: Int = 2
        const val VIEW_MODE_DEFAULT: Int = 3
    }

    /**
     * Hash of the applied card's uniqueId widened to Long, or 0 when no card is applied; it starts
     * at -1. It is saved with the hierarchy state so that a restore is matched to the same card.
     */
    private var lastUpdatedCardViewId: Long = -1

    private var remoteContext: Context? = null

    private var normalStyleView: View? = null
    private var contentView: View? = null

    private var colorMappingArray: SparseIntArray? = null

    private var currentSize: SizeF? = null
    private var currentViewMode: Int = VIEW_MODE_NOINIT
    var lastVisibility = false

    /**
     * Non-null while an async parse is running; restoreInstanceState waits until this is cleared.
     */
    private var lastExecutionSignal: CancellationSignal? = null
    private var lastUpdatedCardView: CardView? = null
    private var colorResources: CardView.ColorResources? = null
    var uniqueId = ""
        private set

    private var measureViewError = false

    /**
     * Pending restore, where -1 means nothing is pending; it stays until a card with the matching
     * id finishes parsing.
     */
    private var delayedRestoredInflationId: Long = -1
    private var delayedRestoredState: SparseArray<Parcelable>? = null

    private var isColorMappingChanged = false

    var periodRefreshWork: PeriodRefreshWork? = null

    /**
     * Comma-separated parts of ext2; onInfoParsed reads the numeric ones as view ids.
     */
    var split: List<String>? = null
    var interactionCallback: XViewInteractionCallback? = null
    var interactionHandler: XViewInteractionHandler? = null
    /**
     * Maps a view id to that view's x and y inside the parsed view; it is filled after each parse
     * and passed to parseAnimation, and entries are only added or overwritten.
     */
    val targetIds = HashMap<Int, Pair<Float, Float>>()
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so configuration
     * changes reach the card only while this view is attached.
     */
    private val componentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(config: Configuration) {
            onConfigChanged(config)
            Log.i(TAG, "onConfigurationChanged, config = $config, hostView = $this@CardWidgetHostView")
        }

        override fun onLowMemory() {
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    fun setXViewInteractionCallback(callback: XViewInteractionCallback?) {
        interactionCallback = callback
    }

    fun setXViewInteractionHandler(handler: XViewInteractionHandler?) {
        interactionHandler = handler
    }

    /**
     * If measuring the children throws, the raw specs become the measured size, and the flag makes
     * the next onLayout skip child layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        runCatching {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }.onFailure {
            Log.e(TAG, "CardWidgetHostView onMeasure child error: $it")
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            measureViewError = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Update the current size based on the actual position (to support variable size views)
        try {
            // The exception thrown here is caught below, so a failed measure becomes error mode
            // without laying out children or updating currentSize.
            if (measureViewError) {
                measureViewError = false
                throw IllegalArgumentException("CurrentView onMeasure error!")
            }
            // The size is in dp; for example, 300 px wide with no padding at density 2 gives 150.
            currentSize = computeSizeFromLayout(left, top, right, bottom)
            super.onLayout(changed, left, top, right, bottom)
        } catch (ex: RuntimeException) {
            Log.e(TAG, "Remote provider threw runtime exception, using error view instead", ex)
            currentViewMode = VIEW_MODE_ERROR
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // Falls back to the host context while remoteContext is null.
        val context = remoteContext ?: context
        return LayoutParams(context, attrs)
    }

    fun updateXViewInfo(card: XViewInfo?, interactionCallback: XViewInteractionCallback?) {
        setXViewInteractionCallback(interactionCallback)
        updateXViewInfo(card)
    }

    fun updateXViewInfo(card: XViewInfo?) {
        // For example, "12,abc,,34" gives four parts, and only 12 and 34 are later used as view
        // ids.
        split = card?.ext2?.split(",")
        Log.i(TAG, "updateAppWidget:viewInfo $card")
        uniqueId = card?.generateId() ?: ""
        // Whether ext1 is non-empty is read once, then ext1 is blanked on the passed object, so
        // passing the same XViewInfo instance again gives false to CardView.
        val can = card?.ext1?.isNotEmpty() == true
        card?.ext1 = ""
        Log.i(TAG, "updateAppWidget: targetIds $targetIds")
        // An info without viewJson yields no CardView and is handled like a null card.
        val cardView = card?.takeIf { it.viewJson != null }?.let {
            CardView(context, uniqueId, it, can)
        }
        lastUpdatedCardView = cardView
        Log.i(TAG, "CardWidgetHostView updateAppWidget invoked. cardView = $cardView")
        applyCardView(lastUpdatedCardView, true)
    }

    /**
     * Saves the children's state, starts a new async parse and restores at once. Because the save
     * went through dispatchSaveInstanceState, the restore only records the state as pending while
     * the parse holds lastExecutionSignal. onInfoParsed then applies it once the new view is in
     * place.
     */
    private fun reapplyLastCardViews() {
        val jail = SparseArray<Parcelable>()
        saveHierarchyState(jail)
        applyCardView(lastUpdatedCardView, true)
        restoreHierarchyState(jail)
    }

    private fun applyCardView(cardView: CardView?, useAsyncIfPossible: Boolean) {
        // For example, a card whose uniqueId hashes to 42 gives 42L; no card gives 0, which
        // differs from the initial -1.
        lastUpdatedCardViewId = cardView?.uniqueId?.hashCode()?.toLong() ?: 0L

        val result: Pair<View?, Throwable?>
        // Any earlier parse is cancelled and its signal cleared, so the null check in inflateAsync
        // lets a fresh parse start.
        lastExecutionSignal?.run {
            cancel()
            lastExecutionSignal = null
        }
        // A null card, or one without viewJson, sets the default mode once and then goes through
        // applyContent with no view, which removes the old content and keeps the default mode.
        if (cardView == null) {
            if (currentViewMode == VIEW_MODE_DEFAULT) {
                // Nothing to do, view is already default.
                return
            }
            // Apply default view_.

            result = null to null
            currentViewMode = VIEW_MODE_DEFAULT
        } else if (useAsyncIfPossible) {
            // Try normal async inflation.
            inflateAsync(cardView)
            return
        } else {
            Log.i(TAG, "applyCardView: handler = $handler")
            // Synchronous path: the card is parsed on this thread and its view becomes the
            // content.
            result = cardView.apply(context, this, colorResources, interactionHandler)
            normalStyleView = result.first
            currentViewMode = VIEW_MODE_CONTENT
        }
        applyContent(result.first, false, null)
    }

    /**
     * recycled true means the view is already a child, so it is neither prepared nor added again.
     * In default mode a null view removes the old content; in other modes a null view switches to
     * error mode and leaves the current child in place. Only a non-null view reaches
     * tryRefreshPeriodTime.
     */
    private fun applyContent(content: View?, recycled: Boolean, e: Throwable?) {
        isColorMappingChanged = false
        if (content == null) {
            if (currentViewMode == VIEW_MODE_DEFAULT) {
                removeView(contentView)
                contentView = null
                return
            }
            if (currentViewMode == VIEW_MODE_ERROR) {
                // We've already done this -- nothing to do.
                return
            }
            e?.let { Log.e(TAG, "Error inflating NTRemoteViews", e) }
            currentViewMode = VIEW_MODE_ERROR
            return
        } else {
            if (!recycled) {
                prepareView(content)
                addView(content)
            }
            // The new view is added before the old one is removed; when both are the same object,
            // nothing is removed.
            if (contentView != content) {
                removeView(contentView)
                contentView = content
            }
        }
        tryRefreshPeriodTime()
    }

    /**
     * The returned signal marks the parse as running until the listener clears it.
     */
    private fun inflateAsync(cardView: CardView) {
        lastExecutionSignal?.cancel()
        if (lastExecutionSignal == null) {
            lastExecutionSignal = cardView.applyAsync(context, this,
                    ViewParseListener(cardView, false), colorResources, interactionHandler, interactionCallback)
        }
    }

    /**
     * On the first content this creates the refresh work with the card's period; after that it
     * only updates the period. -1 is passed when no content is shown. While visible, the ticker
     * also runs at once.
     */
    open fun tryRefreshPeriodTime() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            if (periodRefreshWork == null) {
                periodRefreshWork = PeriodRefreshWork(context.applicationContext,
                        getPeriodTime(), this)
            } else {
                periodRefreshWork?.updatePeriodTime(getPeriodTime())
            }
            if (lastVisibility) {
                periodRefreshWork!!.runTimeTickerDirectly()
            }
        } else {
            periodRefreshWork?.updatePeriodTime(-1)
        }
    }

    /**
     * A child without layout params gets full width and wrapped height; either way it is centered.
     */
    protected open fun prepareView(view: View) {
        // Take requested dimensions from child, but apply default gravity.
        var requested = view.layoutParams as LayoutParams?
        if (requested == null) {
            requested = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        requested.gravity = Gravity.CENTER
        view.layoutParams = requested
    }

    // bundle保存了状态视图树、uniqueID、最新渲染的验证
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Children save into a private array, so all their states end up nested in this view's
        // single Bundle entry in the container.
        val jail = SparseArray<Parcelable>()
        super.dispatchSaveInstanceState(jail)
        val bundle = Bundle().apply {
            putSparseParcelableArray(KEY_JAILED_ARRAY, jail)
            putLong(KEY_INFLATION_ID, lastUpdatedCardViewId)
        }
        container.put(generateId(), bundle)
    }

    /**
     * Reads this view's Bundle from the container by generateId. A missing or unreadable entry
     * leaves an empty state with id -1, which restoreInstanceState ignores, and either way any
     * earlier pending state is replaced. The restore is deferred so that it is never applied to a
     * card other than the one it was saved for.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        val parcelable = container.get(generateId())
        var jail: SparseArray<Parcelable>? = null
        var inflationId: Long = -1
        if (parcelable is Bundle) {
            runCatching {
                jail = parcelable.getSparseParcelableArray(KEY_JAILED_ARRAY)
            }.onFailure {
                Log.e(TAG, "HostView dispatchRestoreInstanceState error.", it)
            }
            inflationId = parcelable.getLong(KEY_INFLATION_ID, -1)
        }
        delayedRestoredState = jail ?: SparseArray()
        delayedRestoredInflationId = inflationId
        restoreInstanceState()
    }

    // Restores the pending hierarchy state only when it was saved for the currently applied card.
    private fun restoreInstanceState() {
        val toRestore = delayedRestoredState
        // -1 means nothing pending; a mismatch or a parse still running leaves the state pending.
        if (delayedRestoredInflationId != -1L &&
            delayedRestoredInflationId == lastUpdatedCardViewId &&
            lastExecutionSignal == null
        ) {
            delayedRestoredInflationId = -1
            delayedRestoredState = null
            try {
                // Calls FrameLayout's dispatch with the stored children states, bypassing the
                // override above, which would look up the Bundle again.
                super.dispatchRestoreInstanceState(toRestore)
            } catch (e: Exception) {
                Log.e(
                    TAG, "failed to restoreInstanceState for uniqueId : " + uniqueId, e
                )
            }
        }
    }

    protected open fun getErrorView(): View {
        val errorView = TextView(context)
        errorView.setBackgroundColor(Color.argb(127, 0, 0, 0))
        return errorView
    }

    /**
     * The key under which state is saved and looked up; without a view id it depends on uniqueId,
     * so the same card must be set at save and at restore time.
     */
    private fun generateId(): Int {
        return if (id == NO_ID) uniqueId.hashCode() else id
    }

    private fun computeSizeFromLayout(left: Int, top: Int, right: Int, bottom: Int): SizeF {
        val density = resources.displayMetrics.density
        return SizeF(
            (right - left - paddingLeft - paddingRight) / density,
            (bottom - top - paddingTop - paddingBottom) / density
        )
    }

    /**
     * The mapping is copied, so later edits by the caller do not affect the next comparison, and
     * an identical mapping is ignored. Otherwise the last card is parsed again with the new
     * colors.
     */
    fun setColorResources(colors: SparseIntArray) {
        val oldColors = colorMappingArray
        if (oldColors != null && isSameColorMapping(oldColors, colors)) return
        colorMappingArray = colors.clone()
        colorResources = colorMappingArray?.let {
            CardView.ColorResources.create(context, it)
        }
        isColorMappingChanged = true
        // Leaving VIEW_MODE_DEFAULT means a later null card still removes the old content instead
        // of returning early; card callbacks are refused until the new parse finishes.
        currentViewMode = VIEW_MODE_NOINIT
        reapplyLastCardViews()
    }

    private fun isSameColorMapping(oldColors: SparseIntArray, newColors: SparseIntArray): Boolean {
        // SparseIntArray keeps its keys sorted, so equal mappings line up index by index; for
        // example, {1:red, 2:blue} against {1:red, 2:green} fails at index 1.
        if (oldColors.size() != newColors.size()) return false
        for (i in 0 until oldColors.size()) {
            if (oldColors.keyAt(i) != newColors.keyAt(i) || oldColors.valueAt(i) != newColors.valueAt(i)) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing when no colors are set; otherwise it clears them and parses the last card again
     * with default colors.
     */
    fun resetColorResources() {
        if (colorResources == null) return
        colorResources = null
        colorMappingArray = null
        isColorMappingChanged = true
        currentViewMode = VIEW_MODE_NOINIT
        reapplyLastCardViews()
    }

    /**
     * Override this method if you want to use PeriodRefreshWork as period refresh time rules.
     */
    open fun getPeriodTime(): Int {
        // Gives -1 when there is no card or no content shown; tryRefreshPeriodTime hands this
        // value to PeriodRefreshWork.
        return if (currentViewMode == VIEW_MODE_CONTENT)
            lastUpdatedCardView?.periodTime ?: -1
        else
            -1
    }

    /**
     * Copies the page index from the first pager under sourceView to the first pager under
     * contentView, whether each is a ViewPager or a ViewPager2.
     */
    private fun copyScrollStatus(
            sourceView: ViewGroup, contentView: ViewGroup, smoothScroll: Boolean) {
        var index: Int
        val view: View? = findFirstViewPager(sourceView)
        view?.let {
            index = when (view) {
                is ViewPager2 -> {
                    view.currentItem
                }

                is ViewPager -> {
                    view.currentItem
                }

                else -> {
                    -1
                }
            }
            val result: View? = findFirstViewPager(contentView)
            result?.let {
                when (result) {
                    is ViewPager2 -> {
                        result.setCurrentItem(index, smoothScroll)
                    }

                    is ViewPager -> {
                        result.setCurrentItem(index, smoothScroll)
                    }
                }
            }
        }
    }

    /**
     * Depth-first search in child order, where a pager is returned before its own children are
     * searched and views that are not groups are skipped.
     */
    private fun findFirstViewPager(targetViewGroup: ViewGroup): View? {
        for (i in 0 until targetViewGroup.childCount) {
            val target: View = targetViewGroup.getChildAt(i)
            if (target is ViewGroup) {
                if (target is ViewPager || target is ViewPager2) {
                    return target
                }

                val view = findFirstViewPager(target)
                if (view != null) {
                    return view
                }
            }
        }

        return null
    }

    /**
     * Each animation call is forwarded only while content is shown; otherwise it is only logged.
     */
    fun resumeAnim() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onResumeAnim()
        } else {
            Log.e(TAG, "Can not control anim for view status = $currentViewMode")
        }
    }

    fun pauseAnim() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onPauseAnim()
        } else {
            Log.e(TAG, "Can not control anim for view status = $currentViewMode")
        }
    }

    fun cancelAnim() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onCancelAnim()
        } else {
            Log.e(TAG, "Can not control anim for view status = $currentViewMode")
        }
    }

    fun startAnim() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onStartAnim()
        } else {
            Log.e(TAG, "Can not control anim for view status = $currentViewMode")
        }
    }

    fun endAnim() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onEndAnim()
        } else {
            Log.e(TAG, "Can not control anim for view status = $currentViewMode")
        }
    }

    fun getExtraInfo(): Bundle? {
        return if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.extraInfo
        } else {
            Log.e(TAG, "Can not get card extra info for view status = $currentViewMode")
            null
        }
    }

    private fun onViewResume() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onHostViewResume()
        } else {
            Log.e(TAG, "Can not call onHostViewResume method for view status = $currentViewMode")
        }
    }

    open fun onRootViewResume() {
        onVisibilityChanged(true)
    }

    open fun onRootViewStop() {
        onVisibilityChanged(false)
    }

    /**
     * lastVisibility is set first, so a later tryRefreshPeriodTime knows whether to run the ticker
     * at once.
     */
    private fun onVisibilityChanged(lastVisible: Boolean) {
        lastVisibility = lastVisible
        controlAnim(lastVisibility)
        controlLifeCycle(lastVisibility)
        controlPeriodRefresh(lastVisibility)
    }

    private fun onViewStop() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onHostViewStop()
        } else {
            Log.e(TAG, "Can not call onHostViewStop method for view status = $currentViewMode")
        }
    }

    private fun onConfigChanged(config: Configuration) {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onHostConfigChanged(config)
        } else {
            Log.e(TAG, "Can not call onHostConfigChanged method for view status = $currentViewMode")
        }
    }

    /**
     * Called back by PeriodRefreshWork, which receives this view as its ITimeUpCallback in
     * tryRefreshPeriodTime.
     */
    override fun onPeriodTimeUp() {
        if (currentViewMode == VIEW_MODE_CONTENT) {
            lastUpdatedCardView?.onHostViewPeriodTimeUp()
        } else {
            Log.e(TAG,
                    "Can not call onHostRefresh method for view status = $currentViewMode")
        }
    }

    // TV模式由使用方自己管控该方法
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Time listening and configuration callbacks are tied to window attachment here and
        // released on detach.
        periodRefreshWork?.registerTimeListener()
        registerComponentCallBack()
    }

    // TV模式由使用方自己管控该方法
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        periodRefreshWork?.unRegisterTimeListener()
        unRegisterComponentCallBacks()
    }

    private fun registerComponentCallBack() {
        context.registerComponentCallbacks(componentCallbacks)
    }

    private fun unRegisterComponentCallBacks() {
        context.unregisterComponentCallbacks(componentCallbacks)
    }

    fun viewDataChanged(viewId: Int) {}

    open fun controlAnim(visible: Boolean) {
        if (visible) {
            startAnim()
        } else {
            endAnim()
        }
    }

    open fun controlLifeCycle(visible: Boolean) {
        if (visible) {
            onViewResume()
        } else {
            onViewStop()
        }
    }

    /**
     * Passes visibility to the ticker; nothing happens before the first content has created the
     * refresh work.
     */
    open fun controlPeriodRefresh(visible: Boolean) {
        periodRefreshWork?.shouldRunTimeTicker(visible)
    }

    open fun onParseError(e: Throwable?) {}

    open fun onParseFinished(normalView: View?) {}

    /**
     * isReapply decides what a parse failure does, and the result goes through applyContent with
     * recycled set to isReapply.
     */
    private inner class ViewParseListener(val cardView: CardView,
                                          val isReapply: Boolean) : CardView.OnParserListener {
        override fun onInfoParsed(normalView: View?) {
            // The mode is set before applyContent, so tryRefreshPeriodTime inside it sees content
            // mode and starts the refresh work.
            currentViewMode = VIEW_MODE_CONTENT
            normalStyleView = normalView
            applyContent(normalView, isReapply, null)
            // The signal is cleared before restoreInstanceState, which would otherwise keep the
            // state pending.
            lastExecutionSignal = null
            // State pending for this card is applied once its content is in place.
            restoreInstanceState()
            onParseFinished(normalView)
            normalView?.let {
                // Posted to run later on the UI thread, after this callback returns, so positions
                // are read once layout has had a chance to run.
                it.post {
                    // Record the positions of the views whose ids are listed in ext2.
                    split?.forEach { s ->
                        if (s.isNotEmpty()) {
                            // Parts that are not integers become 0 and are skipped.
                            val id = runCatching { s.toInt() }.getOrDefault(0)
                            if (id != 0) {
                                it.findViewById<View?>(id)?.let { view ->
                                    targetIds[id] = Pair(view.x, view.y)
                                }
                            }
                        }
                    }
                    Log.i(TAG, "updateAppWidget:targetIds $targetIds")

                    cardView.parseAnimation(context,this@XRemoteView, it, colorResources, null, targetIds)
                }
            }
            Log.i("CardWidgetHostView", "Call back content parse successfully. normalView = $normalView")
        }

        override fun onError(e: Throwable?) {
            // A failed reapply is retried once without color resources; the retry's listener has
            // isReapply false, so a second failure takes the error path. Otherwise null content
            // with this error switches to error mode, and the error is logged unless error mode is
            // already set.
            if (isReapply) {
                // Reapply without color resources.
                lastExecutionSignal = cardView.applyAsync(context, this@XRemoteView,
                    ViewParseListener(cardView, false), null)
            } else {
                // On error, switch to the error view_.
                applyContent(null, false, e)
            }
            lastExecutionSignal = null
            onParseError(e)
            Log.e("CardWidgetHostView", "Call back parser content error, e = ${e?.message}")
        }
    }
}
