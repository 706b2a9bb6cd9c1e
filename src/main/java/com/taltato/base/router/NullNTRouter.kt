/*
 * Supplies one object that implements all of the router interfaces listed on it with inert
 * behavior, so lookups in RouterBase can hand back something callable instead of null when no
 * implementation is registered. Most methods do nothing or return an empty string, false, zero,
 * null or an empty value object. A few still drive control flow: some callbacks are invoked at
 * once with empty or null values, and the drawer launcher finishes the activity it is given. The
 * object has no fields, so one shared instance can serve every caller.
 */
package com.taltato.base.router

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.taltato.base.entity.IotParams
import com.taltato.base.login.AbsUserStrategy
import com.taltato.base.model.BaseDevice
import com.taltato.base.model.BaseMessage
import com.taltato.base.model.BasePairItem
import com.taltato.base.router.app.AppRouter
import com.taltato.base.router.telvaza.TelvazaRouter
import com.taltato.base.router.debug.TestToolsRouter
import com.taltato.base.router.device.control.DeviceRouter
import com.taltato.base.router.device.earone.EarOneRouter
import com.taltato.base.router.device.eartwo.EarTwoRouter
import com.taltato.base.router.device.home.HomeRouter
import com.taltato.base.router.device.stick.StickRouter
import com.taltato.base.router.device.widget.WidgetRouter
import com.taltato.base.router.feedback.FeedBack
import com.taltato.base.router.gloable.GlobalRouter
import com.taltato.base.router.headtrack.HeadTrackRouter
import com.taltato.base.router.magic.MagicButtonRouter
import com.taltato.base.router.os.IUnknownDevice
import com.taltato.base.router.os.OsRouter
import com.taltato.base.router.user.UserRouter
import com.taltato.base.view.BaseActivity
import com.taltato.base.view.BaseFragment
import kotlinx.coroutines.CoroutineScope
import java.io.InputStream
import java.util.HashMap
import java.util.UUID

/**
 * RouterBase.get casts this object to the requested router type, so that cast only succeeds for
 * interfaces listed here.
 */
class NullNTRouter : NTRouter,
    EarOneRouter,EarTwoRouter, HomeRouter, StickRouter,
    WidgetRouter, TestToolsRouter, GlobalRouter, FeedBack,
    OsRouter, UserRouter, AppRouter, DeviceRouter, MagicButtonRouter, TelvazaRouter,HeadTrackRouter {

    /**
     * Builds a new empty map on each call, so a caller that fills it changes no later result.
     */
    override fun getBroadcastModelIdMap(): HashMap<String, String> {
        return hashMapOf()
    }

    override fun getUnknownDevice(
        device: BluetoothDevice?,
        coroutineScope: CoroutineScope,
        action: (String) -> Unit
    ): IUnknownDevice? {
        // Returns a non-null device whose connect and onDestroy do nothing, so its lifecycle can
        // be run without a null check; the device, scope and action arguments are unused.
        return object : IUnknownDevice {
            override fun connect() {
            }

            override fun onDestroy() {
            }
        }
    }

    override fun addUser(userJson: String) {
    }

    /**
     * Returns an empty string, not null, even though the type allows null.
     */
    override fun geUserId(): String? {
        return ""
    }

    override fun loginOut() {
    }

    override fun getStoreUserData(context: Context, action: (String) -> Unit) {
    }

    /**
     * Suspends on nothing and reports 0 immediately, without looking at the token.
     */
    override suspend fun updateAccessToken(token: String?): Int =0

    /**
     * Android never assigns 0 as a resource id, so this result names no icon.
     */
    override fun getAppIconResId(): Int = 0

    override fun startHomeActivity(activity: ComponentActivity) {
    }

    override fun startBuriedService(context: Context, message: BaseMessage) {
    }

    override fun startSendFeedBack(context: ComponentActivity, name: String) {
    }

    override fun startExperiencePlan(activity: Activity) {
    }

    /**
     * Every model id maps to an empty product name here.
     */
    override fun getProductName(modelId: String, isNDotFont: Boolean): String {
        return ""
    }

    override fun getOldDeviceModelId(color: Int): String {
        return ""
    }

    /**
     * All three parts, including both halves of the inner pair, are empty strings.
     */
    override fun getIotDevice(twsDevice: BaseDevice): Triple<String, String, Pair<String, String>> {
        return Triple("","",Pair("",""))
    }

    /**
     * Returns null, so a caller needs a fallback before starting any class from it.
     */
    override fun getWelcomeClass(): Class<*>? {
        return null
    }

    override fun getSupportAudio(address: String): Boolean {
        return false
    }

    override fun jumpToAppStore(context: Context, extras: Bundle?) {
    }

    override fun freshSqlWidget(context: Context) {
    }

    override fun bindService(context: Context) {
    }

    /**
     * No stream is opened from the socket; null is returned and the socket is left as given.
     */
    override fun createInputStream(
        bluetoothDevice: BluetoothDevice,
        socket: BluetoothSocket,
        uuid: UUID
    ): InputStream? {
        return null
    }

    override fun initUnknownDevice(productId: String, iotProductDevice: Any) {
    }

    /**
     * Returns 0 for every model id.
     */
    override fun getBuriedBasicNumber(modelId: String): Int {
        return 0
    }

    override fun updatePersonalSoundData(command: Int, extras: Bundle) {
    }

    override fun isSupportANC(): Boolean {
        return false
    }

    /**
     * Rate support is reported as false too, like ANC above.
     */
    override fun isSupportRate(): Boolean {
        return false
    }

    override fun isAlpha(): Boolean {
        return false
    }

    override fun isLogin(): Boolean {
        return false
    }

    override fun appCreateWidget(context: Context, address: String) {
    }

    override fun storeUserData(context: Context, userJson: String) {
    }

    override fun showDebugIcon(): Boolean {
        return false
    }

    override fun startNewsConfig(context: Context) {
    }

    override fun startDebugToolActivity(context: ComponentActivity) {
    }

    override fun startPlayMedia(activity: Context) {
    }

    override fun getGoogleStrategy(
        context: Context,
        onStrategyError: AbsUserStrategy.Companion.OnStrategyEvent?
    ): AbsUserStrategy? {
        return null
    }

    override fun hasSupport(): Boolean {
        return false
    }

    override fun getSpatialStatus(mac: String) {
    }

    override fun getPairItem(): BasePairItem? {
        return null
    }

    override fun startHomeActivity(activity: ComponentActivity, fromType: Int) {
    }

    override fun stopMediaPlayer(context: Context) {
    }

    override fun startPrivacyAgreement(activity: Activity) {
    }

    override fun startTermsOfService(activity: Activity) {
    }

    override fun hasNothingAiNews(context: Context): Boolean {
        return false
    }

    /**
     * Unlike the other launch methods, this one has an effect: it finishes the given activity
     * without opening anything, and isPair and the bundle are ignored.
     */
    override fun startDrawerActivity(
        context: ComponentActivity,
        isPair: Boolean,
        notificationBundle: Bundle?
    ) {
        context.finish()
    }

    override fun setSpatialStatus(mac: String, status: Int) {
    }

    override fun initTopics() {
    }

    override fun startUserAgreement(activity: Activity) {
    }

    override fun isGloableVersion(): Boolean =false

    override fun startSettingOrGooglePlay(componentActivity: ComponentActivity): Boolean =false

    override fun startToDeviceDetail(componentActivity: Context): Boolean=false

    override fun refreshToken() {
    }

    /**
     * Builds a fresh IotParams with five empty strings for any address.
     */
    override fun getIotMsg(address: String): IotParams {
        return IotParams("","","","","")
    }

    override fun checkUpdate() {
    }

    /**
     * Returns a new, empty Fragment on each call, so a host that needs a home fragment still gets
     * a non-null one to attach.
     */
    override fun getHomeFragment(): Fragment {
        return Fragment()
    }

    override fun startHeadTrack(activity: ComponentActivity) {
    }

    override fun showPermissionBeforeConfirm(
        isNeedShow: Boolean,
        context: ComponentActivity,
        permissions: Array<String>,
        callback: () -> Unit,
        ignoreCallback: () -> Unit,
        isNeedCallIgnoreCallback: Boolean
    ) {
    }

    override fun startFeedBackActivity(context: ComponentActivity) {
    }

    override fun startSupport(context: ComponentActivity) {
    }

    override fun recordException(exception: Throwable) {
    }

    override fun startProfileOrLoginActivity(context: ComponentActivity) {
    }

    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    /**
     * Returns -1 rather than the 0 that getAppIconResId uses for its empty result.
     */
    override fun getTheme(): Int =-1
    override fun setCustomProperty(isBound: Boolean, deviceList: String) {
    }

    /**
     * Calls back at once on the calling thread with an empty policy string, so code waiting on the
     * callback still proceeds.
     */
    override fun refreshCallRecordingPolicy(callback: (String) -> Unit) {
        callback("")
    }

    override fun getRemoteConfig() {
    }

    /**
     * Invokes the action synchronously with null, whatever the key.
     */
    override fun getRemoteConfigValue(key: String, action: (String?) -> Unit) {
        action(null)
    }

    override fun refreshMimiAnonymousId(email: String, callBack: (String?) -> Unit) {
    }


    override fun initMediaPlayer(context: Context) {
    }

    override fun startBuriedActivity(context: ComponentActivity) {

    }

    /**
     * Topics, context and class are ignored; the optional action runs immediately if given, and a
     * null action is skipped.
     */
    override fun initPush(
        topics: HashMap<String, String>,
        context: BaseActivity<*>?,
        clz: Class<*>?,
        action: (() -> Unit)?
    ) {
        action?.invoke()
    }

    override fun logoutMimi() {
    }

    override fun initUrl(isRelease: Boolean) {
    }

    override fun bindAudioService(context: Context) {
    }

    override fun setMagicButtonConfig(activity: Activity) {
    }

    override fun initMiMiSDK() {
    }

    override fun initEnv() {
    }

    override fun initTelvaZa(application: Application) {
    }

    override fun showMagicButton(): Boolean=false

    override fun initMagicButtonManager(activity: Activity) {
    }

    override fun startTelvaza(activity: ComponentActivity) {
    }
}
