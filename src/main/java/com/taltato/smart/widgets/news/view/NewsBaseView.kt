/*
 * Shared sizing and click wiring for the news widget's eight-bar RemoteViews. Subclasses call
 * checkReLayout first. On API levels above S it measures the placed widget and the inflated layout
 * to set cellRadio. reLayout then turns the nine dp sizes in uiHeightSize into scaled pixel
 * lengths in progressHeights, which subclasses index with pos + 1 because entry 0 is the dot size.
 * The id lists hold one view per bar in the same order, and setNewsOnClickEvent makes a tap on the
 * root view send a broadcast to AiNewsWidgets.
 */
package com.taltato.smart.widgets.news.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R
import com.taltato.earbase.widget.GoogleWidgetBaseView
import com.taltato.smart.widgets.news.AiNewsWidgets

open class NewsBaseView(val context: Context?) {
    var layoutInflater: View? = null
    /**
     * Scale factor applied to every dp size; it changes only in countCellRadio, so on API S and
     * below it stays 1.
     */
    var cellRadio = 1f
    val listLayoutSizeItems = ArrayList<GoogleWidgetBaseView.RelayoutItem>()

    companion object{
        // 默认的进度宽度
        const val CIRCLE_HEIGHT = 6f
        // 最小的进度宽度
        const val MIN_HEIGHT = 46f
        // 最短的长条长度
        const val THIRD_HEIGHT = 72f
        // 第二长的长条长度
        const val SECOND_HEIGHT = 92f
        //   最长的长条长度
        const val MAX_HEIGHT = 100f
    }


    /**
     * Entry 0 is the dot size; entries 1 to 8 are the bar lengths in bar order, mirrored around
     * the middle (46, 72, 92, 100, 100, 92, 72, 46 dp).
     */
    val uiHeightSize = arrayListOf(CIRCLE_HEIGHT, MIN_HEIGHT, THIRD_HEIGHT, SECOND_HEIGHT, MAX_HEIGHT, MAX_HEIGHT, SECOND_HEIGHT, THIRD_HEIGHT, MIN_HEIGHT)

    /**
     * Pixel lengths matching uiHeightSize index for index, rebuilt by reLayout; it is empty until
     * checkReLayout runs, so the subclasses' size setters must run after it.
     */
    val progressHeights = ArrayList<Int>()

    // 保存每个长条结束位置的累计长度
    val animalHeights = arrayListOf(CIRCLE_HEIGHT, MIN_HEIGHT , MIN_HEIGHT + THIRD_HEIGHT, MIN_HEIGHT + THIRD_HEIGHT + SECOND_HEIGHT, MIN_HEIGHT + THIRD_HEIGHT + SECOND_HEIGHT + MAX_HEIGHT,
        MIN_HEIGHT + THIRD_HEIGHT + SECOND_HEIGHT + MAX_HEIGHT * 2, MIN_HEIGHT + THIRD_HEIGHT + SECOND_HEIGHT * 2 + MAX_HEIGHT * 2, MIN_HEIGHT + THIRD_HEIGHT * 2 + SECOND_HEIGHT * 2 + MAX_HEIGHT * 2,
        MIN_HEIGHT * 2 + THIRD_HEIGHT * 2 + SECOND_HEIGHT * 2 + MAX_HEIGHT * 2)

    // 灰色进度View 的layout Id
    val backgroundProgressIds = arrayListOf(R.id.background_progress0_rl, R.id.background_progress1_rl, R.id.background_progress2_rl, R.id.background_progress3_rl, R.id.background_progress4_rl,
        R.id.background_progress5_rl, R.id.background_progress6_rl, R.id.background_progress7_rl)

    // 白色底层进度条View id
    val secondProgressIds =  arrayListOf(R.id.second_progress0_rl, R.id.second_progress1_rl, R.id.second_progress2_rl, R.id.second_progress3_rl, R.id.second_progress4_rl,
        R.id.second_progress5_rl, R.id.second_progress6_rl, R.id.second_progress7_rl)
    // 强调色进度条View id
    val playProgressIds = arrayListOf(R.id.second_progress0, R.id.second_progress1, R.id.second_progress2, R.id.second_progress3, R.id.second_progress4,
        R.id.second_progress5, R.id.second_progress6, R.id.second_progress7)
    // stop底色进度条View id
    val stopProgressIds = arrayListOf(R.id.stop_second_progress0, R.id.stop_second_progress1, R.id.stop_second_progress2, R.id.stop_second_progress3, R.id.stop_second_progress4,
        R.id.stop_second_progress5, R.id.stop_second_progress6, R.id.stop_second_progress7)

    /**
     * 检查是否需要重新进行布局
     */
    fun checkReLayout(layoutId: Int, widgetId: Int, remoteViews: RemoteViews) {
        // VERSION_CODES.S is 31, so only API 32 and up re-measure the widget here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
            // 高于12的版本， 需要在工作空间去调整窗口大小， 拿到窗口大小从而调整进度宽度
            countCellRadio(context, widgetId, layoutId)
        }
        reLayout()
    }

    private fun reLayout(){
        progressHeights.clear()
        uiHeightSize.forEach {
            // A null context yields 0 px for every entry. Example: if dp2px turns 46 dp into 92
            // and cellRadio is 0.8, the result is 73.6, truncated to 73.
            val height = (context?.dp2px(it) ?: 0) * cellRadio
            progressHeights.add(height.toInt())
        }
    }


    /**
     * 根据小部件的实际尺寸计算缩放比例
     */
    private fun countCellRadio(context: Context?,  widgetId: Int, layoutId: Int,) {
        val options: Bundle? = AppWidgetManager.getInstance(context)?.getAppWidgetOptions(widgetId)
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Landscape pairs the max-width key with min-height, portrait pairs min-width with
        // max-height; these AppWidget option values are in dp.
        val minWidthPropertyName = if (isLandscape) "appWidgetMaxWidth" else "appWidgetMinWidth"
        val minHeightPropertyName = if (isLandscape) "appWidgetMinHeight" else "appWidgetMaxHeight"
        val density = context?.resources?.displayMetrics?.density
        // Despite the Dp names these hold pixels: the dp option times density, e.g. 150 dp at
        // density 2.75 gives 412. A missing key reads as 0 from the Bundle.
        val cellWidthDp = density?.let {
            options?.getInt(minWidthPropertyName)?.times(it)?.toInt()
        } ?: 0
        val cellHeightDp = density?.let {
            options?.getInt(minHeightPropertyName)?.times(it)?.toInt()
        } ?: 0

        val cellSizeInPx = minOf(cellHeightDp, cellWidthDp)
        val fallbackSizeInPx = context?.resources?.getDimensionPixelSize(R.dimen.widget_new_cell_size_2x2) ?: 0
        // The smaller side is used only when it lies between 1 and the 2x2 cell dimension; 0
        // (missing options) or anything larger falls back to that dimension.
        val safeCellSize = if (cellSizeInPx in 1..fallbackSizeInPx) cellSizeInPx else fallbackSizeInPx

        // Inflates the layout only to read root_view's declared width; cellRadio is the measured
        // cell size over that width, dividing by 1 when the root view or its params are absent.
        layoutInflater = LayoutInflater.from(context).inflate(layoutId, context?.let { FrameLayout(it) }, false)
        val rootViews = layoutInflater?.findViewById<RelativeLayout>(R.id.root_view)
        cellRadio = safeCellSize * 1.0f / (rootViews?.layoutParams?.width ?: 1)

        // Each call appends another root_view entry to listLayoutSizeItems; nothing here clears
        // the list.
        rootViews?.let {
            listLayoutSizeItems.add(
                GoogleWidgetBaseView.RelayoutItem(
                    R.id.root_view,
                    it,
                    true,
                    true
                )
            )
        }
    }

    fun setNewsOnClickEvent(remoteViews: RemoteViews){
        // The broadcast is explicit to AiNewsWidgets. Request code 0 with FLAG_UPDATE_CURRENT
        // makes every widget share one PendingIntent whose extras are replaced, and FLAG_IMMUTABLE
        // stops the host from filling in the intent.
        val intent = Intent("com.taltato.smart.new.widgets.ai.CLICK_ACTION")
        context?.let { intent.setClass(it, AiNewsWidgets::class.java) }
        remoteViews.setOnClickPendingIntent(R.id.root_view, PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
