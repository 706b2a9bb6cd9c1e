/*
 * Manages binding and per-request bookkeeping for the AIDL-Flow client. connect binds the service
 * and then suspends on the continuation held in connectContinuation. Every ServiceConnection
 * callback and any binder death is relayed as a coroutine on scope. Each request stores its
 * response class and a RemoteCallback under the id the service issued, and the handle*Callback
 * methods route answers through those maps. Teardown runs in a fixed order: tell the service, fail
 * the waiters, then drop the binder and unbind.
 */
package com.taltato.lib.aidlflow

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import com.taltato.lib.aidlflow.constant.BundleKey
import com.taltato.lib.aidlflow.constant.RequestType
import com.taltato.lib.aidlflow.constant.ResponseState
import com.taltato.lib.aidlflow.exception.ServiceNotSupportedException
import com.taltato.lib.aidlflow.service.EntityManager
import com.taltato.lib.aidlflow.util.Logger
import com.taltato.lib.aidlflow.util.getCastedParcelable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Client side of AIDL-Flow: binds the service named by [servicePackageName]/[serviceClassName],
 * registers with [mainCallback], then sends one-shot requests ([requestCoroutine]) and streaming
 * ones ([requestFlow]). Each request waits for its answers under the request id that the service
 * returns; the bookkeeping runs on the single-thread [dispatcher], so an answer is never handled
 * before its request is recorded.
 */
abstract class AidlFlowClient(val context: Context) {

    /**
     * Receives the answers of one request.
     */
    interface RemoteCallback {
        /**
         * Called once per decoded response. The coroutine path follows it with onComplete only for
         * COMPLETE, while the flow path signals COMPLETE with onComplete alone.
         */
        fun onNext(data: Parcelable)
        fun onError(error: Throwable)
        fun onComplete()
    }

    /**
     * Supplied by subclasses. connect builds its explicit bind intent from the package and class
     * names.
     */
    abstract val clientVersion: Long
    abstract val servicePackageName: String
    abstract val serviceClassName: String

    /** The service versions this client can talk to. */
    open val serviceVersionRange: LongRange = 0L..Long.MAX_VALUE

    /**
     * A single thread, so sendRequest with its map writes and every relayed connection callback
     * run one at a time, in submission order.
     */
    internal val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * SupervisorJob stops one failed relayed callback from cancelling the scope's other work.
     * Uncaught failures go to AidlFlowClientExceptionHandler.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + dispatcher + AidlFlowClientExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * Both maps are keyed by the request id the service returned. Entries are added only for
     * non-negative ids, and failAllPending removes them in pairs.
     */
    internal val rid2ResponseClassMap = ConcurrentHashMap<Long, KClass<*>>()
    internal val rid2RemoteCallbackMap = ConcurrentHashMap<Long, RemoteCallback>()

    /**
     * -1 means not registered: close skips unregister, and cleanConnection resets the value to -1.
     */
    internal val clientId = AtomicLong(-1L)
    /**
     * connect checks this value against serviceVersionRange after it resumes. With the default
     * range 0..Long.MAX_VALUE, a value still at -1 fails that check.
     */
    internal val serviceVersion = AtomicLong(-1L)
    /**
     * Holds the suspended connect. Every resume first does getAndSet(null), so only one path can
     * resume it.
     */
    internal val connectContinuation = AtomicReference<CancellableContinuation<Unit>?>(null)

    /**
     * Both fields are read and written from different threads: scope's thread and callers such as
     * isConnected and close.
     */
    @Volatile
    internal var serviceBinder: IBinder? = null

    @Volatile
    internal var serviceInterface: ICoroutineInterface? = null

    internal val mainCallback = MainCallback(this)

    /**
     * Binder death is relayed onto scope so it runs in order with other bookkeeping.
     * cleanConnection unlinks this recipient.
     */
    internal val serviceDeathRecipient = IBinder.DeathRecipient {
        scope.launch { ServiceDeathRecipientCoroutine(this@AidlFlowClient)() }
    }

    /**
     * Set from the bind result in connect and cleared by cleanConnection, so unbindService is
     * attempted only while a bind is recorded.
     */
    private var isBound = false

    /**
     * Each callback only launches work on scope, so the main-thread callback returns at once and
     * the handling stays on the bookkeeping thread.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            scope.launch { OnServiceConnectedCoroutine(name, service, this@AidlFlowClient)() }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            scope.launch { OnServiceDisconnectedCoroutine(name, this@AidlFlowClient)() }
        }

        override fun onBindingDied(name: ComponentName) {
            scope.launch { this@AidlFlowClient.onBindingDied(name) }
        }

        override fun onNullBinding(name: ComponentName) {
            scope.launch { this@AidlFlowClient.onNullBinding(name) }
        }
    }

    /**
     * True from when serviceInterface is set until cleanConnection clears it. clientId is not
     * consulted.
     */
    fun isConnected(): Boolean = serviceInterface != null

    /**
     * Binds and registers; returns once registered, or throws when the service cannot be bound,
     * fails to register, or has a version outside [serviceVersionRange].
     */
    suspend fun connect() {
        if (isConnected()) return
        // Runs on the bookkeeping thread before binding, so it finishes before any relayed
        // connection callback can run there.
        withContext(dispatcher) { EntityManager.init() }
        suspendCancellableCoroutine { continuation ->
            connectContinuation.set(continuation)
            // On cancellation the slot is cleared only if it still holds this same continuation.
            continuation.invokeOnCancellation { connectContinuation.compareAndSet(continuation, null) }
            val intent = Intent().setComponent(ComponentName(servicePackageName, serviceClassName))
            // If bindService throws, for example with a SecurityException, the error is logged and
            // treated as not bound.
            val bound = runCatching {
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }.getOrElse {
                Logger.e(it)
                false
            }
            isBound = bound
            // On failure the connection is released anyway, and connect throws
            // IllegalStateException. An error from unbindService is absorbed.
            if (!bound) {
                runCatching { context.unbindService(serviceConnection) }
                connectContinuation.getAndSet(null)?.resumeWithException(
                    IllegalStateException("Can not bind $servicePackageName/$serviceClassName")
                )
            }
        }
        // Reached only after a normal resume. Because the version is checked after binding, an
        // unsupported service is first connected and then torn down by close.
        val version = serviceVersion.get()
        // Example: with a range of 2..5, a service reporting 7 leads to close and then
        // ServiceNotSupportedException(7, 2, 5).
        if (version !in serviceVersionRange) {
            close()
            throw ServiceNotSupportedException(version, serviceVersionRange.first, serviceVersionRange.last)
        }
    }

    /**
     * Unregisters, unbinds and fails every pending request.
     */
    fun close() {
        // Reads each shared field once, so the unregister call uses one consistent pair.
        val service = serviceInterface
        val id = clientId.get()
        // unregister is sent only when registered. If it fails, the error is logged and teardown
        // continues.
        if (service != null && id >= 0) {
            runCatching { service.unregister(id) }.onFailure { Logger.e(it) }
        }
        // Waiters are failed before cleanConnection resets clientId and drops the binder.
        failAllPending(IllegalStateException("Client closed"))
        cleanConnection()
    }

    /**
     * One request answered by one response of [responseClass].
     */
    suspend fun <Req : Parcelable, Resp : Parcelable> requestCoroutine(
        request: Req,
        requestClass: KClass<Req>,
        responseClass: KClass<Resp>,
        requestApi: String,
    ): Resp? {
        // The bundle is built on the caller's thread. Only sending and recording happen on the
        // bookkeeping thread.
        val bundle = requestBundle(request, requestClass, responseClass, requestApi)
        val response = withContext(dispatcher) {
            // sendRequest and both map writes run in one block on the bookkeeping thread. If the
            // client is not connected, sendRequest throws and fails this call.
            suspendCancellableCoroutine<Parcelable> { continuation ->
                val requestId = sendRequest(RequestType.COROUTINE, bundle)
                // A negative id means the service refused the request, and nothing is recorded.
                if (requestId < 0) {
                    continuation.resumeWithException(IllegalStateException("Request $requestApi refused"))
                    return@suspendCancellableCoroutine
                }
                rid2ResponseClassMap[requestId] = responseClass
                rid2RemoteCallbackMap[requestId] =
                    CoroutineRemoteCallback(continuation, scope, this@AidlFlowClient, requestId)
                // Cancelling the caller hands this requestId to RequestCancelHandler on scope.
                continuation.invokeOnCancellation(RequestCancelHandler(scope, this@AidlFlowClient, requestId))
            }
        }
        // A response of another type throws ClassCastException here.
        return responseClass.java.cast(response)
    }

    /**
     * A request answered by a stream of responses of [responseClass]; collecting starts the
     * request, and stopping the collection cancels it on the service. [requestExpiredInMs] is
     * passed to the service with the request.
     */
    fun <Req : Parcelable, Resp : Parcelable> requestFlow(
        request: Req,
        requestClass: KClass<Req>,
        responseClass: KClass<Resp>,
        requestApi: String,
        requestExpiredInMs: Long = 0L,
    ): Flow<Resp> = callbackFlow<Parcelable> {
        // Runs anew for every collection, so each collector sends its own request with its own id.
        // Items are cast to responseClass afterwards, so a mismatched type throws in the
        // collector.
        val bundle = requestBundle(request, requestClass, responseClass, requestApi)
        // Only flow requests carry the expiry entry, and it defaults to 0.
        bundle.putLong(KEY_REQUEST_EXPIRED_IN_MS, requestExpiredInMs)
        val requestId = withContext(dispatcher) {
            // Sending and registering share one block on the bookkeeping thread, and
            // FlowRemoteCallback wraps this producer scope.
            sendRequest(RequestType.FLOW, bundle).also { requestId ->
                if (requestId >= 0) {
                    rid2ResponseClassMap[requestId] = responseClass
                    rid2RemoteCallbackMap[requestId] = FlowRemoteCallback(this@callbackFlow)
                }
            }
        }
        // A refusal closes the channel with an error, so collectors get the exception. awaitClose
        // below still runs.
        if (requestId < 0) {
            close(IllegalStateException("Request $requestApi refused"))
        }
        awaitClose {
            // Runs when collection stops or the channel closes. FlowCleanup gets the id even when
            // it is negative, while cancelRequest is sent only for ids the service issued.
            FlowCleanup(this@AidlFlowClient, requestId)()
            if (requestId >= 0) {
                // Errors from cancelRequest are swallowed, and a null serviceInterface skips the
                // call.
                runCatching { serviceInterface?.cancelRequest(clientId.get(), requestId) }
            }
        }
    }.map { responseClass.java.cast(it)!! }

    private fun requestBundle(
        request: Parcelable,
        requestClass: KClass<*>,
        responseClass: KClass<*>,
        requestApi: String,
    ): Bundle = Bundle().apply {
        // Request and response classes are sent as EntityManager names rather than Java class
        // names.
        putString(BundleKey.REQUEST_CLASS_NAME.name, EntityManager.getNameByClass(requestClass))
        putString(BundleKey.RESPONSE_CLASS_NAME.name, EntityManager.getNameByClass(responseClass))
        putString(BundleKey.METHOD_NAME.name, requestApi)
        putParcelable(BundleKey.REQUEST_PARCELABLE.name, request)
    }

    private fun sendRequest(type: RequestType, bundle: Bundle): Long {
        // Disconnection surfaces as an exception, not as a negative id, so callers never mistake
        // it for a refusal.
        val service = serviceInterface ?: throw IllegalStateException("Service is not connected")
        // The request type travels as its enum ordinal, so both sides must share the order of
        // RequestType.
        return service.request(clientId.get(), type.ordinal, bundle)
    }

    internal fun handleCoroutineCallback(
        requestId: Long,
        state: Int,
        responseClass: KClass<*>,
        responseBundle: Bundle,
    ) {
        // Answers for unknown or already-removed ids are dropped.
        val callback = rid2RemoteCallbackMap[requestId] ?: return
        // Any state other than NEXT or COMPLETE becomes an error carrying the service's message.
        when (state) {
            // A one-shot request treats NEXT and COMPLETE alike: both deliver the response, and
            // COMPLETE also calls onComplete.
            ResponseState.COMPLETE.ordinal, ResponseState.NEXT.ordinal -> {
                val response = responseOf(responseBundle, responseClass)
                // A bundle missing the response, or holding a non-Parcelable, becomes an error.
                if (response == null) {
                    callback.onError(RuntimeException("Can not get response of request $requestId"))
                } else {
                    callback.onNext(response)
                    if (state == ResponseState.COMPLETE.ordinal) callback.onComplete()
                }
            }
            else -> callback.onError(errorOf(responseBundle))
        }
    }

    internal fun handleFlowCallback(
        requestId: Long,
        state: Int,
        responseClass: KClass<*>,
        responseBundle: Bundle,
    ) {
        val callback = rid2RemoteCallbackMap[requestId] ?: return
        // Unlike the coroutine path, COMPLETE carries no payload here and only ends the stream.
        when (state) {
            ResponseState.NEXT.ordinal -> {
                val response = responseOf(responseBundle, responseClass)
                if (response == null) {
                    callback.onError(RuntimeException("Can not get response of request $requestId"))
                } else {
                    callback.onNext(response)
                }
            }
            ResponseState.COMPLETE.ordinal -> callback.onComplete()
            else -> callback.onError(errorOf(responseBundle))
        }
    }

    private fun responseOf(bundle: Bundle, responseClass: KClass<*>): Parcelable? {
        // Uses the response class's own loader so the bundle can unparcel an app-defined type that
        // the default loader may not find.
        bundle.classLoader = responseClass.java.classLoader
        // as? turns a missing or non-Parcelable entry into null.
        return bundle.getCastedParcelable(BundleKey.RESPONSE_PARCELABLE.name, responseClass.java) as? Parcelable
    }

    /**
     * Only the message string crosses over; the service's exception type is lost.
     */
    private fun errorOf(bundle: Bundle): Throwable =
        RuntimeException(bundle.getString(BundleKey.ERROR_STRING.name) ?: "Unknown service error")

    /**
     * Fails every request still waiting, and a connect still waiting.
     */
    internal fun failAllPending(cause: Throwable) {
        // Clearing the slot before resuming means a later failure finds null, so a connect is
        // resumed only once.
        connectContinuation.getAndSet(null)?.resumeWithException(cause)
        // Keys are copied first, so removals do not happen while iterating the live map.
        val requestIds = rid2RemoteCallbackMap.keys.toList()
        requestIds.forEach { requestId ->
            rid2ResponseClassMap.remove(requestId)
            // A callback another path already removed is skipped, so each callback gets at most
            // one error from here.
            val callback = rid2RemoteCallbackMap.remove(requestId) ?: return@forEach
            // A throwing callback is logged, and the loop moves on to the rest.
            runCatching { callback.onError(cause) }.onFailure { Logger.e("failAllPending[$requestId]: $it") }
        }
    }

    /**
     * Forgets the service: unlinks the death recipient and unbinds.
     */
    internal fun cleanConnection() {
        // runCatching absorbs the error unlinkToDeath raises when the recipient was never linked.
        runCatching { serviceBinder?.unlinkToDeath(serviceDeathRecipient, 0) }
        serviceBinder = null
        serviceInterface = null
        // Resetting to -1 makes a later close skip unregister.
        clientId.set(-1L)
        // isBound is cleared before unbinding, so a second cleanConnection does not unbind again.
        if (isBound) {
            isBound = false
            runCatching { context.unbindService(serviceConnection) }.onFailure { Logger.e(it) }
        }
    }

    private companion object {
        /**
         * Key for the flow expiry. It is not a BundleKey entry, so the service must read this
         * exact string.
         */
        const val KEY_REQUEST_EXPIRED_IN_MS = "REQUEST_EXPIRED_IN_MS"
    }
}
