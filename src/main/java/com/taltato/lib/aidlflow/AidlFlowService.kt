/*
 * Exposes a bound Android service that lets other apps call this service's own methods over one
 * AIDL binder, either as a single coroutine result or as a stream of flow items. A client first
 * calls register, which stores its callback and returns a client id. Each request bundle then
 * names a request class, a response class and a method, and becomes a job on one shared
 * single-thread dispatcher that ClientManager tracks until the job ends. The job finds the method
 * through EntityManager, checks the client's version, calls it by reflection and sends items,
 * completion or an error back through the client's callback. Every ClientManager access
 * synchronizes on that object.
 */
package com.taltato.lib.aidlflow

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.RemoteException
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.taltato.lib.aidlflow.constant.RequestType
import com.taltato.lib.aidlflow.constant.ResponseState
import com.taltato.lib.aidlflow.exception.ClientNotSupportedException
import com.taltato.lib.aidlflow.exception.MethodNotFoundException
import com.taltato.lib.aidlflow.service.ClientManager
import com.taltato.lib.aidlflow.service.EntityManager
import com.taltato.lib.aidlflow.util.Logger
import com.taltato.lib.aidlflow.util.getCastedParcelable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.reflect.full.callSuspend
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

abstract class AidlFlowService : LifecycleService() {

    companion object {
        /**
         * Turns debug logging on or off for the whole library through Logger.
         */
        fun setLoggerDebug(isDebug: Boolean) {
            Logger.setDebug(isDebug)
        }
    }

    /**
     * Copy of a registered client's id, version and resolved package name, exposed to subclasses
     * through getClientInfo while a request is running.
     */
    data class ClientInfo(
        val id: Long,
        val version: Long,
        val packageName: String
    ) {
        companion object {
            internal fun fromClientData(clientData: ClientManager.ClientData) = ClientInfo(
                id = clientData.id,
                version = clientData.version,
                packageName = clientData.packageName
            )
        }
    }

    /**
     * Next request id, read and incremented only under the clientManager lock, so ids are unique
     * per service instance and start at 0.
     */
    private var requestCount: Long = 0L

    /**
     * One thread runs every request coroutine and the EntityManager setup, so a non-suspending
     * service method blocks all other requests until it returns.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Holds clients, their callbacks and their running request jobs, and is also the monitor that
     * every binder call and every callback delivery locks on.
     */
    internal val clientManager = ClientManager()

    // Keyed by the identity hash of the request object currently being handled
    private val clientInfoMap = ConcurrentHashMap<Any, ClientInfo>()

    /**
     * Returned unchanged to any caller of the binder's getServiceVersion.
     */
    abstract fun getServiceVersion(): Long
    /**
     * Called after the clientManager lock is released and only when registration succeeded;
     * options may be null.
     */
    open fun onRegister(clientId: Long, options: Map<String, String>?) {}
    /**
     * Called only when removeClient reported that the id was registered.
     */
    open fun onUnregister(clientId: Long) {}

    override fun onCreate() {
        super.onCreate()

        // Dispatched on the request thread when the service is created, and onCreate runs before
        // any client can bind.
        lifecycleScope.launch(dispatcher) {
            EntityManager.init()
        }
    }

    override fun onDestroy() {
        // Shuts down the executor thread before the lifecycle ends, so no further request
        // coroutines can run on it.
        dispatcher.close()

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /**
     * Single binder returned to every client, so all clients share one ClientManager and one
     * request counter.
     */
    private val binder = object : ICoroutineInterface.Stub() {
        override fun getServiceVersion(): Long {
            return this@AidlFlowService.getServiceVersion()
        }

        override fun register(
            clientVersion: Long,
            packageName: String?,
            options: MutableMap<String, String>?,
            callback: ICoroutineCallback?
        ): Long {
            // The early returns of -1 leave the whole register call from inside the lock, and no
            // client is added in that case.
            val clientData = synchronized(clientManager) {
                if (packageName == null) {
                    return -1
                }
                if (callback == null) {
                    return -1
                }

                // The claimed package name is kept only if the calling uid owns it, or if the uid
                // reports no packages. For example, a caller whose uid maps to one package that
                // differs from the claimed name is recorded under that uid's package instead.
                val callingPackages = packageManager.getPackagesForUid(Binder.getCallingUid())
                val clientPackageName =
                    if (callingPackages.isNullOrEmpty() || packageName in callingPackages) {
                        packageName
                    } else {
                        callingPackages[0]
                    }

                val clientData = clientManager.addClient(clientVersion, clientPackageName, callback)
                Logger.d("register: $clientData")
                clientData
            }

            onRegister(clientData.id, options)
            return clientData.id
        }

        // Returns the new request id, or -1 if the client is unknown or the bundle is null.
        override fun request(clientId: Long, requestType: Int, requestBundle: Bundle?): Long {
            return synchronized(clientManager) {
                Logger.d("request: client = $clientId, requestType = ${RequestType.getName(requestType)}")

                val clientData = clientManager.getClient(clientId)
                if (clientData == null) {
                    Logger.e("Can not find client id: $clientId")
                    return -1
                }

                if (requestBundle == null) {
                    Logger.e("Can not find request bundle")
                    return -1
                }

                val requestId = requestCount
                requestCount += 1

                // A requestType that is neither COROUTINE nor FLOW still gets a job and an id, but
                // the job does nothing and finishes at once.
                val job = lifecycleScope.launch(dispatcher) {
                    if (requestType == RequestType.COROUTINE.ordinal) {
                        onRequestCoroutine(clientData, requestId, requestBundle)
                    } else if (requestType == RequestType.FLOW.ordinal) {
                        onRequestFlow(clientData, requestId, requestBundle)
                    }
                }

                // Removes the request only after the coroutine body has returned, so the final
                // COMPLETE or ERROR callback still passes the containsRequest check in
                // sendCallback.
                job.invokeOnCompletion {
                    synchronized(clientManager) {
                        Logger.d("invokeOnCompletion: client(request) = $clientId($requestId)")
                        clientManager.removeRequest(clientId, requestId)
                    }
                }

                // Registration happens after the launch but still inside the lock. sendCallback
                // needs the same lock, so a job cannot deliver before its request is recorded.
                clientManager.addRequest(clientId, requestId, job)
                requestId
            }
        }

        // Returns whatever removeRequest reports for this client and request pair.
        override fun cancelRequest(clientId: Long, requestId: Long): Boolean {
            return synchronized(clientManager) {
                Logger.d("cancelRequest: client(request) = $clientId($requestId)")
                clientManager.removeRequest(clientId, requestId)
            }
        }

        // Returns false without calling onUnregister if the id was not registered.
        override fun unregister(clientId: Long): Boolean {
            synchronized(clientManager) {
                Logger.d("unregister: client = $clientId")
                if (!clientManager.removeClient(clientId)) {
                    return false
                }
            }

            onUnregister(clientId)
            return true
        }
    }

    /**
     * Must be called with the same request instance that the service method received, and only
     * while that method runs. Otherwise it returns null.
     */
    protected fun getClientInfo(request: Any): ClientInfo? {
        return clientInfoMap[System.identityHashCode(request)]
    }

    private suspend fun onRequestCoroutine(
        clientData: ClientManager.ClientData,
        requestId: Long,
        requestBundle: Bundle
    ) {
        try {
            Logger.d(
                "onRequestCoroutine: client(request) = ${clientData.id}($requestId), requestBundle = $requestBundle"
            )

            // Lets the bundle unmarshal parcelable classes that belong to this service's package.
            requestBundle.classLoader = this.classLoader
            val requestClassName = requestBundle.getString("REQUEST_CLASS_NAME")
                ?: throw RuntimeException("Can not find requestClassName")
            val responseClassName = requestBundle.getString("RESPONSE_CLASS_NAME")
                ?: throw RuntimeException("Can not find callbackClassName")
            val methodName = requestBundle.getString("METHOD_NAME")
                ?: throw RuntimeException("Can not find methodName")

            Logger.d("onRequestCoroutine.requestClassName = $requestClassName")
            Logger.d("onRequestCoroutine.responseClassName = $responseClassName")
            Logger.d("onRequestCoroutine.methodName = $methodName")

            val request = requestBundle.getCastedParcelable(
                "REQUEST_PARCELABLE",
                EntityManager.getClassByName(requestClassName).java
            ) ?: throw RuntimeException("Can not get request")

            Logger.d("onRequestCoroutine.request $request")
            val serviceFunction =
                EntityManager.getServiceFunction(this, requestClassName, responseClassName, methodName)
                    ?: throw MethodNotFoundException(methodName)

            // For example, with a version range of 2..5, a client at version 1 gets a
            // ClientNotSupportedException(1, 2, 5), which the outer catch sends as an ERROR
            // callback.
            if (!serviceFunction.clientVersionRange.contains(clientData.version)) {
                throw ClientNotSupportedException(
                    clientData.version,
                    serviceFunction.clientVersionRange.first,
                    serviceFunction.clientVersionRange.last
                )
            }

            try {
                val clientInfo = ClientInfo.fromClientData(clientData)
                if (clientInfoMap.containsKey(request)) {
                    throw RuntimeException("The request key is already in the clientInfoMap")
                }

                // Entries are keyed by identity hash, so two equal but distinct request objects
                // map to separate entries.
                clientInfoMap[System.identityHashCode(request)] = clientInfo

                // Plain functions are called directly, while suspend functions need callSuspend to
                // receive a continuation.
                val responseData = if (!serviceFunction.function.isSuspend) {
                    serviceFunction.function.call(this, request)
                } else {
                    serviceFunction.function.callSuspend(this, request)
                }

                Logger.d("onRequestCoroutine.responseData = $responseData")
                val bundle = Bundle().apply {
                    // A result that is not Parcelable throws ClassCastException here, and the
                    // client receives it as an ERROR callback.
                    putParcelable("RESPONSE_PARCELABLE", responseData as Parcelable)
                }
                sendCallback(clientData, requestId, RequestType.COROUTINE.ordinal, ResponseState.COMPLETE.ordinal, bundle)
            } finally {
                // The entry is removed whether the call returned or threw, so getClientInfo
                // returns null after the call ends.
                clientInfoMap.remove(System.identityHashCode(request))
            }
        } catch (e: Exception) {
            // Any failure, from a missing bundle key to an exception thrown by the service method,
            // reaches the client only as the exception's toString in ERROR_STRING.
            Logger.e(e)
            val bundle = Bundle().apply {
                putString("ERROR_STRING", e.toString())
            }
            sendCallback(clientData, requestId, RequestType.COROUTINE.ordinal, ResponseState.ERROR.ordinal, bundle)
            return
        }
    }

    private suspend fun onRequestFlow(
        clientData: ClientManager.ClientData,
        requestId: Long,
        requestBundle: Bundle
    ) {
        try {
            Logger.d("onRequestFlow")
            requestBundle.classLoader = this.classLoader
            val requestClassName = requestBundle.getString("REQUEST_CLASS_NAME")
                ?: throw RuntimeException("Can not find requestClassName")
            val responseClassName = requestBundle.getString("RESPONSE_CLASS_NAME")
                ?: throw RuntimeException("Can not find callbackClassName")
            val methodName = requestBundle.getString("METHOD_NAME")
                ?: throw RuntimeException("Can not find methodName")

            Logger.d("onRequestFlow.requestClassName = $requestClassName")
            Logger.d("onRequestFlow.responseClassName = $responseClassName")
            Logger.d("onRequestFlow.methodName = $methodName")

            val request = requestBundle.getCastedParcelable(
                "REQUEST_PARCELABLE",
                EntityManager.getClassByName(requestClassName).java
            ) ?: throw RuntimeException("Can not get request")

            Logger.d("onRequestFlow.request = $request")
            val serviceFunction =
                EntityManager.getServiceFunction(this, requestClassName, responseClassName, methodName)
                    ?: throw MethodNotFoundException(methodName)

            if (!serviceFunction.clientVersionRange.contains(clientData.version)) {
                throw ClientNotSupportedException(
                    clientData.version,
                    serviceFunction.clientVersionRange.first,
                    serviceFunction.clientVersionRange.last
                )
            }


            try {
                val clientInfo = ClientInfo.fromClientData(clientData)
                if (clientInfoMap.containsKey(request)) {
                    throw RuntimeException("The request key is already in the clientInfoMap")
                }
                clientInfoMap[System.identityHashCode(request)] = clientInfo

                val result = if (!serviceFunction.function.isSuspend) {
                    serviceFunction.function.call(this, request)
                } else {
                    serviceFunction.function.callSuspend(this, request)
                }

                // The method may be a plain or a suspend function, but it must return a Flow. Any
                // other result becomes an ERROR callback.
                if (result !is Flow<*>) {
                    throw RuntimeException("The ${serviceFunction.function} is not a flow function")
                }

                // COMPLETE is sent only on normal completion. An exception ends the flow with a
                // non-null cause and is reported by the outer catch instead. A cancellation
                // exception also reaches that catch, and its ERROR callback is dropped if the
                // request is no longer registered.
                result.onCompletion { cause ->
                    Logger.d("onRequestFlow.onCompletion.cause = $cause")
                    if (cause == null) {
                        sendCallback(
                            clientData,
                            requestId,
                            RequestType.FLOW.ordinal,
                            ResponseState.COMPLETE.ordinal,
                            Bundle()
                        )
                    }
                }.collect {
                    // Each emitted item is sent as its own NEXT callback, in emission order, on
                    // the dispatcher thread.
                    val bundle = Bundle().apply {
                        putParcelable("RESPONSE_PARCELABLE", it as Parcelable)
                    }
                    Logger.d("onRequestFlow.collect.bundle = $bundle")

                    sendCallback(
                        clientData,
                        requestId,
                        RequestType.FLOW.ordinal,
                        ResponseState.NEXT.ordinal,
                        bundle
                    )
                }
            } finally {
                clientInfoMap.remove(System.identityHashCode(request))
            }
        } catch (e: Exception) {
            // Unlike the coroutine path, the exception is not logged here; it is only sent to the
            // client.
            val bundle = Bundle().apply {
                putString("ERROR_STRING", e.toString())
            }
            sendCallback(clientData, requestId, RequestType.FLOW.ordinal, ResponseState.ERROR.ordinal, bundle)
            return
        }
    }

    private fun sendCallback(
        clientData: ClientManager.ClientData,
        requestId: Long,
        requestType: Int,
        state: Int,
        bundle: Bundle
    ) {
        Logger.d(
            "sendCallback: client = ${clientData.id}, request = $requestId, " +
                    "requestType = ${RequestType.getName(requestType)}, " +
                    "state = ${ResponseState.getName(state)}, bundle = $bundle"
        )

        synchronized(clientManager) {
            try {
                // Callbacks for requests that have already been removed, whether by cancelRequest,
                // a finished job or a dropped client, are logged and skipped.
                if (clientManager.containsRequest(clientData.id, requestId)) {
                    clientData.callback.onCallback(requestId, requestType, state, bundle)
                } else {
                    Logger.w("Client[${clientData.id}] is disconnected, ignore callback")
                }
            } catch (e: RemoteException) {
                Logger.e(e)
                // A RemoteException from the callback removes the whole client, so later callbacks
                // for any of its requests are skipped.
                clientManager.removeClient(clientData.id)
            }
        }


    }
}
