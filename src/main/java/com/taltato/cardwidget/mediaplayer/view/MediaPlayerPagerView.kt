/*
 * Shows media pages in a ViewPager2 with a dot indicator inside a horizontal rebound-scroll
 * container, and acts as the IMediaMetaDataChanged target. Metadata, progress, playback state,
 * display ratio, widget id and lifecycle calls are passed on to the pager adapter. Page play-state
 * taps and slide gestures go out to the attached IMediaController. Each metadata update also
 * decides which slide directions are allowed, based on the playback actions it supports.
 * onFinishInflate must run before any method that reads pagerAdapter.
 */
package com.taltato.cardwidget.mediaplayer.view

import android.app.PendingIntent
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.taltato.cardwidget.NTPageIndicatorDot
import com.taltato.cardwidget.R
import com.taltato.cardwidget.mediaplayer.IMediaController
import com.taltato.cardwidget.mediaplayer.IMediaMetaDataChanged
import com.taltato.cardwidget.mediaplayer.entity.PlaybackStateAction
import com.taltato.commBase.mediaplayer.entity.MusicMetaData
import java.util.function.Consumer

class MediaPlayerPagerView @JvmOverloads constructor(context: Context, val attrs: AttributeSet, defStyleAttr: Int = 0,
                           defStyleRes: Int = 0) : HorizontalScrollReboundView(
    context, attrs, defStyleAttr, defStyleRes
), IMediaMetaDataChanged {

    companion object {
        private const val TAG = "MediaPlayerPagerView"
    }

    private lateinit var viewpager2: ViewPager2
    private lateinit var pageIndicator: NTPageIndicatorDot
    private lateinit var pagerAdapter: ViewPagerAdapter
    /**
     * Stays null until addMediaController is called, and every use goes through ?. so events that
     * arrive before then are dropped.
     */
    private var controller: IMediaController? = null
    private var uiRatio = 1.0f
    private var widgetId: Int? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewpager2 = requireViewById(R.id.media_player_viewpager2)
        pageIndicator = requireViewById(R.id.media_player_indicator)
        pageIndicator.setPageListener(R.id.media_player_viewpager2)

        // pagerAdapter is assigned only when the pager has no adapter yet, so if an adapter was
        // already set, the lateinit field stays unassigned.
        viewpager2.run {
            if (adapter == null) {
                // The lambda reads controller each time it is invoked, so a controller attached
                // later still receives play-state switches.
                pagerAdapter = ViewPagerAdapter(this@MediaPlayerPagerView.context, this) {
                    controller?.onPlayStateSwitch(it)
                }
                adapter = pagerAdapter
                // Keeps one page on each side of the current page built off screen.
                offscreenPageLimit = 1
            }
        }
    }

    fun addMediaController(controller: IMediaController) {
        this.controller = controller
    }

    override fun onSlidingSwitch(switchRight: Boolean) {
        super.onSlidingSwitch(switchRight)
        // Passes the slide direction on as a music switch, and with no controller the switch is
        // ignored.
        controller?.onMusicSwitch(switchRight)
    }

    override fun updateMusicMetaData(data: MusicMetaData, initial: Boolean) {
        // When initial is true the adapter gets a full set of the metadata, and on later calls it
        // takes the adapter's update path.
        if (initial) {
            pagerAdapter.setMusicMetaData(data)
        } else {
            pagerAdapter.updateMusicMetaData(data)
        }
        setSwitchVibration(data.supportPlaybackActions)
    }

    private fun setSwitchVibration(actions: Byte) {
        // -128 marks unknown actions: both slide directions stay enabled
        if (actions != (-128).toByte()) {
            // A left slide maps to next and a right slide to previous, and each is allowed only if
            // the action byte supports it.
            val canSlideLeft = PlaybackStateAction.supportSlideNext(actions)
            val canSlideRight = PlaybackStateAction.supportSlidePrevious(actions)
            supportSlideLeft(canSlideLeft)
            supportSlideRight(canSlideRight)
        } else {
            supportSlideLeft(true)
            supportSlideRight(true)
        }
    }

    override fun updateMusicPosition(progress: Int) {
        pagerAdapter.updateMusicPosition(progress)
    }

    override fun updatePlayBackState(playState: Int) {
        pagerAdapter.updatePlayBackState(playState)
    }

    fun disableHScroll(disable: Boolean) {
        super.disableHorizontalScroll(disable)
    }

    fun updateDisplayRatio(ratio: Float) {
        // The ratio goes to the base view, is kept in uiRatio and is also sent to the adapter.
        super.setDisplayRatio(ratio)
        uiRatio = ratio
        pagerAdapter.updateDisplayRatio(ratio)
    }

    fun setWidgetId(widgetId: Int) {
        this.widgetId = widgetId
        pagerAdapter.setWidgetId(widgetId)
    }

    fun setOpenAppListener(consumer: Consumer<Triple<View, PendingIntent, String?>>) {
        pagerAdapter.setOpenAppListener(consumer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pagerAdapter.onDetached()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pagerAdapter.onAttached()
    }

    fun onMediaPlayerVisibilityChanged(visible: Boolean) {
        pagerAdapter.onVisibilityChanged(visible)
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewpager2.registerOnPageChangeCallback(callback)
    }

    fun getCurrentPage(): Int {
        return viewpager2.currentItem
    }

}
