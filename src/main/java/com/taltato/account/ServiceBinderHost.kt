/*
 * Wraps a bound IUserService for a client app. When the connection comes up, a Callbacks binder is
 * registered with the service, queued requests are drained and the current user is pushed through
 * the same path. Remote account-state events arrive on a binder thread, are packed into a Bundle
 * and are posted to UpdateHandler on the main looper, which forwards them to clientCallback.
 * Queries such as isUserLogin, getToken and getUser call the service synchronously. They fall back
 * to false, an empty string or null when getAccountService gives null or the call throws.
 */
package com.taltato.account

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.RemoteException
import com.taltato.user.center.data.service.IAccountServiceCallback
import com.taltato.user.center.data.service.IUserService
import com.taltato.user.center.data.service.User
import com.taltato.utils.LogUtils
import java.util.LinkedList
import java.util.Queue

open class ServiceBinderHost(private val context: Context) : AbsXServiceHost<IUserService>() {

    companion object {
        private const val TAG = "ServiceBinderHost"
        private const val KEY_REMOTE_USER = "user_info"
        private const val KEY_REMOTE_STATE = "state"
        private const val NOTIFY_LOGIN_STATUS = 1

        private const val GET_USER = 3

        const val KEY_INTENT_RESULT = "user"

        private const val IS_USER_LOGIN = 2
        const val RESULT_CODE_OK = 1

        const val SETTINGS_PACKAGE_NAME = "com.android.settings"
    }

    /**
     * Deferred actions, drained in FIFO order by processAllRequests once the host callback has
     * been registered.
     */
    private val pendingRequests: Queue<() -> Unit> = LinkedList()
    /**
     * Created once and kept across reconnects, so the same binder object is registered each time
     * and is the one unBindService unregisters.
     */
    private var hostCallback: Callbacks? = null
    /**
     * Invoked on the main looper by UpdateHandler; while null, posted state changes are dropped.
     */
    protected var clientCallback: AccountServiceManager.Callback? = null
    /**
     * Set true only after registration and the queue drain have both finished.
     */
    private var isSetHostCallbackFinish = false
    protected var serviceConnectCallback: AccountServiceManager.ServiceConnectCallback? = null

    open fun setCallback(callback: AccountServiceManager.Callback) {
        LogUtils.d(TAG, " set Application Callback")
        this.ensureServiceValid()
        clientCallback = callback
    }

    open fun removeCallback() {
        LogUtils.d(TAG, "removeCallback")
        this.ensureServiceValid()
        clientCallback = null
    }

    /**
     * On API 33 and above this uses the typed overload. Older versions use the untyped one plus a
     * safe cast, so an extra of another type yields null instead of throwing.
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            this.getParcelableExtra(key, T::class.java)
        } else {
            this.getParcelableExtra<Parcelable>(key) as? T
        }

    /**
     * Same version split for a Bundle; UpdateHandler uses it to read the User.
     */
    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            this.getParcelable(key, T::class.java)
        } else {
            this.getParcelable<Parcelable>(key) as? T
        }

    /**
     * poll removes each action before running it, so work enqueued by an action is also run in
     * this loop. An exception from an action propagates to the caller.
     */
    private fun processAllRequests() {
        while (pendingRequests.isNotEmpty()) {
            pendingRequests.poll()?.invoke()
        }
    }

    /**
     * The connect listener runs before the host callback is registered, so it sees the service
     * before queued requests run or state is pushed.
     */
    override fun onServiceConnected() {
        LogUtils.d(TAG, "onServiceConnected")
        serviceConnectCallback?.onServiceConnected()
        registerHostCallback()
        LogUtils.d(TAG, " onServiceConnected:")
    }

    override fun onServiceDisconnected() {
        LogUtils.d(TAG, "onServiceDisconnected")
        serviceConnectCallback?.onServiceDisconnected()
    }

    override fun getService(): IUserService? {
        LogUtils.d(TAG, "getService()")
        return ServiceBinderHandler.getAccountService()
    }

    override fun onServiceBindCheck(checkTask: (IUserService?) -> Unit): Boolean {
        LogUtils.i(TAG, " onServiceBindCheck() ")
        return ServiceBinderHandler.bindCheck(checkTask)
    }

    /**
     * Order: stop connection notifications, unregister hostCallback, then release. A
     * RemoteException from unregisterCallback propagates and skips release.
     */
    @Throws(RemoteException::class)
    open fun unBindService() {
        ServiceBinderHandler.unRegisterServiceBindListener(this)
        getAccountService()?.unregisterCallback(hostCallback)
        release()
    }

    /**
     * Runs on a binder thread and only copies user and state into a Bundle. It posts
     * NOTIFY_LOGIN_STATUS, so the client callback runs on the handler's looper instead.
     */
    class Callbacks(private val handler: Handler) : IAccountServiceCallback.Stub() {
        override fun onAccountStateChange(user: User?, state: Int) {
            val data = Bundle().apply {
                putInt(KEY_REMOTE_STATE, state)
                putParcelable(KEY_REMOTE_USER, user)
            }
            handler.obtainMessage(NOTIFY_LOGIN_STATUS).apply {
                this.data = data
                sendToTarget()
            }
        }
    }

    /**
     * Registers first, then drains pending requests and sets the finish flag, and only then pushes
     * the current user. The client thus learns the state without waiting for a change.
     * RemoteException is logged by the inner catch and any other exception by the outer one.
     */
    private fun registerHostCallback() {
        LogUtils.d(TAG, "registerHostCallback")
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    try {
                        LogUtils.d(TAG, "registerCallback start.")
                        // Reuses an existing Callbacks so reconnects keep one binder; its handler
                        // is bound to the app's main looper.
                        hostCallback = hostCallback ?: Callbacks(UpdateHandler(context.mainLooper))
                        LogUtils.d(
                            TAG,
                            "registerCallback call back is null:${hostCallback ?: throw IllegalStateException("Required value was null.")}."
                        )
                        it.registerCallback(hostCallback)
                        LogUtils.d(TAG, "registerCallback successfully.")
                        processAllRequests()
                        isSetHostCallbackFinish = true
                        // Push the current login state right after registering
                        val user = getUser()
                        // Calls the stub locally, so this state travels the same handler path as
                        // remote events. Example: a user with login true posts state 1; a null
                        // user or login false posts -1.
                        hostCallback?.onAccountStateChange(user, if (user?.login == true) 1 else -1)
                    } catch (e: RemoteException) {
                        LogUtils.d(TAG, "registerCallback fail?: $e")
                    }
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }

    }

    /**
     * runCatching swallows any failure from unregisterCallback, so the caller gets no sign of
     * whether removal worked.
     */
    fun unregisterHostCallback(callback: IAccountServiceCallback) {
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    runCatching {
                        getAccountService()?.unregisterCallback(callback)
                    }
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }
    }

    /**
     * Runs action against the service and discards its result; exceptions are logged, not
     * rethrown.
     */
    private inline fun <R> callRemoteMethod(action: IUserService.() -> R) {
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    action(it)
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }
    }


    /**
     * Returns false both when unreachable and when logged out, so callers cannot tell the two
     * apart.
     */
    fun isUserLogin(): Boolean {
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    return it.isUserLogin()
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }
        return false
    }

    /**
     * A null token from the service becomes "", the same value returned on failure.
     */
    fun getToken(): String {
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    return it.getUserToken() ?: ""
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }
        return ""
    }

    fun getUser(): User? {
        this.ensureServiceValid()
        getAccountService()?.let {
            try {
                it.let {
                    LogUtils.d(TAG, "callRemoteMethod successfully.")
                    return it.getUser()
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "accountService dead?: $e")
            }
        }
        return null
    }

    /**
     * Only a process whose package name equals SETTINGS_PACKAGE_NAME reaches the service; every
     * other caller gets false without a remote call.
     */
    fun refreshToken(): Boolean {
        if (context.packageName == SETTINGS_PACKAGE_NAME) {
            this.ensureServiceValid()
            getAccountService()?.let {
                try {
                    it.let {
                        LogUtils.d(TAG, "callRemoteMethod successfully.")
                        return it.refreshToken()
                    }
                } catch (e: Exception) {
                    LogUtils.d(TAG, "accountService dead?: $e")
                }
            }
            return false
        } else {
            LogUtils.i(TAG, "This function only allows settings to be called")
            return false
        }
    }

    /**
     * Declared inner so clientCallback is read at delivery time; setting or removing it also
     * affects messages already queued.
     */
    inner class UpdateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            runCatching {
                val data = msg.data
                if (data != null) {
                    // Read before msg.what is checked; a missing entry gives null rather than an
                    // error.
                    val user = data.parcelable<User>(KEY_REMOTE_USER)
                    when (msg.what) {
                        NOTIFY_LOGIN_STATUS -> {
                            // Defaults to 0 if the key is absent.
                            val state = data.getInt(KEY_REMOTE_STATE)
                            clientCallback?.onAccountStateChange(user, state)
                        }

                    }
                }
                data
            }.also {
                // Any exception, including one thrown by the client callback, is logged with its
                // message only, so the looper keeps running.
                it.exceptionOrNull()?.let {
                    LogUtils.d(TAG, "UpdateHandler ${it.message}")
                }
            }
        }

    }
}
