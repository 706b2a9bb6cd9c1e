/*
 * Declares EarTwo routing on NTRouter: Mimi SDK setup, logout and anonymous-ID refresh, plus a
 * home fragment.
 */
package com.taltato.base.router.device.eartwo

import androidx.fragment.app.Fragment
import com.taltato.base.router.NTRouter

interface EarTwoRouter:NTRouter {
    fun logoutMimi()
    fun refreshMimiAnonymousId(email: String, callBack: (String?) -> Unit)
    fun getHomeFragment(): Fragment

    fun initMiMiSDK()
}
