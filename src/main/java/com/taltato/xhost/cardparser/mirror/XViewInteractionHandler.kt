/*
 * Contract the card host implements to launch a card's PendingIntent with launch options and
 * extras, plus an optional callback notified after each interaction.
 */
package com.taltato.xhost.cardparser.mirror

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.View

/**
 * 用于卡片组件的交互回调
 */
interface XViewInteractionHandler {
    fun onCardInteraction(view: View, pendingIntent: PendingIntent, options: Pair<Intent, ActivityOptions>?, bundle: Bundle?): Boolean
    val callback: XViewInteractionCallback?
}
