/*
 * Holds a host's card service binder and records the API level the service declares.
 * BindServiceHandler reports binding and unbinding through the listener methods, which set or
 * clear cardService. ensureServiceValid can also copy the handler's own service when the field is
 * still null. The level is read once at construction from a service property, and subclasses react
 * through onServiceConnected and release.
 */
package com.taltato.cardservice

import android.content.Context
import android.content.pm.PackageManager
import com.taltato.cardservice.utils.WidgetLogUtils

abstract class AbsServiceHost(context: Context) : BindServiceHandler.IServiceBindListener {

    companion object {
        const val PROPERTY_API_LEVEL = "com.taltato.cardservice.service.api_level"
    }

    var cardService: ICardWidgetService? = null
        set(value) {
            field = value
        }

    protected var serviceApiLevel: Int = 0
    private val pm: PackageManager = context.packageManager
    private val checkTask = (this::onServiceBind)

    /**
     * Runs after pm and serviceApiLevel are initialized, because Kotlin runs property initializers
     * and init blocks in textual order; placed earlier, it would read an unset pm and then have
     * its result reset to 0.
     */
    init {
        queryServiceApiLevel()
    }

    override fun onServiceBind(service: ICardWidgetService?) {
        cardService = service
        this.onServiceConnected()
        WidgetLogUtils.i("Host",
            "onServiceBind service = $cardService, isAlive = ${service?.asBinder()?.isBinderAlive}"
        )
    }

    override fun onServiceUnbind() {
        release()
    }

    fun ensureServiceValid() {
        if (BindServiceHandler.bindCheck(checkTask) && cardService == null) {
            WidgetLogUtils.i("AbsServiceHost cardService is null, assign to it!!")
            cardService = BindServiceHandler.cardService
        }
    }

    fun isServiceAlive():Boolean {
        return BindServiceHandler.isServiceValid()
    }

    open fun onServiceConnected() {}

    open fun release() {
        cardService = null
    }

    private fun queryServiceApiLevel() {
        serviceApiLevel = try {
            val properties = pm.queryServiceProperty(PROPERTY_API_LEVEL)
            if (properties.isNotEmpty()) {
                properties[0].integer
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }
        WidgetLogUtils.i("Host queried service apiLevel = $serviceApiLevel")
    }

}
