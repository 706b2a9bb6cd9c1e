/*
 * Declares the calls the rest of the app makes for the global edition's store, rating, push,
 * remote-config, permission and legal-page services. The asynchronous ones hand their results to
 * callbacks instead of returning them, so callers must act inside those callbacks.
 */
package com.taltato.base.router.gloable

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.taltato.base.login.AbsUserStrategy
import com.taltato.base.router.NTRouter
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseFragment

/** The global (Play) edition's services: store, rating, push, remote config, legal pages. */
interface GlobalRouter : NTRouter {
    fun isGloableVersion(): Boolean
    fun isSupportRate(): Boolean
    fun storeUserData(context: Context, userJson: String)
    fun getStoreUserData(context: Context, action: (String) -> Unit)
    fun recordException(exception: Throwable)
    fun initPush(
        topics: HashMap<String, String>,
        context: BaseActivity<*>?,
        clz: Class<*>?,
        action: (() -> Unit)?
    )
    fun refreshCallRecordingPolicy(callback: (String) -> Unit)
    fun getRemoteConfig()
    fun getRemoteConfigValue(key: String, action: (String?) -> Unit)
    fun startExperiencePlan(activity: Activity)
    /**
     * Empty default, so implementations without rating support need not override it.
     */
    fun initGoogleScore(context: Context) {}
    /**
     * Reports false at once without showing anything, so the caller's result handler still runs
     * when rating is unsupported.
     */
    fun startGoogleScore(activity: Activity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }
    fun startTermsOfService(activity: Activity)
    fun startPrivacyAgreement(activity: Activity)
    fun startUserAgreement(activity: Activity)
    fun jumpToAppStore(context: Context, extras: Bundle?)
    fun showPermissionBeforeConfirm(
        isNeedShow: Boolean,
        context: ComponentActivity,
        permissions: Array<String>,
        callback: () -> Unit,
        ignoreCallback: () -> Unit,
        isNeedCallIgnoreCallback: Boolean
    )
    /**
     * May return null when no sign-in strategy is offered; onStrategyError itself is optional.
     */
    fun getGoogleStrategy(
        context: Context,
        onStrategyError: AbsUserStrategy.Companion.OnStrategyEvent?
    ): AbsUserStrategy?
    fun getStartFragment(): BaseFragment<*>?
    fun hasSupport(): Boolean
    fun setCustomProperty(isBound: Boolean, deviceList: String)
    fun initUrl(isRelease: Boolean)
}
