/*
 * Gives AbstractBindServiceHandler the service intent and the binder conversion it needs to bind
 * an IXViewService in the smartcenter package. It also checks that package's "support_watch"
 * manifest metadata.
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
 * 绑定服务的代理类
 */
object BindXServiceHandler : AbstractBindServiceHandler<IXViewService>() {

    override var TAG = "BindXServiceHandler"

    private const val SERVICE_ACTION = "com.taltato.xService.BIND_SERVICE"
    const val SERVICE_PACKAGE = "com.taltato.smartcenter"

    override fun getServiceIntent(): Intent {
        return SERVICE_INTENT
    }

    override fun asInterface(service: IBinder): IXViewService {
        return IXViewService.Stub.asInterface(service)
    }

    @JvmStatic
    fun isNothingXSupportWatch(context: Context): Boolean {
        // A lookup failure becomes null, a missing metadata bundle also gives null, and a missing
        // key gives 0. Each of these makes the check false, so only a stored value of exactly 1
        // returns true.
        @Suppress("DEPRECATION") return kotlin.runCatching {
            val info = context.packageManager.getApplicationInfo(
                SERVICE_PACKAGE,
                PackageManager.GET_META_DATA
            )
            info.metaData?.getInt(META_DATA_SUPPORT_WATCH)
        }.getOrNull() == 1
    }

    private const val META_DATA_SUPPORT_WATCH = "support_watch"

    private val SERVICE_INTENT: Intent by lazy {
        Intent(SERVICE_ACTION).apply {
            `package` = SERVICE_PACKAGE
            addCategory(Intent.CATEGORY_DEFAULT)
        }
    }

}
