/*
 * Declares Stick routing on NTRouter, exposing only a home fragment.
 */
package com.taltato.base.router.device.stick

import androidx.fragment.app.Fragment
import com.taltato.base.router.NTRouter

interface StickRouter : NTRouter {
    fun getHomeFragment(): Fragment
}
