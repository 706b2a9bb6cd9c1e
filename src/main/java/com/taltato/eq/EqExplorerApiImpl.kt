/*
 * Handles EQ explorer calls from Dart by turning them into Android actions: opening a detail
 * bottom sheet, sharing or importing a work through the host activity, showing toasts, opening a
 * web link and reporting events. The host activity comes from setHostApi. Until it is set,
 * goToEqDetail, share and importEq only log. goToEqDetail remembers the work so getNtEqWork can
 * return it later, and it keeps the dialog so dismissDetailPage can close it.
 */
package com.taltato.eq

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.taltato.base.util.Logger.e
import com.taltato.base.util.Logger.i
import com.taltato.base.util.ToastUtil
import com.taltato.base.view.BaseActivity
import com.taltato.earbase.equalizer.dialog.EQFlutterBottomSheetDialog
import com.taltato.generate.EqExplorerApi
import com.taltato.generate.EqExplorerFlutterApi
import com.taltato.generate.NtEqWork
import com.taltato.nt_ear.NtEarPlugin
import io.flutter.embedding.engine.FlutterEngineCache

@SuppressLint("StaticFieldLeak")
class EqExplorerApiImpl(
    private val mContext: Context,
    private val flutterApi: EqExplorerFlutterApi
) : EqExplorerApi {

    /**
     * Last work passed to goToEqDetail. It stays null until then, and getNtEqWork still reports
     * that null as a success.
     */
    private var work: NtEqWork? = null

    var dialog: EQFlutterBottomSheetDialog? = null

    override fun goToEqDetail(work: NtEqWork) {
        i { "goToEqDetail: name=${work.name}, creator=${work.creator}" }
        this.work = work
        val baseActivity = _hostApi
        if (baseActivity != null) {
            dialog = EQFlutterBottomSheetDialog.show(baseActivity, work)
        }
    }

    override fun share(work: NtEqWork) {
        i { "share: name=${work.name}, creator=${work.creator}" }
        _hostApi?.share(work)
    }

    override fun importEq(work: NtEqWork) {
        i { "importEq: name=${work.name}, creator=${work.creator}" }
        _hostApi?.importEq(work)
    }

    override fun showNativeToast(message: String) {
        ToastUtil.showToastTop(mContext, message)
    }

    override fun goToBannerWeb(url: String) {
        i { "goToBannerWeb String=$String" }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Android requires NEW_TASK to start an activity from a non-Activity context, and
            // mContext may be any Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            i { "goToBannerWeb error=$ex" }
        }
    }

    override fun dismissDetailPage() {
        i { "dismissDetailPage" }
        dialog?.dismiss()
    }

    override fun uploadCount(id: String) {
        i { "uploadCount： $id" }
        flutterApi.uploadCount(id) {

        }
    }

    private var _hostApi: BaseActivity<*>? = null

    fun setHostApi(hostApi: BaseActivity<*>?) {
        _hostApi = hostApi
    }

    fun getNtEqWork(callback: (Result<NtEqWork?>) -> Unit) {
        i { "getNtEqWork: name=${work?.name}, creator=${work?.creator}" }
        // The callback runs synchronously and always receives a success.
        callback(Result.success(work))
    }

    override fun reportEvent(event: String, data: String) {
        i { "reportEvent: event=$event, data=$data" }
        getEarPlugin()?.flutterApi?.reportEvent(event, data) {

        }
    }

    private fun getEarPlugin(): NtEarPlugin? {
        // Finds the ear plugin on the engine cached under "main". It returns null when that engine
        // or plugin is missing, and reportEvent then sends nothing.
        val engine = FlutterEngineCache.getInstance().get("main")
        val plugin = engine?.plugins?.get(NtEarPlugin::class.java)
        if (plugin is NtEarPlugin) return plugin
        e { "WalkTalkTitle earPlugin is null " }
        return null
    }

}
