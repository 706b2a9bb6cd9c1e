/*
 * Declares home routing on NTRouter: topic setup, a nullable welcome class, and home-activity
 * launch with an optional fromType.
 */
package com.taltato.base.router.device.home

import androidx.activity.ComponentActivity
import com.taltato.base.router.NTRouter

interface HomeRouter:NTRouter {
    fun initTopics()
    fun getWelcomeClass(): Class<*>?

    fun startHomeActivity(activity: ComponentActivity)
    fun startHomeActivity(activity: ComponentActivity, fromType: Int)
}
