/*
 * Extension helpers for widget RemoteViews: showing and hiding views, scaling view sizes to the
 * real cell, and wiring tap broadcasts. Each extension has a top-level twin under a JvmName, so
 * Java callers can pass the RemoteViews explicitly. Tap broadcasts carry the click action and the
 * extra keys defined at the end, which the receiving side reads back.
 */
@file:JvmName("WidgetViewExt")

package com.taltato.earbase.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

/** Shows ([show]) or removes (GONE) a view of the widget. */
fun RemoteViews.setViewShowOrHide(viewId: Int, show: Boolean) {
    setViewVisibility(viewId, if (show) View.VISIBLE else View.GONE)
}

/**
 * Java callers reach the extension through this name, with the RemoteViews as the first argument.
 */
@JvmName("setViewShowOrHideOf")
fun setViewShowOrHide(remoteViews: RemoteViews, viewId: Int, show: Boolean) {
    remoteViews.setViewShowOrHide(viewId, show)
}

/**
 * Scales the size, margins, padding or text size of one view (as its layout defines them, in
 * [item].view) by [cellRadio], the ratio of the real widget cell to the designed one. Widget
 * views can be resized from Android 12 on; before that the layout sizes stay.
 */
fun RemoteViews.setViewSize(item: GoogleWidgetBaseView.RelayoutItem, cellRadio: Float) {
    // setViewLayoutWidth, setViewLayoutHeight and setViewLayoutMargin exist only from API 31, so
    // earlier versions keep the inflated sizes.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    val unit = TypedValue.COMPLEX_UNIT_PX
    val params = item.view.layoutParams
    // spreadLayout or isSizeMargin scales width, height and the start, end, top and bottom margins
    // at once.
    val all = item.spreadLayout || item.isSizeMargin
    // Only positive sizes scale; MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
    // For example, a width of 120 px with cellRadio 1.25 becomes 150 px.
    if ((item.setWidth == true || item.isWidthSize || all) && params != null && params.width > 0) {
        setViewLayoutWidth(item.viewId, params.width * cellRadio, unit)
    }
    if ((item.setHeight == true || item.isHeightSize || all) && params != null && params.height > 0) {
        setViewLayoutHeight(item.viewId, params.height * cellRadio, unit)
    }
    (params as? ViewGroup.MarginLayoutParams)?.let {
        val margins = item.autoMargin || all
        if (item.setMarginStart == true || margins) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_START, it.marginStart * cellRadio, unit)
        if (item.setMarginEnd == true || margins) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_END, it.marginEnd * cellRadio, unit)
        if (item.setMarginTop == true || margins) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_TOP, it.topMargin * cellRadio, unit)
        if (item.setMarginBottom == true || margins) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_BOTTOM, it.bottomMargin * cellRadio, unit)
        // Left and right margins scale only through their own flags, never through autoMargin or
        // spreadLayout.
        if (item.setMarginLeft == true) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_LEFT, it.leftMargin * cellRadio, unit)
        if (item.setMarginRight == true) setViewLayoutMargin(item.viewId, RemoteViews.MARGIN_RIGHT, it.rightMargin * cellRadio, unit)
    }
    val v = item.view
    // Padding is cut to whole pixels; for example, 10 px at 1.25 gives 12 px, not 12.5.
    if (item.autoPadding || item.padding || item.paddingUse || item.isPadding || item.spreadLayout) {
        setViewPadding(item.viewId, (v.paddingLeft * cellRadio).toInt(), (v.paddingTop * cellRadio).toInt(),
            (v.paddingRight * cellRadio).toInt(), (v.paddingBottom * cellRadio).toInt())
    } else if (item.isPaddingTopSpreadLayout || item.isPaddingBottomSpreadLayout) {
        // Only the flagged edge scales, and the other three keep the padding from the layout.
        setViewPadding(item.viewId, v.paddingLeft,
            if (item.isPaddingTopSpreadLayout) (v.paddingTop * cellRadio).toInt() else v.paddingTop, v.paddingRight,
            if (item.isPaddingBottomSpreadLayout) (v.paddingBottom * cellRadio).toInt() else v.paddingBottom)
    }
    // TextView.textSize is already in pixels, so it is scaled and set with the same px unit.
    if (item.setTextSize == true || item.textSize || item.isText || item.isTextSize) {
        (item.view as? TextView)?.let { setTextViewTextSize(item.viewId, unit, it.textSize * cellRadio) }
    }
}

@JvmName("setViewSizeOf")
fun setViewSize(remoteViews: RemoteViews, item: GoogleWidgetBaseView.RelayoutItem, cellRadio: Float) {
    remoteViews.setViewSize(item, cellRadio)
}

/**
 * A tap on [viewId] sends [intent] (the widget provider's) as the widget click broadcast: event
 * [action], the widget id and the device address (and the model id when given).
 */
fun RemoteViews.setOnClickGoogleEvent(
    widgetId: Int,
    viewId: Int,
    action: String,
    deviceAddress: String,
    context: Context?,
    intent: Intent,
    modelId: String? = null
) {
    context ?: return
    val click = Intent(intent).apply {
        this.action = CLICK_ACTION
        putExtra(EXTRA_EVENT_TYPE, action)
        putExtra(EXTRA_WIDGET_ID, widgetId)
        putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress)
        modelId?.let { putExtra(EXTRA_MODEL_ID, it) }
    }
    // The request code mixes the event, the widget id and the view id, so taps on different views
    // or widgets keep separate PendingIntents. For example, "CLICK_SELECT_DEVICE_EVENT" with
    // widget 7 and view 5 hashes the string "CLICK_SELECT_DEVICE_EVENT75".
    val requestCode = (action + widgetId + viewId).hashCode()
    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
    // code, and Android 12 and later require a mutability flag.
    val pendingIntent = PendingIntent.getBroadcast(
        context, requestCode, click, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    setOnClickPendingIntent(viewId, pendingIntent)
}

fun setOnClickEvent(
    remoteViews: RemoteViews,
    widgetId: Int,
    viewId: Int,
    action: String,
    deviceAddress: String,
    context: Context?,
    intent: Intent,
    modelId: String? = null
) {
    remoteViews.setOnClickGoogleEvent(widgetId, viewId, action, deviceAddress, context, intent, modelId)
}

/**
 * The receiver matches the action, and reads the event, widget id, address and model id back
 * through these extra keys.
 */
const val CLICK_ACTION = "com.taltato.smart.new.widgets.CLICK_ACTION"
const val EXTRA_EVENT_TYPE = "CLICK_EVENT_TYPE"
const val EXTRA_WIDGET_ID = "CLICK_WIDGET_ID"
const val EXTRA_DEVICE_ADDRESS = "CLICK_DEVICE_ADDRESS"
const val EXTRA_MODEL_ID = "CLICK_MODEL_ID"
