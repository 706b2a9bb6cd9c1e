/*
 * Exposes the user currently held by UserManager to the welcome layout, filling the field once on
 * the owner's ON_CREATE.
 */
package com.taltato.user.core.signup

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.taltato.user.util.AppConfig
import com.taltato.user.util.Logger

import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.core.BaseUserCenterViewMode

class WelcomeModel(application: Application) : BaseUserCenterViewMode(application) {

    /**
     * User实体类，看是否能够拿到用户信息
     */
    val user = ObservableField<User>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val userNow = UserManager.getInstance().getUser()
        // With no stored user the field stays null, and the debug tag is logged only when a user
        // exists.
        if (userNow != null) {
            user.set(userNow)
            if (AppConfig.isDebug) Logger.tag(this)
        }
    }

}
