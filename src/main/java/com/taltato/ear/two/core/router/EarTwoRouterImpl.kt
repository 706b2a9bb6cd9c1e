/*
 * Registers the EarTwo product device and starts the Mimi SDK only when the app is the global
 * version or the start dialog was agreed to. Each Mimi call runs in its own coroutine on the
 * Default dispatcher, so callers return at once. refreshMimiAnonymousId asks the server for an
 * email's stored Mimi id. If there is none, it uploads the SDK's anonymous id and hands that id
 * back on the main thread.
 */
package com.taltato.ear.two.core.router

import androidx.fragment.app.Fragment
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.device.eartwo.EarTwoRouter
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.core.api.EarTwoRepo
import com.taltato.ear.two.core.device.IOTProductDeviceEarTwo
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.network.core.ApiResult
import io.mimi.sdk.core.MimiCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EarTwoRouterImpl : EarTwoRouter {

    companion object {
        private const val MIMI_PRIVACY_LOG = "[NtMimiPrivacy]"
    }

    override fun clear() {
        super.clear()
    }

    override fun initRouter() {
        // The device is registered on every call, whether or not Mimi is initialised below.
        IOTDeviceManager.addProductDevice(IOTProductDeviceEarTwo())

        val globalVersion = RouterFactory.getGlobalRouter().isGloableVersion()
        val agreed = SpUtils.getStartFragmentDialogAgree()

        // Mimi is only initialised for the global version or once the start dialog was agreed to
        if (globalVersion || agreed) {
            Logger.i(
                "$MIMI_PRIVACY_LOG EarTwo initRouter: init Mimi (global=$globalVersion startFragmentDialogAgree=$agreed)"
            )
            initMiMiSDK()
        } else {
            Logger.i(
                "$MIMI_PRIVACY_LOG EarTwo initRouter: skip Mimi init (global=$globalVersion startFragmentDialogAgree=$agreed)"
            )
        }
    }

    override fun getHomeFragment(): Fragment {
        // Returns a new empty Fragment on each call.
        return Fragment()
    }

    override fun logoutMimi() {
        // Logout runs on a new scope and nothing signals the caller when it finishes.
        CoroutineScope(Dispatchers.Default).launch {
            MimiCore.userController.logout()
        }
    }

    override fun initMiMiSDK() {
        Logger.i("$MIMI_PRIVACY_LOG EarTwo initMiMiSDK: enqueue (thread=${Thread.currentThread().name})")
        // Initialisation moves off the caller's thread, which is why the enqueue log records the
        // calling thread.
        CoroutineScope(Dispatchers.Default).launch {
            val app = AppGlobals.get()
            // With no application object, Mimi stays uninitialised and this method does not retry.
            if (app == null) {
                Logger.i("$MIMI_PRIVACY_LOG EarTwo initMiMiSDK: abort, AppGlobals null")
                return@launch
            }
            Logger.i("$MIMI_PRIVACY_LOG EarTwo initMiMiSDK: before MimiManager.init")
            MimiManager.init(app)
            Logger.i("$MIMI_PRIVACY_LOG EarTwo initMiMiSDK: after MimiManager.init")
        }
    }

    override fun refreshMimiAnonymousId(email: String, callBack: ((String?) -> Unit)) {
        CoroutineScope(Dispatchers.Default).launch {
            // The callback gets a non-empty value only in the upload path. For example, a server
            // id "abc" yields "", while an empty server id with SDK id "x" uploads "x" and returns
            // "x".
            var sdkMImiId = ""
            if (!email.isNullOrEmpty()) {
                when (val mimiIdRsp = EarTwoRepo.getMimiAnonymousId(email)) {
                    is ApiResult.Success -> {
                        val mimiId = mimiIdRsp.data.mimiId
                        // When the server has no id yet, upload the SDK's anonymous id
                        if (mimiId.isNullOrEmpty()) {
                            sdkMImiId = getMimiSDKAnonymousId()
                            if (sdkMImiId.isNotEmpty()) {
                                // The upload result is not checked, so the callback still receives
                                // the SDK id.
                                EarTwoRepo.refreshMimiAnonymousId(sdkMImiId, email)
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The callback always runs on the main thread, even for an empty email.
            withContext(Dispatchers.Main) {
                callBack.invoke(sdkMImiId)
            }
        }
    }

    private fun getMimiSDKAnonymousId(): String {
        // A null user state or a null anonymousId both become "".
        val anonymousId = MimiCore.userController.mimiUser.state.value?.anonymousId
        return anonymousId ?: ""
    }
}
