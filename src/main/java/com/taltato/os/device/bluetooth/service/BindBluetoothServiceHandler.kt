/*
 * Gives AbstractBindServiceHandler the two things it needs to bind a service: the intent to bind
 * with, and a way to wrap the returned IBinder as an IBluetoothDetailService through its AIDL
 * stub. The intent uses a fixed action, package and default category, and is built only once, on
 * first use.
 */
package com.taltato.os.device.bluetooth.service

import android.content.Intent
import android.os.IBinder
import com.taltato.xservice.AbstractBindServiceHandler
import com.taltato.xservice.IBluetoothDetailService

object BindBluetoothServiceHandler : AbstractBindServiceHandler<IBluetoothDetailService>() {
    override var TAG: String = "BindBluetoothServiceHandler"
    override fun getServiceIntent(): Intent = SERVICE_INTENT
    override fun asInterface(service: IBinder): IBluetoothDetailService =
        IBluetoothDetailService.Stub.asInterface(service)

    private const val SERVICE_PACKAGE = "com.android.settings"
    private const val SERVICE_ACTION = "com.taltato.settings.BIND_DETAIL_SERVICE"
    private val SERVICE_INTENT by lazy {
        Intent(SERVICE_ACTION).apply {
            setPackage(SERVICE_PACKAGE)
            addCategory("android.intent.category.DEFAULT")
        }
    }
}
