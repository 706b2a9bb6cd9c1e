// Stand-in for the card service app's provider (authority com.taltato.cardservice): the call()
// methods that cardservice.CardWidgetManager sends. It keeps the last full card JSON of each widget
// with the sending package ("updateAppWidget"), the partial updates ("partUpdateWidget"), the
// share-data and bubble requests, and serves the cards back through query() on
// content://com.taltato.cardservice/cards (columns widget_id, package_name, card_info, part_infos).
package com.taltato.cardservice.host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

class CardHostProvider : ContentProvider() {

    private class Card(var packageName: String?, var cardInfo: String?) {
        val partInfos = mutableListOf<String>()
        var bubbleResId = 0
        var shareData: Bundle? = null
    }

    private val cards = LinkedHashMap<Int, Card>()

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val widgetId = arg?.toIntOrNull() ?: return null
        synchronized(cards) {
            val card = cards.getOrPut(widgetId) { Card(null, null) }
            when (method) {
                "updateAppWidget" -> {
                    card.cardInfo = extras?.getString("card_info")
                    card.packageName = extras?.getString("package_name")
                    card.partInfos.clear()
                }
                "partUpdateWidget" -> {
                    val part = extras?.getString("card_info") ?: return null
                    if (extras.getBoolean("only_update_db")) card.cardInfo = part else card.partInfos.add(part)
                }
                "onShareWidgetDataUpdate" -> card.shareData = extras
                "showWidgetBubble" -> card.bubbleResId = extras?.getInt("bubble_res_id") ?: 0
                else -> return null
            }
        }
        return Bundle()
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        if (uri.pathSegments.firstOrNull() != "cards") return null
        val cursor = MatrixCursor(arrayOf("widget_id", "package_name", "card_info", "part_infos", "bubble_res_id"))
        synchronized(cards) {
            cards.forEach { (id, card) ->
                cursor.addRow(arrayOf(id, card.packageName, card.cardInfo, card.partInfos.joinToString("\n"), card.bubbleResId))
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val AUTHORITY = "com.taltato.cardservice"
        val CARDS_URI: Uri = Uri.parse("content://$AUTHORITY/cards")
    }
}
