/*
 * Same as EarTwo's router minus initMiMiSDK: Mimi logout, anonymous-ID refresh and a home
 * fragment.
 */
package com.taltato.base.router.device.eartwos

import androidx.fragment.app.Fragment
import com.taltato.base.router.NTRouter

interface EarTwosRouter:NTRouter {
    fun logoutMimi()
    fun refreshMimiAnonymousId(email: String, callBack: (String?) -> Unit)
    fun getHomeFragment(): Fragment
}
