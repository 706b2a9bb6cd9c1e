/*
 * Client-side access to a card widget service, held as one shared instance per process. Most
 * methods call ensureServiceValid, read cardService once into a local, and forward the request
 * over the binder. Failures are logged and turned into a fallback such as null, false or an empty
 * list or array, so callers never see the remote exception. The widget update and bubble methods
 * instead go through ContentResolver.call on the "com.taltato.cardservice" authority, and
 * shouldInterceptWidgetClick asks a provider the caller names. Several calls are chosen by
 * comparing an API name with serviceApiLevel through ApiCompat.
 */
package com.taltato.cardservice

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import com.taltato.cardservice.bean.AccountInfo
import com.taltato.cardservice.bean.StickerResourceInfo
import com.taltato.cardservice.utils.WidgetLogUtils

/**
 * The constructor is private, so instances come only from getInstance; the context of the first
 * getInstance call is the one kept for the life of the singleton.
 */
class CardWidgetManager private constructor(val context: Context) : AbsServiceHost(context) {
    init {
        // The application context and this manager are registered with BindServiceHandler as soon
        // as the instance is built, before any method can read cardService.
        BindServiceHandler.init(context.applicationContext, this)
        WidgetLogUtils.registerDebugSwitchObserver(context)
    }

    /**
     * Sends a widget update request that always carries "api_level". When options is null a new
     * Bundle is made; otherwise the key is written into the caller's own Bundle, so the caller
     * sees it afterwards.
     */
    fun notifyToUpdate(widgetId: Int, options: Bundle?) {
        ensureServiceValid()
        // The service is read once into a local so the null check and the call use the same
        // reference.
        val service = cardService
        if (service != null) {
            try {
                val op = options ?: Bundle()
                op.putInt("api_level", API_LEVEL)
                service.notifyAppToUpdateWidget(widgetId, op)
            } catch (e: RemoteException) {
                WidgetLogUtils.e(TAG, "widget service dead?: $e")
            }
        }
    }

    fun updateWidgetOptions(widgetId: Int, options: Bundle) {
        ensureServiceValid()
        val service = cardService
        try {
            service?.updateWidgetOptions(widgetId, options)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
    }

    /**
     * Sends one options Bundle for every id in widgetIds in a single binder call; a null service
     * makes this a no-op.
     */
    fun batchUpdateWidgetOptions(widgetIds: IntArray, options: Bundle) {
        ensureServiceValid()
        val service = cardService
        try {
            service?.batchUpdateWidgetOptions(widgetIds, options)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
    }

    /**
     * Never returns null: a null service, a null reply or a RemoteException all end as an empty
     * list.
     */
    fun getInstalledCardForPackage(packageName: String?): List<CardWidgetMetaInfo> {
        ensureServiceValid()
        var value: List<CardWidgetMetaInfo>? = null
        val service = cardService
        try {
            // The level-aware call is used only when serviceApiLevel supports
            // "getInstalledCardWithLevel"; older services get the call that takes just the package
            // name.
            if (ApiCompat.isServiceSupport("getInstalledCardWithLevel", serviceApiLevel)) {
                value = service?.getInstalledCardWithLevel(packageName, API_LEVEL)
            } else {
                value = service?.getInstalledCardForPackage(packageName)
            }
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return value ?: emptyList()
    }

    fun getWidgetMetaInfo(widgetId: Int): CardWidgetMetaInfo? {
        ensureServiceValid()
        val service = cardService
        try {
            return service?.getWidgetMetaInfo(widgetId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return null
    }

    fun getWidgetViewInfo(widgetId: Int): CardWidgetViewInfo? {
        ensureServiceValid()
        val service = cardService
        try {
            return service?.getWidgetViewInfo(widgetId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return null
    }

    fun getWidgetOptions(widgetId: Int): Bundle? {
        ensureServiceValid()
        val service = cardService
        try {
            return service?.getWidgetOptions(widgetId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return null
    }

    fun bindAppWidgetId(widgetId: Int, metaInfo: CardWidgetMetaInfo, options: Bundle?): Boolean {
        ensureServiceValid()
        val service = cardService
        try {
            // A null service gives false through the elvis, the same result as a RemoteException.
            return service?.bindAppWidgetId(widgetId, metaInfo, options) ?: false
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return false
    }

    /**
     * No ensureServiceValid here, because the request goes through the content provider, not the
     * binder. The widget id travels as the string arg, and card_info plus this app's package name
     * go in the extras.
     */
    fun updateAppWidget(widgetId: Int, cardInfo: String) {
        val extras = Bundle()
        extras.putString("card_info", cardInfo)
        extras.putString("package_name", context.packageName)
        try {
            val cr: ContentResolver = context.getContentResolver()
            cr.call(
                "com.taltato.cardservice",
                "updateAppWidget",
                widgetId.toString(),
                extras
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The widget id is sent twice, as the string arg and under EXTRA_WIDGET_ID in the extras. The
     * two file-key extras are added only when non-null, so passing only addFileKeys sends
     * key_share_id, widget_id and add_photo_uri.
     */
    fun updateShareWidget(widgetId: Int, shareId: String, addFileKeys: String?=null, deletedFileKeys: String?=null) {
        val extras = Bundle()
        extras.putString("key_share_id", shareId)
        extras.putInt(EXTRA_WIDGET_ID, widgetId)
        addFileKeys?.let { extras.putString("add_photo_uri", it) }
        deletedFileKeys?.let { extras.putString("remove_photo_uri", it) }
        try {
            val cr: ContentResolver = context.getContentResolver()
            cr.call(
                "com.taltato.cardservice",
                "onShareWidgetDataUpdate",
                widgetId.toString(),
                extras
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * only_update_db is always put in the extras, false unless the caller asks otherwise.
     */
    fun partlyUpdateWidget(widgetId: Int, cardInfo: String, onlyUpdateDb: Boolean = false) {
        val extras = Bundle()
        extras.putString("card_info", cardInfo)
        extras.putBoolean("only_update_db", onlyUpdateDb)
        try {
            val cr = context.contentResolver
            cr.call(
                "com.taltato.cardservice",
                "partUpdateWidget",
                widgetId.toString(),
                extras
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty IntArray when the service is null or the call throws, so callers can
     * iterate without a null check.
     */
    fun getAppWidgetIdsForHost(callingPackage: String, hostId: Int): IntArray {
        ensureServiceValid()
        val service = cardService
        try {
            if (service != null) {
                return service.getAppWidgetIdsForHost(callingPackage, hostId)
            }
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return IntArray(0)
    }

    fun getAppWidgetIds(provider: ComponentName): IntArray {
        ensureServiceValid()
        val service = cardService
        try {
            if (service != null) {
                return service.getAppWidgetIds(provider)
            }
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return IntArray(0)
    }

    fun deleteAppWidget(widgetId: Int) {
        ensureServiceValid()
        val service = cardService
        try {
            service?.deleteAppWidgetId(widgetId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
    }

    /**
     * Answers false without any binder call when the connected service's API level does not
     * support "isThemeColorModeEnabled".
     */
    fun isThemeColorModeEnabled(): Boolean {
        ensureServiceValid()
        var enabled = false

        if (isServiceSupport("isThemeColorModeEnabled")) {
            val service = cardService
            try {
                enabled = service?.isThemeColorModeEnabled() ?: false
            } catch (e: RemoteException) {
                WidgetLogUtils.e(TAG, "widget service dead?: $e")
            }
        }
        return enabled
    }

    /**
     * The answer depends on serviceApiLevel, so it reflects the service that is connected now.
     */
    fun isServiceSupport(api: String): Boolean {
        return ApiCompat.isServiceSupport(api, serviceApiLevel)
    }

    /**
     * Does not call ensureServiceValid; it only reports whether the current binder is non-null and
     * alive, so a service that has died reads false.
     */
    fun isValid(): Boolean {
        val service = cardService
        if (service?.asBinder() != null && service.asBinder()!!.isBinderAlive) {
            return true
        }
        return false
    }

    fun getShareInfoByWidgetId(widgetId: Int): ShareWidgetInfo? {
        ensureServiceValid()
        val service = cardService
        try {
            return service?.getShareInfoByWidgetId(widgetId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return null
    }

    /**
     * Starts from an empty ArrayList and replaces it with the service's list on success, so a null
     * service or a RemoteException returns an empty list.
     */
    fun getAllShareWidgets(): List<ShareWidgetInfo?> {
        ensureServiceValid()
        var list: MutableList<ShareWidgetInfo?> = ArrayList()
        val service = cardService
        try {
            if (service != null) {
                list = service.getAllShareWidgets()
            }
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return list
    }

    /**
     * Sends the bubble resource id through the content provider with the widget id as the string
     * arg; like the other provider calls, it does not call ensureServiceValid.
     */
    fun showWidgetBubble(widgetId: Int, resId: Int) {
        val extras = Bundle()
        extras.putInt("bubble_res_id", resId)
        try {
            val cr = context.contentResolver
            cr.call(
                "com.taltato.cardservice",
                "showWidgetBubble",
                widgetId.toString(),
                extras
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getBaseShareImageInfo(shareId: String): BaseShareImageInfo? {
        ensureServiceValid()
        val service = cardService
        try {
            return service?.getBaseShareImageInfo(shareId)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return null
    }

    fun updateShareWidgetVisible(widgetVisibleList: MutableList<WidgetVisibleInfo?>) {
        // Each entry, nulls included, is logged before ensureServiceValid and the binder call.
        widgetVisibleList.forEach { i: WidgetVisibleInfo? ->  WidgetLogUtils.d(TAG, "widgetVisibleList: $i") }

        ensureServiceValid()
        val service = cardService
        try {
            service?.updateShareWidgetVisible(widgetVisibleList)
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
    }

    fun disconnectShareWidget(shareId: String): Boolean {
        ensureServiceValid()
        var disconnect = false
        val service = cardService
        try {
            // False covers a refusal, a null service and a RemoteException alike.
            disconnect = service?.disconnectShareWidget(shareId) ?: false
        } catch (e: RemoteException) {
            WidgetLogUtils.e(TAG, "widget service dead?: $e")
        }
        return disconnect
    }
    /**
     * runCatching catches any Throwable, not only RemoteException, so a runtime error from the
     * call is also logged and becomes null, the same result as a null service.
     */
    fun getUserInfoByUserId(userId: String, pkgName: String): UserInfo? {
        ensureServiceValid()
        return runCatching {
            cardService?.getUserInfoByUserId(userId,pkgName)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    fun getUserInfoList(userIds: List<String?>, pkgName: String): List<UserInfo>? {
        ensureServiceValid()
        return runCatching {
            cardService?.getUserInfoList(userIds,pkgName)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    fun getDisplayAvatar(creator: String, receiver: String, pkgName: String): Uri? {
        ensureServiceValid()
        return runCatching {
            cardService?.getDisplayAvatar(creator,receiver,pkgName)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    fun getBaseShareInfoByWidgetId(widgetId: Int): BaseShareInfo? {
        ensureServiceValid()
        return runCatching {
            cardService?.getBaseShareInfoByWidgetId(widgetId)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    fun getSticker(stickerCode: String): Uri? {
        ensureServiceValid()
        return runCatching {
            cardService?.getSticker(stickerCode)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    fun getAllStickerCodes(): List<String>? {
        ensureServiceValid()
        return runCatching {
            cardService?.getAllStickerCodes()
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }


    fun getMyAccountInfo(packageName: String): AccountInfo? {
        ensureServiceValid()
        return runCatching {
            cardService?.getMyAccountInfo(packageName)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    /**
     * Any result of the call is ignored; a failure is only logged.
     */
    fun deleteShareLink(widgetId: Int) {
        ensureServiceValid()
        runCatching {
            cardService?.deleteShareLink(widgetId)
        }.onFailure {
            WidgetLogUtils.e( "widget service dead?: $it")
        }
    }

    fun getAllStickerInfo(): List<StickerResourceInfo>? {
        ensureServiceValid()
        return runCatching {
            cardService?.getStickerResourceInfo()
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }.getOrNull()
    }

    /**
     * Any failure is only logged, so the caller cannot tell whether the loading state was set.
     */
    fun setShareWidgetLoading(widgetId: Int, isLoading: Boolean){
        ensureServiceValid()
        runCatching {
            cardService?.setShareWidgetLoading(widgetId,isLoading)
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }
    }
    fun notifyStickerUpdate() {
        ensureServiceValid()
        runCatching {
            cardService?.notifyStickerUpdate()
        }.onFailure {
            WidgetLogUtils.e(TAG, "widget service dead?: $it")
        }
    }

    /**
     * Asks the provider at the given authority whether a click on this widget should be
     * intercepted, defaulting to true. An unstable client is used, and use closes it after the
     * call.
     */
    fun shouldInterceptWidgetClick(widgetId: Int, authority: String): Boolean {
        val cr = context.applicationContext.contentResolver
        return runCatching {
            // acquireUnstableContentProviderClient gives null when no provider answers for the
            // authority, which makes the whole expression null and so true.
            cr.acquireUnstableContentProviderClient(authority)?.use { client ->
                // 构造参数：widgetId + key
                val key = widgetId.toString()
                // The provider gets the widget id as the string arg and names the wanted setting
                // under "widget_config_key".
                val extras = Bundle().apply {
                    putString("widget_config_key", "should_intercept_click")
                }

                // 调用 call 方法
                val result: Bundle? = client.call(
                    "getWidgetConfigInfo",
                    key,
                    extras
                )
                // A missing result or a result without the key both give true; only an explicit
                // false stored under "should_intercept_click" lets the click through.
                result?.getBoolean("should_intercept_click", true) ?: true
            }
        }.getOrNull() ?: true // 若返回 null 或异常，默认拦截
    }

    companion object {
        private const val TAG: String = "Manager"

        /**
         * Key names for widget size and host details that callers can use in option and extra
         * Bundles.
         */
        const val OPTION_SPAN_X: String = "span_x"
        const val OPTION_SPAN_Y: String = "span_y"
        const val OPTION_CARD_WIDTH: String = "width"
        const val OPTION_CARD_HEIGHT: String = "height"
        const val EXTRA_HOST_PACKAGE: String = "host_packagename"
        const val EXTRA_HOST_ID: String = "host_id"
        const val EXTRA_WIDGET_ID: String = "widget_id"
        const val EXTRA_CARD_ID: String = "card_id"
        const val EXTRA_BAUHAUS_ENABLE: String = "theme_bauhaus_enable"

        const val ACTION_APPWIDGET_CONFIGURE: String =
            "com.taltato.action.APPWIDGET_CONFIGURE"

        const val INVALID_WIDGET_ID: Int = 0


        /**
         * Volatile makes a fully built instance visible to threads that read sInstance outside the
         * synchronized block.
         */
        @Volatile
        private var sInstance: CardWidgetManager? = null

        /**
         * Double-checked locking: the first null check avoids locking once the instance exists,
         * and the second, inside the lock, stops two racing threads from each building one.
         */
        fun getInstance(context: Context): CardWidgetManager {
            if (sInstance == null) {
                synchronized(CardWidgetManager::class.java) {
                    if (sInstance == null) {
                        sInstance = CardWidgetManager(context)
                    }
                }
            }
            // sInstance is non-null here, because either the check passed or the synchronized
            // block assigned it.
            return sInstance!!
        }
    }
}
