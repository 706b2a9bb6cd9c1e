/*
 * Builds and sends the signed firmware-version check for an earbud device against the OTA host.
 * The caller gives the current version, and the device's mac and model come from the arguments or
 * from the saved selection. The query parameters are hashed and signed before the request. The API
 * service is cached and is rebuilt whenever the host read from the URL map changes.
 */
package com.taltato.earbase.core.api

import com.taltato.base.util.AppGlobals
import com.taltato.base.util.LanguageUtils
import com.taltato.base.util.ext.toMD5
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.ota.entity.ServerFirmware
import com.taltato.event.log.cpp.AppKeyUtils
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import com.taltato.network.core.NetworkRepoFactory
import com.taltato.ota.OTANetHelper

object EarDeviceRepo :
    NetworkRepoFactory() {

    const val UNKNOWN_DEVICE = 423;

    // Recreates the service whenever the base url changes
    fun apiService(): EarDeviceApiService {
        val baseUrl = this.baseUrl
        if (lastHost != baseUrl) {
            lastHost = baseUrl
            lastApiService = create(EarDeviceApiService::class.java)
        }
        // Makes sure a service exists even when the host matched but no service was stored yet.
        if (lastApiService == null) {
            lastApiService = create(EarDeviceApiService::class.java)
        }
        return lastApiService as EarDeviceApiService
    }

    /**
     * Throws NullPointerException if the URL map has no "HOST_OTA" entry.
     */
    override val baseUrl: String
        get() = NetWorkConstant.URL_MAP["HOST_OTA"]!!


    suspend fun checkDeviceServer(
        version: String,
        subFixType: Int = 0,
        rollback: HashMap<String, String> = HashMap(),
        address: String? = null,
        modelId: String? = null
    ): ApiResult<ServerFirmware> {
        // Only the saved mac is uppercased; an address passed in is used exactly as given.
        var mac = if (address.isNullOrEmpty()) {
            SpUtils.getSelectDeviceMac().uppercase()
        } else {
            address
        }

        var model = if (modelId.isNullOrEmpty()) {
            SpUtils.getCurrentModel().uppercase()
        } else {
            modelId
        }

        // Type 0 asks the device whether its version supports ANC, 1 forces the suffix, and
        // anything else omits it. For example, a device model of "X" with ANC support is sent as
        // "X_ANC".
        var fix = when (subFixType) {
            0 -> if (IOTDeviceManager.getIOTDeviceByMacAddress(mac)
                    ?.isSupportAncByVersion(mac) == true
            ) "_ANC" else ""

            1 -> "_ANC"
            else -> ""
        }
        return safeCall {

            val nonce: String = OTANetHelper.getRandomString()
            val timestamp = System.currentTimeMillis()
            val updateParams = HashMap<String, String?>(rollback)
            val mobile_id = OTANetHelper.getOnlyID()
            val language = LanguageUtils.getLanguage()
            val deviceModel =
                IOTDeviceManager.getProductByModelId(model)?.deviceModel ?: ""
            updateParams["device_model"] = deviceModel + fix
            updateParams["version"] = version
            updateParams["mobile_id"] = mobile_id
            updateParams["language"] = language
            // The raw mac is never sent, only its lowercase MD5 hash. With no mac, the hash of the
            // mobile id is used instead.
            updateParams["mac_address"] = if (mac.isNotEmpty()) {
                (mac.toMD5().lowercase())
            } else {
                (mobile_id.toMD5().lowercase())
            }
            // The query map is copied here, so it keeps the rollback keys but lacks timestamp and
            // nonce. The signed set is the reverse: rollback keys removed, timestamp and nonce
            // added.
            var signParam = updateParams.toMap()
            for (key in rollback.keys) {
                updateParams.remove(key)
            }
            updateParams["timestamp"] = timestamp.toString()
            updateParams["nonce"] = nonce
            // Null values are signed as empty strings.
            val sign: String = OTANetHelper.getSignString(HashMap(updateParams.mapValues { it.value ?: "" }))
            // The app id header becomes an empty string when no key is available.
            apiService().checkDeviceServer(
                AppKeyUtils.singleInstance
                    .stringOTAAppKeySafe(AppGlobals.get()) ?: "",
                timestamp, nonce, sign, signParam
            )
        }
    }
}
