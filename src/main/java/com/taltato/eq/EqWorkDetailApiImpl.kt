/*
 * Implements EqExplorerApi by logging each call and forwarding share, import, dismiss and
 * upload-count requests to the handler registered in EqApiRegistry under "eqMain". Event reports
 * go instead to the NtEarPlugin of the Flutter engine cached as "main".
 */
package com.taltato.eq

import android.content.Context
import com.taltato.base.util.loge
import com.taltato.base.util.logi
import com.taltato.generate.EqExplorerApi
import com.taltato.generate.NtEqWork
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache

class EqWorkDetailApiImpl(private val mContext: Context) : EqExplorerApi {
    override fun goToEqDetail(work: NtEqWork) {
        "goToEqDetail: name=${work.name}, creator=${work.creator}".logi()
    }

    override fun share(work: NtEqWork) {
        "share: name=${work.name}, creator=${work.creator}".logi()
        // If no handler is registered under "eqMain", the call is skipped after logging.
        EqApiRegistry.get("eqMain")?.share(work)
    }

    override fun importEq(work: NtEqWork) {
        "importEq: name=${work.name}, creator=${work.creator}".logi()
        EqApiRegistry.get("eqMain")?.importEq(work)
    }

    override fun goToBannerWeb(url: String) {
    }

    override fun dismissDetailPage() {
        EqApiRegistry.get("eqMain")?.dismissDetailPage()
    }

    override fun uploadCount(id: String) {
        "uploadCount\uff1a $id".logi()
        EqApiRegistry.get("eqMain")?.uploadCount(id)
    }

    override fun showNativeToast(message: String) {
    }

    override fun reportEvent(event: String, data: String) {
        "reportEvent\uff1a $event, $data".logi()
        val earPlugin = getEarPlugin()
        // The empty callback ignores the report's outcome, and nothing is sent if the plugin
        // lookup returned null.
        earPlugin?.flutterApi?.reportEvent(event, data) {}
    }

    /**
     * Returns null and logs an error when the cached engine, its plugin registry or the plugin is
     * absent.
     */
    private fun getEarPlugin(): NtEarPlugin? {
        var earPlugin: NtEarPlugin? = null
        val fe = FlutterEngineCache.getInstance().get("main")
        val pluginRegistry = fe?.plugins
        fe?.let {
            if (pluginRegistry != null) {
                // The safe cast gives null instead of throwing if the registry returns another
                // type.
                earPlugin =
                    pluginRegistry.get(NtEarPlugin::class.java) as? NtEarPlugin
            }
        }
        if (earPlugin == null) {
            "WalkTalkTitle earPlugin is null ".loge()
        }
        return earPlugin
    }

    /**
     * Calls back with a failure when no "eqMain" handler is registered, and with success(null) if
     * the lookup throws.
     */
    fun getNtEqWork(callback: (Result<NtEqWork?>) -> Unit) {
        "getNtEqWork".logi()
        try {
            if (EqApiRegistry.get("eqMain") == null) {
                callback(Result.failure(Exception("EqApi is null")))
            }
        } catch (e: Exception) {
            callback(Result.success(null))
        }
    }
}
