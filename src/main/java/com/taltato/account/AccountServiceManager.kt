/*
 * Gives apps one process-wide entry point to the user center package. It launches that package's
 * activity, reads account data through its content provider and watches the provider for changes.
 * Each provider read goes through getProviderResult. That method calls an unstable provider client
 * and, if the result is null, sends a wake-up broadcast, waits 300 ms and tries once more.
 * setCallbackFromProvider registers a content observer whose change events re-read user and state
 * on an IO coroutine and forward them to clientCallbackFromProvider. Binding passes this instance
 * to ServiceBinderHandler, and a disabled package is reported through DialogActivity or
 * AppDisableDialogFragment.
 */
package com.taltato.account

import android.app.Activity
import android.app.Fragment
import android.content.ComponentName
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.taltato.ui.AppDisableDialogFragment
import com.taltato.ui.DialogActivity
import com.taltato.user.center.data.service.User
import com.taltato.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from the companion getAccountService, which
 * passes the application context rather than the caller's context.
 */
class AccountServiceManager private constructor(private val context: Context) :
    ServiceBinderHost(context) {

    companion object {
        private val PROVIDER_URI: Uri = Uri.parse("content://com.taltato.user.center.provider")
        private const val KEY_FLUTTER_SDK = "com.taltato.user.center.flutter_support"
        private const val USER_CENTER_PACKAGE_NAME = "com.taltato.user.center"
        private const val USER_CENTER_ACTION = "com.taltato.user.center.USER_CENTER"
        /** The request code that startUserCenterActivityForResult passes to onActivityResult. */
        const val USER_CENTER_REQUEST_CODE = 1001

        @Volatile
        private var instance: AccountServiceManager? = null

        @Synchronized
        fun getAccountService(context: Context): AccountServiceManager {
            if (instance == null) {
                instance = AccountServiceManager(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Provider 方式获取的回调
     */
    var clientCallbackFromProvider: CallbackFromProvider? = null

    fun bind() {
        bind(null)
    }

    /**
     * Sets serviceConnectCallback before handing this manager to ServiceBinderHandler.init; bind()
     * passes null and so clears any earlier callback.
     */
    fun bind(clientServiceConnectCallback: ServiceConnectCallback?) {
        serviceConnectCallback = clientServiceConnectCallback
        ServiceBinderHandler.init(context, this)
    }

    /**
     * Clears the connect callback first, then calls unBindService.
     */
    fun unBind() {
        serviceConnectCallback = null
        unBindService()
    }

    /**
     * 向用户中心发送 ACTION，进入用户中心。需要处理activity回调
     */
    fun startUserCenterActivityForResult(target: Any, shouldNavigateToDetail: Boolean = false) {
        // Finds the hosting activity for platform and AndroidX fragments alike; a fragment that is
        // not attached gives null and is rejected below, like an unknown type.
        val activity = when (target) {
            is Activity -> target
            is Fragment -> target.activity
            is androidx.fragment.app.Fragment -> target.activity
            else -> null
        }

        if (activity == null) {
            throw IllegalArgumentException("Unsupported target type")
        }

        // For an AndroidX fragment the disabled dialog goes through its child fragment manager,
        // otherwise through DialogActivity; either way execution then goes on to the launch
        // attempt below.
        if (!isAccountAppEnabled()) {
            if (target is androidx.fragment.app.Fragment) {
                showAppDisabledDialog(target)
            } else {
                showAppDisabledDialog(activity as Context)
            }
        }

        try {
            val restrictionsIntent = Intent(USER_CENTER_ACTION)
            restrictionsIntent.setPackage(USER_CENTER_PACKAGE_NAME)
            if (shouldNavigateToDetail) {
                restrictionsIntent.putExtra("go_to_the_details_page", true)
            }


            // Each target type has its own startActivityForResult, so the result reaches that
            // target's onActivityResult with USER_CENTER_REQUEST_CODE.
            when (target) {
                is Activity -> target.startActivityForResult(restrictionsIntent, USER_CENTER_REQUEST_CODE)
                is Fragment -> {
                    target.startActivityForResult(
                        restrictionsIntent,
                        USER_CENTER_REQUEST_CODE
                    )
                }

                is androidx.fragment.app.Fragment -> {
                    target.startActivityForResult(
                        restrictionsIntent,
                        USER_CENTER_REQUEST_CODE
                    )
                }

                is FragmentActivity -> target.startActivityForResult(
                    restrictionsIntent,
                    USER_CENTER_REQUEST_CODE
                )

                is AppCompatActivity -> target.startActivityForResult(
                    restrictionsIntent,
                    USER_CENTER_REQUEST_CODE
                )

                else -> throw IllegalArgumentException("Unsupported target type")
            }
        } catch (e: RuntimeException) {
            // Launch failures such as ActivityNotFoundException are RuntimeExceptions, so they are
            // logged here and never reach the caller.
            LogUtils.e(AbsXServiceHost.TAG, "Cannot start restrictionsIntent $e")
        }
    }

    /**
     * 向用户中心发送 ACTION，进入用户中心。不需要处理activity回调
     */
    fun startUserCenterActivity(appContext: Context, shouldNavigateToDetail: Boolean = false) {
        try {
            val restrictionsIntent = Intent(USER_CENTER_ACTION)
            restrictionsIntent.setPackage(USER_CENTER_PACKAGE_NAME)
            if (shouldNavigateToDetail) {
                restrictionsIntent.putExtra("go_to_the_details_page", true)
            }
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is required; an Activity keeps the new screen in its own
            // task.
            if (appContext !is Activity) {
                restrictionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            appContext.startActivity(restrictionsIntent)
        } catch (e: RuntimeException) {
            LogUtils.e(AbsXServiceHost.TAG, "Cannot start restrictionsIntent $e")
            // This variant checks the disabled state only after the launch has failed; the
            // for-result variant checks before launching.
            if (!isAccountAppEnabled()) {
                showAppDisabledDialog(appContext)
            }
        }
    }

    private fun getProviderResult(method: String, extras: Bundle? = null): Bundle? {
        LogUtils.d(AbsXServiceHost.TAG, "getProviderResult method $method")
        // Example: the first call returns null because the provider cannot be reached. The
        // broadcast goes out, the calling thread blocks for 300 ms, and the second result is
        // returned even if it is still null.
        var bundle = callUnstableProvider(method, extras)
        if (bundle != null) {
            LogUtils.d(AbsXServiceHost.TAG, "bundle $bundle")
            return bundle
        }
        sendWakeupBroadcast()
        Thread.sleep(300)
        LogUtils.d(AbsXServiceHost.TAG, "getProviderResult retry")
        bundle = callUnstableProvider(method, extras)
        LogUtils.d(AbsXServiceHost.TAG, "getProviderResult end $bundle")
        return bundle
    }

    private fun sendWakeupBroadcast() {
        LogUtils.d(AbsXServiceHost.TAG, "sendWakeupBroadcast")
        val intent = Intent()
        intent.component = ComponentName(
            USER_CENTER_PACKAGE_NAME,
            "com.taltato.user.center.data.broadcast.WakeupReceiver"
        )
        // The intent names an explicit component, so only that receiver in the user center package
        // gets it.
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * An unstable client turns the provider process dying into a DeadObjectException instead of
     * affecting this process. A null client, a dead provider and any RemoteException all give
     * null, and finally closes the client on every path.
     */
    private fun callUnstableProvider(method: String, extras: Bundle?): Bundle? {
        LogUtils.d(AbsXServiceHost.TAG, "callUnstableProvider")
        var client: ContentProviderClient? = null
        return try {

            client = context.contentResolver.acquireUnstableContentProviderClient(PROVIDER_URI)
            val result: Bundle?
            result = client?.call(method, null, extras)
            result
        } catch (e: DeadObjectException) {
            LogUtils.e(AbsXServiceHost.TAG, "provider died")
            null
        } catch (e: RemoteException) {
            LogUtils.e(AbsXServiceHost.TAG, "provider remote exception", e)
            null
        } finally {
            client?.close()
        }
    }

    fun isUserLoginFromProvider(): Boolean {
        val bundle = getProviderResult("isUserLogin")
        // A null bundle and a missing key both read as false.
        return bundle?.getBoolean("result", false) ?: false
    }

    fun getTokenFromProvider(): String? {
        val bundle = getProviderResult("getToken")
        return bundle?.getString("result")
    }

    fun getUserFromProvider(): User? {
        val bundle = getProviderResult("getUser")
        // The class loader must be set before reading, so the bundle can unparcel the User stored
        // under result; a null bundle gives null.
        bundle?.classLoader = User::class.java.classLoader
        val user = if (bundle != null) {
            bundle.getParcelableCompat("result", User::class.java)
        } else null
        return user
    }

    fun refreshTokenFromProvider(): Boolean {
        // permisson refreshToken only call settings
        return if (context.packageName == "com.android.settings") {
            val bundle = getProviderResult("refreshToken")
            bundle?.getBoolean("result", false) ?: false
        } else {
            LogUtils.i(AbsXServiceHost.TAG, "This function only allows settings to be called")
            false
        }
    }

    fun getCurrentState(): Int {
        val bundle = getProviderResult("getCurrentState")
        // -1 stands for both a null bundle and a missing key, so callers cannot tell the two
        // apart.
        return bundle?.getInt("result", -1) ?: -1
    }

    fun setCallbackFromProvider(appContext: Context, callback: CallbackFromProvider) {
        clientCallbackFromProvider = callback
        try {
            // With notifyForDescendants set to true, changes on any URI under the provider
            // authority reach observer; if registration fails, it is logged and the callback stays
            // set.
            appContext.contentResolver.registerContentObserver(PROVIDER_URI, true, observer)
        } catch (e: RuntimeException) {
            LogUtils.e(AbsXServiceHost.TAG, "registerContentObserver fail $e")
        }
    }

    fun removeCallbackFromProvider(appContext: Context) {
        // Because the callback is cleared first, a change coroutine already running finds null and
        // delivers nothing.
        clientCallbackFromProvider = null
        try {
            appContext.contentResolver.unregisterContentObserver(observer)
        } catch (e: RuntimeException) {
            LogUtils.e(AbsXServiceHost.TAG, "unregisterContentObserver fail $e")
        }
    }

    //判断 Account app 是否禁用
    fun isAccountAppEnabled(): Boolean {
        val packageManager = context.packageManager
        // Reports false when the user center package is not installed.
        return try {
            val app = packageManager.getApplicationInfo(
                USER_CENTER_PACKAGE_NAME,
                0
            )
            // An installed but disabled package also gives false.
            app.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun showAppDisabledDialog(context: Context) {
        val intent = Intent(context, DialogActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun showAppDisabledDialog(fragment: androidx.fragment.app.Fragment) {
        val TAG = "AppDisableDialogFragment"
        // A detached fragment has no usable child manager, so this returns quietly.
        if (!fragment.isAdded) {
            LogUtils.e(AbsXServiceHost.TAG, "showAppDisabledDialog fragment is not added")
            return
        }
        val fragmentManager = fragment.childFragmentManager
        // Showing a dialog after state is saved would throw IllegalStateException, so it is
        // skipped instead.
        if (fragmentManager.isStateSaved) {
            LogUtils.e(
                AbsXServiceHost.TAG,
                "showAppDisabledDialog fragmentManager state already saved"
            )
            return
        }
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            // 如果弹窗已经存在，直接返回，避免重复弹窗
            return
        }
        AppDisableDialogFragment.newInstance(false)
            .show(fragmentManager, TAG)
    }

    fun gotoDetailsSettings(context: Context) {
        try {
            val intent = Intent()
            // NEW_TASK lets any context, including a non-activity one, open the system app-details
            // screen for the user center package.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action =
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts(
                "package", USER_CENTER_PACKAGE_NAME, null
            )
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            LogUtils.e(AbsXServiceHost.TAG, "Cannot start restrictionsIntent $e")
        }
    }


    fun setTokenAndRefreshUser(token: String, user: Map<String, Any?>?): User? {
        // Only the token length is logged, not its value.
        LogUtils.e(AbsXServiceHost.TAG, "setTokenAndRefreshUser ${token.length}")
        val extras = Bundle()
        extras.putString("token", token)
        // A copy is made into a HashMap because putSerializable needs a Serializable; a null map
        // becomes an empty one. The updateToken reply is then decoded the same way
        // getUserFromProvider does.
        extras.putSerializable("user", HashMap(user ?: emptyMap<String, Any?>()))
        val bundle = getProviderResult("updateToken", extras)
        bundle?.classLoader = User::class.java.classLoader
        val user = if (bundle != null) {
            bundle.getParcelableCompat("result", User::class.java)
        } else null
        return user
    }

    /**
     * Reads a flag from the user center package's manifest meta-data; a missing package, missing
     * meta-data or missing key all give false.
     */
    fun isSupportFlutterSdk(context: Context): Boolean {
        val value =
            getBooleanMetaData(context, USER_CENTER_PACKAGE_NAME, KEY_FLUTTER_SDK)
        LogUtils.e(AbsXServiceHost.TAG, "isSupportFlutterSdk $value")
        return value
    }

    private fun getBooleanMetaData(
        context: Context,
        targetPackage: String,
        key: String,
        default: Boolean = false
    ): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                targetPackage,
                PackageManager.GET_META_DATA
            )
            // metaData is null when the package declares none, hence the fallback to default.
            return appInfo.metaData?.getBoolean(key, default) ?: default
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return default
        }
    }

    /**
     * With a null Handler, onChange runs on whichever thread delivers the notification. Each
     * change therefore starts a new IO coroutine, because the provider calls below block,
     * including the 300 ms retry.
     */
    private val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                LogUtils.d("ContentObserver", "Data in AccountProvider has changed")
                val user = getUserFromProvider()
                // User and state come from two separate provider calls, so they are not read as
                // one consistent snapshot.
                val state = getCurrentState()
                clientCallbackFromProvider?.onAccountStateChange(user, state)
            }
        }
    }

    /**
     *  用户中心服务的状态监听回调
     */
    interface Callback {
        fun onAccountStateChange(user: User?, state: Int)
    }

    /**
     *  用户中心服务的 Provider 的状态监听回调
     */
    interface CallbackFromProvider {
        fun onAccountStateChange(user: User?, state: Int)
    }

    /**
     *  用户中心服务 Connect 的状态监听回调
     */
    interface ServiceConnectCallback {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }
}
