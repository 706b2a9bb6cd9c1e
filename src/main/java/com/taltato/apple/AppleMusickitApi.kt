/*
 * Bridges Apple MusicKit sign-in to the Flutter side. attachActivity stores the host activity and
 * creates the authentication manager. appleAuthorize builds a sign-in intent from the developer
 * token and starts it for a result under APPLE_MUSICKIT_REQUEST_CODE. handlerResult then reads the
 * token result from the returned intent and reports either the user token or an error code to
 * Flutter through onAppleAuthResult.
 */
package com.taltato.apple

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.apple.android.sdk.authentication.AuthenticationFactory
import com.apple.android.sdk.authentication.AuthenticationManager
import com.apple.android.sdk.authentication.TokenResult
import com.taltato.generate.AppleMusickitFlutterApi
import com.taltato.log.NTLog
import com.taltato.magicbutton.MagicButtonRequestCode.APPLE_MUSICKIT_REQUEST_CODE
import com.taltato.magicbutton.interfaces.IAppleMusicSdkApi

class AppleMusickitApi(
    private val mContext: Context,
    private val flutterApi: AppleMusickitFlutterApi
) : IAppleMusicSdkApi {

    /**
     * Created from the attached activity; detachActivity leaves it in place.
     */
    private var authenticationManager: AuthenticationManager? = null
    /**
     * Null after detachActivity, in which case appleAuthorize starts no intent.
     */
    private var attachActivity: Activity? = null
    private val TAG = "AppleMusickitApi"

    override fun attachActivity(attachActivity: Activity) {
        this.attachActivity = attachActivity
        authenticationManager = AuthenticationFactory.createAuthenticationManager(attachActivity)
        NTLog.d(TAG, "attachActivity")
    }

    override fun detachActivity() {
        attachActivity = null
        NTLog.d(TAG, "detachActivity")
    }


    override fun handlerResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Requires the manager to exist already, from attachActivity or appleAuthorize; the
        // outcome depends only on the token result parsed from the intent.
        val result: TokenResult = authenticationManager!!.handleTokenResult(intent)
        if (!result.isError) {
            // On success Flutter receives true plus the user token, and its completion callback is
            // ignored.
            val userToken = result.musicUserToken
            //发送事件到前端，进行鉴权
            flutterApi.onAppleAuthResult(true, userToken!!) { result: Result<Unit> ->
            }
            NTLog.d(TAG, "onActivityResult: token received")
        } else {
            val error = result.error
            NTLog.e(TAG, "onActivityResult: Error getting token: $error")
            // On failure Flutter receives false and text of the form "errorCode: <code>" in place
            // of a token, and the method returns false.
            flutterApi.onAppleAuthResult(false, "errorCode: ${error.errorCode}") { result: Result<Unit> ->
            }
            return false
        }
        return true
    }

    override fun appleAuthorize(developerToken:String,callback: (Result<Unit>) -> Unit) {

        // Created lazily here if no manager exists yet, using whatever activity is currently
        // attached.
        if (authenticationManager == null) {
            authenticationManager = AuthenticationFactory.createAuthenticationManager(attachActivity)
        }
        val authenticationIntent = authenticationManager!!.createIntentBuilder(developerToken)
            .setHideStartScreen(false)
            .setContextId("YOUR_CONTEXT_ID")
            .build()

        // With no attached activity, the ?. call skips the launch entirely.
        attachActivity?.startActivityForResult(authenticationIntent, APPLE_MUSICKIT_REQUEST_CODE)
        // Success here only means the intent was handed off; the token itself arrives later
        // through handlerResult.
        callback(Result.success(Unit))
    }
}
