/*
 * Gives AbstractBindServiceHandler the service intent and the binder conversion it needs to bind
 * an IXViewService in the watch package. It also reads that package's manifest metadata to tell
 * whether battery status is supported.
 */
package com.taltato.xhost

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import com.taltato.xservice.AbstractBindServiceHandler
import com.taltato.xservice.IXViewService
import kotlin.jvm.JvmStatic

/**
 * 绑定 NT Watch 服务的代理类
 */
object BindWatchXServiceHandler : AbstractBindServiceHandler<IXViewService>() {

    override var TAG = "BindWatchXServiceHandler"
    private const val SERVICE_PACKAGE = "com.taltato.cmf.watch"
    private const val SERVICE_ACTION = "com.taltato.xService.BIND_SERVICE"

    override fun getServiceIntent(): Intent {
        return SERVICE_INTENT
    }

    override fun asInterface(service: IBinder): IXViewService {
        return IXViewService.Stub.asInterface(service)
    }

    @JvmStatic
    fun isSupportWatchBattery(context: Context): Boolean {
        // runCatching turns any failure, such as the package not being installed, into null. A
        // missing metadata bundle gives null and a missing key gives 0, so the result is true only
        // when the value is exactly 1.
        @Suppress("DEPRECATION") return kotlin.runCatching {
            val info = context.packageManager.getApplicationInfo(
                SERVICE_PACKAGE,
                PackageManager.GET_META_DATA
            )
            info.metaData?.getInt(META_DATA_SUPPORT_BATTERY)
        }.getOrNull() == 1
    }

    private const val META_DATA_SUPPORT_BATTERY = "com.taltato.cmf.watch.support_battery_status"
    private val SERVICE_INTENT: Intent by lazy {
        Intent(SERVICE_ACTION).apply {
            `package` = SERVICE_PACKAGE
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }
}
