/*
 * Holds the upgrade mode sent with each firmware server check. setUpgrade or setDowngrade must run
 * before checkDeviceServer, which passes the type and extras on with the device address and model
 * id.
 */
package com.taltato.ear.stick.ota

import android.app.Application

import com.taltato.base.util.Logger
import com.taltato.earbase.core.api.EarDeviceRepo
import com.taltato.earbase.ota.BaseFirmwareViewModel
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.network.core.ApiResult

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {
    /**
     * 0 means a normal upgrade, 1 a forced upgrade and 2 a rollback, as set by the two methods
     * below.
     */
    var type = 0
    var extras = hashMapOf<String, String>()

    override fun setUpgrade(isForce: Boolean) {
        // Clearing drops a rollback entry left by an earlier setDowngrade, so a later upgrade does
        // not still ask for one.
        extras.clear()
        type = if (isForce) 1 else 0
    }

    override fun setDowngrade() {
        extras.clear()
        type = 2
        extras["rollback"] = "latest"
    }

    override suspend fun checkDeviceServer(version: String): ApiResult<ServerFirmware> {
        Logger.i("checkDeviceServer $type $extras")
        return EarDeviceRepo.checkDeviceServer(version, type, extras, address, modelId)
    }

}
