/*
 * Connects to a speech-recognition service in another package through the request helpers of
 * AidlFlowClient. The companion's isSupported checks once whether the service is usable. It first
 * looks the component up, then has a real client connect and answer a model-info request. The
 * result is cached in supportedState, so later checks make no IPC. Each instance method sends a
 * typed request to a named remote API. getModelInfo and requestAsr suspend for a single nullable
 * response, while requestAsrFlow delivers responses as a Flow. The three overridden properties
 * tell the base class which component to bind and which client version to report.
 */
package com.taltato.ai.sdk

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.taltato.ai.asr.model.ModelInfoRequest
import com.taltato.ai.asr.model.ModelInfoResponse
import com.taltato.ai.asr.model.SharedAsrResponse
import com.taltato.ai.asr.model.SharedAsrUriRequest
import com.taltato.lib.aidlflow.AidlFlowClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SharedAsrClient(
    context: Context
) : AidlFlowClient(context) {

    companion object {
        /**
         * Shared process-wide by every caller; only isSupported writes it, always to 0 or 1, so
         * once a probe has run its answer is reused and never re-checked here.
         */
        var supportedState = -1 // 0: not supported, 1: supported, -1: not checked

        private const val TAG = "SharedAsrClient"
        private const val SERVICE_PACKAGE_NAME = "com.taltato.ai.service"
        private const val SERVICE_CLASS_NAME = "com.taltato.ai.asr.SharedAsrService"

        suspend fun isSupported(context: Context): Boolean {
            return withContext(Dispatchers.IO) {
                // A cached answer skips both the package lookup and the IPC probe; after one
                // successful probe, state 1 makes each later call return true at once.
                if (supportedState >= 0) {
                    return@withContext supportedState == 1
                }

                try {
                    val componentName = ComponentName(
                        SERVICE_PACKAGE_NAME,
                        SERVICE_CLASS_NAME
                    )
                    // The returned ServiceInfo is unused; the call serves only as an existence
                    // check that throws NameNotFoundException when the component is absent.
                    context.packageManager.getServiceInfo(componentName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w(TAG, "Service not found: $e")
                    supportedState = 0
                    return@withContext false
                }

                // An installed component is not enough: connect, getModelInfo and close must all
                // complete, and any exception among them marks the feature unsupported.
                try {
                    val client = SharedAsrClient(context)
                    client.connect()
                    client.getModelInfo(
                        ModelInfoRequest(
                            context.packageName
                        )
                    )
                    client.close()

                    supportedState = 1
                    return@withContext true
                } catch (e: Exception) {
                    Log.w(TAG, "Model not found: $e")
                    supportedState = 0
                    return@withContext false
                }
            }
        }
    }

    /**
     * These three values identify the remote component and the client version to the base class
     * when it connects.
     */
    override val clientVersion: Long = 2L
    override val servicePackageName: String = SERVICE_PACKAGE_NAME
    override val serviceClassName: String = SERVICE_CLASS_NAME

    /**
     * The requestApi string selects the remote operation, and the class pair lets the base class
     * handle typed request and response values.
     */
    suspend fun getModelInfo(request: ModelInfoRequest): ModelInfoResponse? {
        return requestCoroutine(
            request = request,
            requestClass = ModelInfoRequest::class,
            responseClass = ModelInfoResponse::class,
            requestApi = "getModelInfo"
        )
    }

    /**
     * One-shot recognition of a URI request through processUri, yielding one response or null.
     */
    suspend fun requestAsr(request: SharedAsrUriRequest): SharedAsrResponse? {
        return requestCoroutine(
            request = request,
            requestClass = SharedAsrUriRequest::class,
            responseClass = SharedAsrResponse::class,
            requestApi = "processUri"
        )
    }

    /**
     * Not a suspend function; results come as Flow items from processUriFlow rather than as a
     * single return value.
     */
    fun requestAsrFlow(request: SharedAsrUriRequest): Flow<SharedAsrResponse> {
        return requestFlow(
            request = request,
            requestClass = SharedAsrUriRequest::class,
            responseClass = SharedAsrResponse::class,
            requestApi = "processUriFlow",
            requestExpiredInMs = 2L
        )
    }
}
