/*
 * Sends app-behavior and device-event log strings to the data-collection host. Each report method
 * first logs the payload, then inside safeCall takes one timestamp and derives the auth digest
 * from it. It builds a key from StringUtils, AES-encrypts the payload with that key and sends the
 * key, encrypted by SecurityUtils, in the dc_augment header. The Retrofit service is cached in
 * lastHost and lastApiService and rebuilt when the host changes. executeResponse maps the raw body
 * to Success or Failure.
 */
package com.taltato.event.log.net

import android.util.Log
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.NothingOSUtil
import com.taltato.event.log.cpp.AppKeyUtils
import com.taltato.event.log.encrpt.AesEncryptUtil
import com.taltato.event.log.encrpt.SecurityUtils
import com.taltato.event.log.encrpt.StringUtils
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.log.FileLog
import com.taltato.network.core.ApiResult
import com.taltato.network.core.NetWorkConstant
import com.taltato.network.core.NetworkRepoFactory
import com.taltato.network.core.getRequestBody
import okhttp3.ResponseBody
import java.security.MessageDigest
import java.util.Date

object LogRepo : NetworkRepoFactory() {
    /**
     * Passed to StringUtils to size the per-request AES key.
     */
    private const val KEY_LENGTH = 16

    override val baseUrl: String
        get() = NetWorkConstant.getHost("HOST_DATA_COLLECTION")

    // Recreates the service when the host has changed or none exists yet
    private fun apiService(): LogApiService {
        // Reads the host once so the comparison and the stored lastHost use the same value.
        val baseUrl = baseUrl
        if (lastHost != baseUrl) {
            lastHost = baseUrl
            lastApiService = create(LogApiService::class.java)
        }
        // Covers the case where the host matched but no service had been created yet.
        if (lastApiService == null) {
            lastApiService = create(LogApiService::class.java)
        }
        return lastApiService as LogApiService
    }


    /**
     * 上传 App 行为数据
     */
    suspend fun reportAppBehaviorData(entity: String): ApiResult<out Any> {
        // Refreshes the DEBUG entry of NetWorkConstant.URL_MAP on every report, before the request
        // is built.
        NetWorkConstant.URL_MAP["DEBUG"] = Logger.isDebug.toString()
        val logger: com.taltato.log.Logger = Logger
        val tag = logger.TAG
        val depth = logger.depth
        // The payload is written to FileLog at level 3 and also to Logcat only when debug is on.
        if (logger.isCanLogger(true)) {
            val message = "reportAppBehaviorData:$entity"
            if (message.isNotEmpty()) {
                val (tagSuffix, traceInfo) = logger.getTrace(depth)
                FileLog.print(3, logger.sdf.format(Date()), tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$message $traceInfo")
                }
            }
        }
        return safeCall {
            // The same timestamp goes into both the auth digest and the timestamp header, so the
            // two always agree.
            val timestamp = System.currentTimeMillis()
            val auth = getAuth(timestamp)
            val strings = StringUtils(KEY_LENGTH).getString()
            val dcAugment = getDCAugment(strings)
            // The `!!` throws inside safeCall if encryption returns null.
            val encryptedData = AesEncryptUtil.aesCbcPkcs5PaddingEncrypt(entity.toByteArray(), strings)!!
            val requestBody = getRequestBody(encryptedData)
            apiService().reportAppBehavior(timestamp, auth, dcAugment, NothingOSUtil.isNotGooglePlay(), requestBody)
        }
    }

    /**
     * 统计数据
     */
    suspend fun reportDeviceEventData(entity: String): ApiResult<out Any> {
        NetWorkConstant.URL_MAP["DEBUG"] = Logger.isDebug.toString()
        val logger: com.taltato.log.Logger = Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true)) {
            val message = "reportDeviceEventData:$entity"
            if (message.isNotEmpty()) {
                val (tagSuffix, traceInfo) = logger.getTrace(depth)
                FileLog.print(3, logger.sdf.format(Date()), tag, "$message $traceInfo")
                if (logger.isDebug) {
                    Log.i(tag + tagSuffix, "$message $traceInfo")
                }
            }
        }
        return safeCall {
            val timestamp = System.currentTimeMillis()
            val auth = getAuth(timestamp)
            val strings = StringUtils(KEY_LENGTH).getString()
            val dcAugment = getDCAugment(strings)
            val encryptedData = AesEncryptUtil.aesCbcPkcs5PaddingEncrypt(entity.toByteArray(), strings)!!
            val requestBody = getRequestBody(encryptedData)
            // is_test is sent as true when NothingOSUtil reports a non-Google-Play build.
            apiService().reportDeviceEvent(timestamp, auth, dcAugment, NothingOSUtil.isNotGooglePlay(), requestBody)
        }
    }

    override fun <T> executeResponse(response: Any): ApiResult<T> {
        // string() reads the whole body. Only an exact, case-sensitive "OK" is treated as success;
        // "ok" or any other text, or a non-ResponseBody value, yields Failure(-1, "Fail").
        return if (response is ResponseBody && response.string().equals("OK", ignoreCase = false)) {
            ApiResult.Success("OK") as ApiResult<T>
        } else {
            ApiResult.Failure(-1, "Fail") as ApiResult<T>
        }
    }


    /**
     * Returns the lowercase hex MD5 of the app key followed by the decimal timestamp, always 32
     * characters. Each byte is printed as two digits, so 0x0a becomes "0a". It throws
     * IllegalArgumentException when AppGlobals.get() is null.
     */
    private fun getAuth(timestamp: Long): String {
        return (AppGlobals.get()?.let {
            val source = AppKeyUtils.getSingleInstance().stringPointAppKeySafe(it) + timestamp
            MessageDigest.getInstance("MD5").digest(source.toByteArray())
                .joinToString(separator = "") { b -> "%02x".format(b) }
        } ?: throw IllegalArgumentException("application is null"))
    }

    /**
     * The resulting string travels in the dc_augment header alongside the body encrypted with the
     * same key.
     */
    private fun getDCAugment(aseKey: String): String {
        return SecurityUtils.encryptionByPublicKey(aseKey)
    }
}
