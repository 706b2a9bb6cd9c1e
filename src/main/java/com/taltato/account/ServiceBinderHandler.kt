/*
 * Supplies the bind target and binder conversion for a bound-service handler typed on
 * IUserService. The target is one lazily built Intent with both an explicit package and a
 * component, and the raw IBinder is turned into a proxy through Stub.asInterface.
 */
package com.taltato.account

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.taltato.user.center.data.service.IUserService

object ServiceBinderHandler : AbstractBindServiceHandler<IUserService>() {

    private const val SERVICE_ACTION = "com.taltato.account.UserService"
    private const val SERVICE_PACKAGE = "com.taltato.user.center"

    /**
     * Built on first access, then the same Intent is returned on every serviceIntent read.
     */
    private val SERVICE_INTENT: Intent by lazy {
        Intent(SERVICE_ACTION).apply {
            `package` = SERVICE_PACKAGE
            component = ComponentName(SERVICE_PACKAGE, "com.taltato.user.center.data.service.UserService")
        }
    }

    override val serviceIntent: Intent get() = SERVICE_INTENT

    override fun asInterface(service: IBinder): IUserService = IUserService.Stub.asInterface(service)

}
