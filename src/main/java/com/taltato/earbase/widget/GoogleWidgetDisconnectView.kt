/*
 * Builds the RemoteViews for the widget while the earbuds are not connected, covering three model
 * states: disconnected, connecting and connection failed. getDisconnectView inflates one of two
 * layouts and passes it to checkReLayout. It then shows or hides the ear image, connect button,
 * progress bar and failure text for the current state. reLayout, the base class's resize hook,
 * runs the matching per-state routine, which fills the shared listLayoutSizeItems and applies it
 * with setViewSize and cellRadio. Both methods test the states in the same order, so the views
 * that get resized match the views that are shown.
 */
package com.taltato.earbase.widget

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.taltato.base.util.NothingOSUtil
import com.taltato.device.widget.entity.BaseWidgetUIModel
import com.taltato.ear.R
import com.taltato.base.util.logI

class GoogleWidgetDisconnectView(context: Context?, uiModel: BaseWidgetUIModel, intent: Intent?) :
    GoogleWidgetBaseView(context, uiModel, intent) {
    fun getDisconnectView(): RemoteViews {
        logI("unknown_widget_google GoogleWidgetDisconnectView getDisconnectView")
        val views = RemoteViews(context?.packageName, disconnectLayout())
        checkReLayout(disconnectLayout(), views)
        // The states are tested in order, so isDisconnected wins over isConnecting() and
        // isConnectFail when several hold. If none holds, the layout keeps its inflated
        // visibility.
        when {
            uiModel.isDisconnected -> {
                disconnectView(views)
            }

            uiModel.isConnecting() -> {
                connectingView(views)
            }

            uiModel.isConnectFail -> {
                failView(views)
            }

        }
        return views
    }

    /**
     * Returns the ndot variant when NothingOSUtil.isNothingLaunch(context, true) is true,
     * otherwise the standard disconnect layout.
     */
    private fun disconnectLayout(): Int {
        if (NothingOSUtil.isNothingLaunch(context, true)) {
            return R.layout.google_widget_ndot_disconnect_view
        } else {
            return R.layout.google_widget_disconnect_view
        }
    }

    /**
     * Uses the same check order as getDisconnectView. If no state matches, no entries are added
     * and nothing is resized.
     */
    override fun reLayout(remoteViews: RemoteViews) {
        when {
            uiModel.isDisconnected -> {
                disconnectReLayout(remoteViews)
            }

            uiModel.isConnecting() -> {
                connectingReLayout(remoteViews)
            }

            uiModel.isConnectFail -> {
                failReLayout(remoteViews)
            }
        }
    }

    /**
     * fail_text also gets a text-size entry here, even though connectingView hides it.
     */
    private fun connectingReLayout(remoteViews: RemoteViews) {
        layoutInflater?.findViewById<ProgressBar>(R.id.connecting_progress)?.let {
            RelayoutItem(R.id.connecting_progress, it, true, true, padding = true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<TextView>(R.id.fail_text)?.let {
            RelayoutItem(R.id.fail_text, it, textSize = true)
        }?.let { listLayoutSizeItems.add(it) }
        listLayoutSizeItems.forEach {
            remoteViews.setViewSize(it, cellRadio)
        }
    }

    private fun failReLayout(remoteViews: RemoteViews) {
        layoutInflater?.findViewById<TextView>(R.id.fail_text)?.let {
            RelayoutItem(R.id.fail_text, it, textSize = true)
        }?.let { listLayoutSizeItems.add(it) }

        listLayoutSizeItems.forEach {
            remoteViews.setViewSize(it, cellRadio)
        }
    }

    /**
     * un_connect_ear_image is looked up as a RelativeLayout and only gets autoMargin. The
     * background, image and button get size entries, and only the button also scales padding and
     * text size.
     */
    private fun disconnectReLayout(remoteViews: RemoteViews) {
        layoutInflater?.findViewById<RelativeLayout>(R.id.un_connect_ear_image)?.let {
            RelayoutItem(R.id.un_connect_ear_image, it, autoMargin = true)
        }?.let { listLayoutSizeItems.add(it) }

        layoutInflater?.findViewById<TextView>(R.id.disconnect_bg_view)?.let {
            RelayoutItem(R.id.disconnect_bg_view, it, true, true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<ImageView>(R.id.un_connect_image)?.let {
            RelayoutItem(R.id.un_connect_image, it, true, true)
        }?.let { listLayoutSizeItems.add(it) }
        layoutInflater?.findViewById<TextView>(R.id.disconnected_bt)?.let {
            RelayoutItem(R.id.disconnected_bt, it, true, true, padding = true, textSize = true)
        }?.let { listLayoutSizeItems.add(it) }
        listLayoutSizeItems.forEach {
            remoteViews.setViewSize(it, cellRadio)
        }
    }

    /**
     * connectEarImage(true) supplies the image pair: the Uri is preferred and the resource id is
     * the fallback. The connect button sends CLICK_CONNECT_DEVICE_EVENT with the device address,
     * attached only when intent is non-null.
     */
    private fun disconnectView(views: RemoteViews) {
        logI("unknown_widget_google GoogleWidgetDisconnectView disconnectView")
        views.setViewShowOrHide(R.id.un_connect_ear_image, true)
        views.setViewShowOrHide(R.id.disconnected_bt, true)
        views.setViewShowOrHide(R.id.connecting_progress, false)
        views.setViewShowOrHide(R.id.fail_text, false)
        val pair = connectEarImage(true)
        if (pair.first == null) {
            views.setImageViewResource(R.id.un_connect_image, pair.second)
        } else {
            views.setImageViewUri(R.id.un_connect_image, pair.first)
        }
        intent?.let {
            views.setOnClickGoogleEvent(
                uiModel.widgetId,
                R.id.disconnected_bt,
                "CLICK_CONNECT_DEVICE_EVENT",
                uiModel.deviceAddress,
                context,
                it
            )
        }
    }

    /**
     * Leaves un_connect_ear_image as the layout inflated it, unlike failView, which hides it.
     */
    private fun connectingView(views: RemoteViews) {
        views.setViewShowOrHide(R.id.connecting_progress, true)
        views.setViewShowOrHide(R.id.disconnected_bt, false)
        views.setViewShowOrHide(R.id.fail_text, false)
    }

    /**
     * Hides the progress bar, the connect button and the ear image, so of these four views only
     * the failure text stays visible.
     */
    private fun failView(views: RemoteViews) {
        views.setViewShowOrHide(R.id.fail_text, true)
        views.setViewShowOrHide(R.id.connecting_progress, false)
        views.setViewShowOrHide(R.id.disconnected_bt, false)
        views.setViewShowOrHide(R.id.un_connect_ear_image, false)
    }
}
