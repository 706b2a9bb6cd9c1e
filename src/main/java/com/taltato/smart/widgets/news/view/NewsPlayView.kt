/*
 * Builds the news widget's playback view, where the bar index marks the current item and progress
 * its played fraction. getPlayView runs checkReLayout first so progressHeights is filled, then
 * restores every gray background to full bar length. It shows accent (playing) or stop bars from
 * index onward and shrinks the white bar at index by the played fraction. goneView also reads and
 * clears the shared red-flag preference, so a playing render consumes it.
 */
package com.taltato.smart.widgets.news.view

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import com.taltato.database.util.SpUtils
import com.taltato.ear.R
import com.taltato.earbase.widget.setViewShowOrHide

class NewsPlayView(context: Context): NewsBaseView(context) {

    fun getPlayView(widgetId: Int, progress: Float, index: Int, isPlay: Boolean): RemoteViews{
        val remoteViews = RemoteViews(context?.packageName, R.layout.ai_news_widget)
        checkReLayout(R.layout.ai_news_widget, widgetId, remoteViews)
        // 充值含有进度条View 的View的size，已被长条的size覆盖
        setBackgroundSize(remoteViews)
        // 先隐藏所有的长条，仅展示对应进度之前的长条，在设置进度布局
        goneView(remoteViews, index, isPlay)
        // 设置强调色展示的是当前isPlay 状态的进度
        setProgress(remoteViews, index, progress)
        setNewsOnClickEvent(remoteViews)
        return remoteViews

    }

    // 先隐藏所有的长方形View
    private fun goneView(remoteViews: RemoteViews, index: Int, isPlay: Boolean){
        for ((pos, id) in playProgressIds.withIndex()) {
            // Bars at or after index get the accent style while playing and the stop style
            // otherwise; earlier bars get neither.
            setViewShowOrHide(remoteViews, id, isPlay && index <= pos)
        }
        for ((pos, id) in stopProgressIds.withIndex()) {
            setViewShowOrHide(remoteViews, id, !isPlay && index <= pos)
        }

        // The flag is read before it is cleared below, so the render that starts play already
        // hides it, and later paused renders keep it hidden until SpUtils.showWidgetRedFlag is set
        // true again.
        if (SpUtils.showWidgetRedFlag && !isPlay){
            setViewShowOrHide(remoteViews, R.id.red_flag, true)
        } else {
            setViewShowOrHide(remoteViews, R.id.red_flag, false)
        }

        // 如果是play 状态，则更新红色点的展示状态
        if (isPlay){
            SpUtils.showWidgetRedFlag = false
        }
    }

    // 充值含有进度条View 的View的size
    private fun setBackgroundSize(remoteViews: RemoteViews){
        for ((pos, id) in backgroundProgressIds.withIndex()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                remoteViews.setViewLayoutWidth(id, progressHeights[pos + 1].toFloat(), TypedValue.COMPLEX_UNIT_PX)
            } else {
                remoteViews.setViewPadding(id, 0, 0 , 0, 0)
            }
        }
    }

    // 根据进度设置强调色进度长度
    private fun setProgress(remoteViews: RemoteViews, index: Int, progress: Float) {
        // Index -1 is treated as bar 0; bar n's full length is progressHeights[n + 1].
        val calcIndex = if (index == -1) 0 else index
        // The remaining part is full * (1 - progress), clamped to 0..full: a 200 px bar at 0.25
        // gives 150, at 1.5 gives 0, and at -0.5 gives 200.
        var progressHeight : Float = progressHeights[calcIndex + 1] * (1 - progress)

        if (progressHeight < 0){
            progressHeight = 0f
        } else if (progressHeight > progressHeights[calcIndex + 1]){
            progressHeight = progressHeights[calcIndex + 1].toFloat()
        }

        // pos runs 1 to 8 so it indexes progressHeights directly, while pos - 1 picks the bar's
        // view.
        for (pos in 1..8) {
            if (calcIndex + 1 == pos) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                    remoteViews.setViewLayoutWidth(secondProgressIds[pos - 1], progressHeight, TypedValue.COMPLEX_UNIT_PX)
                } else {
                    // Below S the length is set by centering padding, e.g. a 200 px bar with 150
                    // px remaining gets (200 - 150 + 1) / 2 = 25 on each side.
                    remoteViews.setViewPadding(secondProgressIds[pos - 1], ((progressHeights[pos].toFloat() - progressHeight + 1) / 2).toInt(), 0, ((progressHeights[pos].toFloat() - progressHeight + 1) / 2).toInt(), 0)
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                    remoteViews.setViewLayoutWidth(secondProgressIds[pos - 1], progressHeights[pos].toFloat(), TypedValue.COMPLEX_UNIT_PX)
                } else {
                    remoteViews.setViewPadding(secondProgressIds[pos - 1], 0, 0, 0, 0)
                }
            }
        }
    }
}
