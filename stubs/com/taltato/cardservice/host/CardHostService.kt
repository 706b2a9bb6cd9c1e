// Stand-in for the launcher's card service app (package com.taltato.cardservice, action
// com.taltato.cardservice.BIND_SERVICE): the ICardWidgetService calls that cardservice.CardWidgetManager
// makes. It keeps the cards bound to widget ids with their options, allocates ids per host, keeps
// the hosts' listeners, and on notifyAppToUpdateWidget asks the card's own provider to update, the
// way the launcher does (ContentResolver.call(authority, "updateAppWidget", widgetId, data)).
// No account is signed in here: the share, sticker and account calls find nothing.
package com.taltato.cardservice.host

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteCallbackList
import com.taltato.cardservice.BaseShareImageInfo
import com.taltato.cardservice.BaseShareInfo
import com.taltato.cardservice.CardWidgetMetaInfo
import com.taltato.cardservice.CardWidgetViewInfo
import com.taltato.cardservice.ICardWidgetCallBack
import com.taltato.cardservice.ICardWidgetService
import com.taltato.cardservice.ShareWidgetInfo
import com.taltato.cardservice.UserInfo
import com.taltato.cardservice.WidgetVisibleInfo
import com.taltato.cardservice.bean.AccountInfo
import com.taltato.cardservice.bean.StickerResourceInfo

class CardHostService : Service() {

    private class BoundCard(val hostPackage: String?, val hostId: Int) {
        var metaInfo: CardWidgetMetaInfo? = null
        val options = Bundle()
    }

    private val cards = LinkedHashMap<Int, BoundCard>()
    private val listeners = RemoteCallbackList<ICardWidgetCallBack>()
    private var nextWidgetId = 1
    private var themeColorMode = false

    /** Widget-update requests the service received, in order: widget id and the data sent. */
    val updateRequests = mutableListOf<Pair<Int, Bundle?>>()

    override fun onBind(intent: Intent): IBinder = binder

    private val binder = object : ICardWidgetService.Stub() {
        override fun allocateAppWidgetId(packageName: String?, hostId: Int): Int = synchronized(cards) {
            val id = nextWidgetId++
            cards[id] = BoundCard(packageName, hostId)
            id
        }

        override fun bindAppWidgetId(appWidgetId: Int, info: CardWidgetMetaInfo?, options: Bundle?): Boolean =
            synchronized(cards) {
                if (info == null) return false
                val card = cards.getOrPut(appWidgetId) { BoundCard(null, 0) }
                card.metaInfo = info
                options?.let { card.options.putAll(it) }
                if (appWidgetId >= nextWidgetId) nextWidgetId = appWidgetId + 1
                true
            }

        override fun deleteAppWidgetId(appWidgetId: Int) {
            synchronized(cards) { cards.remove(appWidgetId) }
        }

        override fun deleteHost(packageName: String?, hostId: Int) {
            synchronized(cards) { cards.values.removeAll { it.hostPackage == packageName && it.hostId == hostId } }
        }

        override fun deleteAllHosts(packageName: String?) {
            synchronized(cards) { cards.values.removeAll { it.hostPackage == packageName } }
        }

        override fun getAppWidgetIdsForHost(hostPackage: String?, hostId: Int): IntArray = synchronized(cards) {
            cards.filter { it.value.hostPackage == hostPackage && it.value.hostId == hostId }.keys.toIntArray()
        }

        override fun getAppWidgetIds(provider: ComponentName?): IntArray = synchronized(cards) {
            cards.filter { provider != null && it.value.metaInfo?.provider == provider }.keys.toIntArray()
        }

        override fun getWidgetMetaInfo(appWidgetId: Int): CardWidgetMetaInfo? =
            synchronized(cards) { cards[appWidgetId]?.metaInfo }

        override fun getWidgetOptions(appWidgetId: Int): Bundle? =
            synchronized(cards) { cards[appWidgetId]?.options?.let { Bundle(it) } }

        override fun updateWidgetOptions(appWidgetId: Int, data: Bundle?) {
            synchronized(cards) { data?.let { cards[appWidgetId]?.options?.putAll(it) } }
        }

        override fun batchUpdateWidgetOptions(appWidgetIds: IntArray?, data: Bundle?) {
            appWidgetIds?.forEach { updateWidgetOptions(it, data) }
        }

        override fun getInstalledCardForPackage(packageName: String?): List<CardWidgetMetaInfo> =
            synchronized(cards) {
                cards.values.mapNotNull { it.metaInfo }.filter { it.pkgName == packageName }.distinctBy { it.authority }
            }

        override fun getInstalledCardWithLevel(packageName: String?, appWidgetId: Int): List<CardWidgetMetaInfo> =
            getInstalledCardForPackage(packageName)

        /**
         * Asks the card's provider to update the widget, as the launcher does when an app asks.
         */
        override fun notifyAppToUpdateWidget(appWidgetId: Int, data: Bundle?) {
            val authority = synchronized(cards) {
                updateRequests.add(appWidgetId to data)
                cards[appWidgetId]?.metaInfo?.authority
            } ?: return
            contentResolver.call(Uri.parse("content://$authority"), "updateAppWidget", appWidgetId.toString(), data ?: Bundle())
        }

        override fun getWidgetViewInfo(appWidgetId: Int): CardWidgetViewInfo? = null

        override fun getGroupWidgetViewInfoByCardId(appWidgetId: Int, groupId: String?): List<CardWidgetViewInfo> =
            emptyList()

        override fun startListening(packageName: String?, appWidgetId: Int, cb: ICardWidgetCallBack?): Boolean =
            cb != null && listeners.register(cb, appWidgetId)

        override fun stopListening(packageName: String?, appWidgetId: Int, cb: ICardWidgetCallBack?): Boolean =
            cb != null && listeners.unregister(cb)

        override fun isThemeColorModeEnabled(): Boolean = themeColorMode

        override fun getShareInfoByWidgetId(widgetId: Int): ShareWidgetInfo? = null
        override fun getAllShareWidgets(): MutableList<ShareWidgetInfo> = mutableListOf()
        override fun getAccountAwsS3Region(): String? = null
        override fun updateShareWidgetVisible(widgetVisibleInfos: MutableList<WidgetVisibleInfo>?) {}
        override fun getUserInfoByUserId(accountId: String?, userId: String?): UserInfo? = null
        override fun getUserInfoList(accountIds: MutableList<String>?, serviceType: String?): MutableList<UserInfo> =
            mutableListOf()
        override fun disconnectShareWidget(itemId: String?): Boolean = false
        override fun getDisplayAvatar(accountId: String?, url: String?, siteRegion: String?): Uri? = null
        override fun getBaseShareImageInfo(widgetId: String?): BaseShareImageInfo? = null
        override fun getBaseShareInfoByWidgetId(widgetId: Int): BaseShareInfo? = null
        override fun getSticker(sticker: String?): Uri? = null
        override fun getAllStickerCodes(): MutableList<String> = mutableListOf()
        override fun checkShareLinkIsExpired(widgetId: Int) {}
        override fun getMyAccountInfo(accountId: String?): AccountInfo? = null
        override fun deleteShareLink(widgetId: Int) {}
        override fun getStickerResourceInfo(): MutableList<StickerResourceInfo> = mutableListOf()
        override fun setShareWidgetLoading(widgetId: Int, isLoading: Boolean) {}
        override fun notifyStickerUpdate() {}
    }

    companion object {
        const val PACKAGE = "com.taltato.cardservice"
        const val ACTION = "com.taltato.cardservice.BIND_SERVICE"
    }
}
