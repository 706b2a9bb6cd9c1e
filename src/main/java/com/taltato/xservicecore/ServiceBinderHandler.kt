/*
 * Supplies binding details for the IXService remote service: a fixed explicit intent naming
 * package and component, and conversion of the returned binder into an IXService.
 */
package com.taltato.xservicecore

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.taltato.xservice.AbstractBindServiceHandler

object ServiceBinderHandler : AbstractBindServiceHandler<IXService>() {
    private const val SERVICE_ACTION = "com.taltato.xservice.XSERVICE"
    private const val SERVICE_PACKAGE = "com.android.companiondevicemanager"

    /**
     * Built lazily on first use; every later call returns the same Intent instance.
     */
    private val SERVICE_INTENT: Intent by lazy {
        Intent(SERVICE_ACTION).also {
            it.`package` = SERVICE_PACKAGE
            it.component = ComponentName(SERVICE_PACKAGE, "com.taltato.xservicecore.XService")
        }
    }

    override fun getServiceIntent(): Intent {
        return SERVICE_INTENT
    }

    override fun asInterface(service: IBinder): IXService {
        return IXService.Stub.asInterface(service)
    }
}
