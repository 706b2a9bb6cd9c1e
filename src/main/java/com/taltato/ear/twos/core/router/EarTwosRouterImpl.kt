/*
 * Registers the EarTwos product device and, when a privacy condition holds, starts the Mimi SDK on
 * an IO coroutine. It also links the SDK's anonymous id to a user's account and logs the Mimi user
 * out. refreshMimiAnonymousId reads the account through EarTwosRepo and uploads the SDK's
 * anonymous id only when the account has no Mimi id yet. It then reports that id on the main
 * thread. Each async method launches its own new coroutine scope and returns before that work
 * finishes.
 */
package com.taltato.ear.twos.core.router

import androidx.fragment.app.Fragment
import com.taltato.base.router.RouterFactory
import com.taltato.base.router.device.eartwos.EarTwosRouter
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.ear.twos.core.api.EarTwosRepo
import com.taltato.ear.twos.core.device.IOTProductDeviceEarTwos
import com.taltato.network.core.ApiResult
import io.mimi.sdk.core.MimiCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

 class EarTwosRouterImpl : EarTwosRouter {

    companion object{
        private const val MIMI_PRIVACY_LOG = "[NtMimiPrivacy]"
    }

    override fun clear() {
        super.clear()
    }

    override fun initRouter() {
        IOTDeviceManager.addProductDevice(
            IOTProductDeviceEarTwos()
        )
        // Mimi starts only in the global version or after the start dialog was agreed; otherwise
        // just the device is registered.
        val global = RouterFactory.globalRouter.isGloableVersion()
        val startFragmentDialogAgree = SpUtils.startFragmentDialogAgree
        if ((global || startFragmentDialogAgree)) {
            Logger.i("$MIMI_PRIVACY_LOG EarTwos initRouter: init Mimi (global=$global startFragmentDialogAgree=$startFragmentDialogAgree)")
            CoroutineScope(Dispatchers.IO).launch {
                val mimiApplication = AppGlobals.get()
                // Mimi init needs the application object; if AppGlobals has none, the coroutine
                // stops without initialising.
                if (mimiApplication == null) {
                    Logger.i("$MIMI_PRIVACY_LOG EarTwos initRouter: abort, AppGlobals null")
                    return@launch
                }
                Logger.i("$MIMI_PRIVACY_LOG EarTwos initRouter: before MimiManager.init")
                MimiManager.init(mimiApplication)
                Logger.i("$MIMI_PRIVACY_LOG EarTwos initRouter: after MimiManager.init")
            }
        } else {
            Logger.i("$MIMI_PRIVACY_LOG EarTwos initRouter: skip Mimi init (global=$global startFragmentDialogAgree=$startFragmentDialogAgree)")
        }
    }

    override fun getHomeFragment(): Fragment {
        // Each call returns a new, empty Fragment.
        return Fragment()
    }

    override fun refreshMimiAnonymousId(email: String, callBack: (String?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            // Stays empty unless an upload is attempted, so the callback gets "" for an empty
            // email, a failed request or an account that already has a Mimi id.
            var sdkMImiId = ""
            if (!email.isNullOrEmpty() && email.isNotEmpty() && email.length > 0) {
                val mimiAccountEntity = EarTwosRepo.getMimiAnonymousId(email)
                if (mimiAccountEntity is ApiResult.Success) {
                    // The account has no Mimi id yet: upload the SDK's anonymous id
                    if (mimiAccountEntity.data.mimiId.isNullOrEmpty()) {
                        sdkMImiId = getMimiSDKAnonymousId()
                        if (sdkMImiId.isNotEmpty() && sdkMImiId.length > 0) {
                            EarTwosRepo.refreshMimiAnonymousId(sdkMImiId, email)
                        }
                    }
                }
            }
            // The callback always runs on the main thread, whatever happened above.
            withContext(Dispatchers.Main) {
                callBack(sdkMImiId)
            }
        }
    }

    override fun logoutMimi() {
        CoroutineScope(Dispatchers.Default).launch {
            MimiCore.userController.logout()
        }
    }

    private fun getMimiSDKAnonymousId(): String {
        // A missing user state or anonymous id yields "", which blocks the upload.
        return MimiCore.userController.mimiUser.state.value?.anonymousId ?: ""
    }
}
