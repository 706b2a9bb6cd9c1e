/*
 * Builds the news widget's resting view, where a total length in dp decides how many bars are
 * drawn and how much of the last one. getIntoView sizes everything through checkReLayout, then has
 * countIndexAndHeight split the length into a bar index and a partial pixel length. It shrinks all
 * gray backgrounds to dot size and shows the white and stop bars up to that index, with accent
 * bars hidden. It then trims the reached bar to the partial length; the red flag shows only when
 * finish is true.
 */
package com.taltato.smart.widgets.news.view

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R
import com.taltato.earbase.widget.setViewShowOrHide

class NewsIntoView(context: Context): NewsBaseView(context){

    // 获取初始化视图
    fun getIntoView(widgetId: Int, totalHeight: Float, finish: Boolean): RemoteViews {
        val remoteViews = RemoteViews(context?.packageName, R.layout.ai_news_widget)
        checkReLayout(R.layout.ai_news_widget, widgetId, remoteViews)
        // 根据总长度展示对应的长条个数及长条长度
        val indexAndHeight = countIndexAndHeight(totalHeight)
        val indexValue = indexAndHeight.first
        val circleHeight = indexAndHeight.second

        // 首先需要所有四侧背景色块
        setBackgroundSize(remoteViews)
        // 根据总长度来调整隐藏的长条
        goneView(remoteViews, indexValue)
        setViewShowOrHide(remoteViews, R.id.red_flag, finish)
        // 设置刚好到达总长度时的长条长度
        setProgressSize(remoteViews, indexValue, circleHeight)
        setNewsOnClickEvent(remoteViews)
        return remoteViews
    }


    // 根据总长度，判断当前经过哪些长条，保存最后一个长条，
    private fun countIndexAndHeight(totalHeight: Float): Pair<Int, Int>{
        // Walks the cumulative dp ends (6, 46, 118, 210, 310, 410, 502, 574, 620) to find the
        // first one the total fits under. Example: 150 dp passes 118 and fits under 210 at
        // position 3, giving index 2 and the px of 150 - 118 = 32 dp. Totals up to 46 give index 0
        // with the whole total. Totals up to 6, or above 620, leave isFirstLong set and return
        // index -1 with the raw value 6.
        var index = -1
        var isFirstLong = true
        var value = context?.dp2px(totalHeight) ?: 0
        for ((position, height) in animalHeights.withIndex()){
            if (totalHeight <= height){
                if (position == 0) {
                    break
                } else if (position == 1){
                    index = 0
                } else {
                    index = position - 1
                    value = context?.dp2px(totalHeight - animalHeights[position - 1]) ?: 0
                }
                isFirstLong = false
                break
            }
        }
        if (isFirstLong) {
            value = animalHeights[0].toInt()
            index = -1
        }
        return Pair(index, value)
    }


    // 先隐藏所有的长方形View
    private fun goneView(remoteViews: RemoteViews, index: Int){
        for ((pos, id) in secondProgressIds.withIndex()) {
            // Passes true for white and stop containers of bars 0 through index and false for the
            // rest; index -1 passes false for all.
            setViewShowOrHide(remoteViews, id, index >= pos)
        }

        for ((pos, id) in stopProgressIds.withIndex()) {
            setViewShowOrHide(remoteViews, id, index >= pos)
        }

        for (id in playProgressIds){
            setViewShowOrHide(remoteViews,id, false)
        }
    }

    // 调整灰色背景长条的尺寸
    private fun setBackgroundSize(remoteViews: RemoteViews){
        for ((pos, id) in backgroundProgressIds.withIndex()) {
            // Above S each gray background gets the dot width. Below, equal side padding of (bar -
            // dot) / 2 narrows it to the dot, e.g. a 92 px bar and a 12 px dot give 40 px on each
            // side.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                remoteViews.setViewLayoutWidth(id, progressHeights[0].toFloat(), TypedValue.COMPLEX_UNIT_PX)
            } else {
                remoteViews.setViewPadding(id, (progressHeights[pos + 1] - progressHeights[0]) / 2, 0 , (progressHeights[pos + 1] - progressHeights[0]) / 2, 0)
            }
        }
    }

    // 根据总长度调整长条的长度
    private fun setProgressSize(remoteViews: RemoteViews, index: Int, height: Int){
        // Index -1 means no bar is shown, so no bar is resized.
        if (index < 0) return
        for ((pos, id) in secondProgressIds.withIndex()) {
            if (index == pos){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                    remoteViews.setViewLayoutWidth(id, height.toFloat(), TypedValue.COMPLEX_UNIT_PX)
                } else {
                    // Centers the partial length by padding both sides, e.g. a 184 px bar at 64 px
                    // gets (184 - 64 + 1) / 2 = 60 on each side.
                    remoteViews.setViewPadding(id, (progressHeights[pos + 1] - height + 1) / 2, 0 , (progressHeights[pos + 1] - height + 1) / 2, 0)
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                    // Bars other than the reached one get their full length, or no padding below
                    // S.
                    remoteViews.setViewLayoutWidth(id, progressHeights[pos + 1].toFloat(), TypedValue.COMPLEX_UNIT_PX)
                } else {
                    remoteViews.setViewPadding(id, 0 , 0 , 0, 0)
                }
            }
        }
    }
}
