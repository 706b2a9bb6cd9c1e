/*
 * Drives Google sign-in through the Play services client. login hands the client's sign-in intent
 * to the host activity, and the result becomes a User only once the host passes it back to
 * onActivityResult. The client is built once per strategy and also serves logout, so sign-out goes
 * through the client that sign-in started with.
 */
package com.taltato.user.core.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.taltato.user.GENDER_NOT_SET
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.network.bean.GOOGLE
import com.taltato.user.network.bean.UserType

/**
 * Sign-in with a Google account: login opens Google's account picker from the host activity, and
 * the picker's result comes back through onActivityResult as the signed-in user (null when not
 * signed in). The listener gets EVENT_LOGIN on success, EVENT_FAILED otherwise.
 */
class GoogleStrategy(context: Context) : AbsUserStrategy(context) {

    private val client = GoogleSignIn.getClient(
        context,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
    )

    /**
     * Does nothing when the context is not an Activity, since only an Activity can start for a
     * result; no event is sent then.
     */
    override fun login() {
        (context as? Activity)?.startActivityForResult(client.signInIntent, REQUEST_GOOGLE_SIGN_IN)
    }

    /** A Google account is signed up by signing in with it. */
    override fun signUp(user: User) {
        login()
    }

    override fun logout(user: User) {
        client.signOut()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): User? {
        // Results for other request codes give null and no event, so the host may pass every
        // result through here.
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) return null
        return try {
            // getResult throws ApiException when sign-in failed, which sends control to the catch.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val token = account.idToken ?: ""
            // The listener hears of the login before the caller receives the User.
            eventListener?.onEvent(UserManager.EVENT_LOGIN, UserType(GOOGLE, token))
            User(account.displayName ?: "", account.displayName ?: "", account.photoUrl?.toString() ?: "",
                account.email ?: "", GENDER_NOT_SET, GOOGLE, "", true, nothingToken = "", thirdPartToken = token)
        } catch (e: ApiException) {
            // The failure's status code travels as text in the UserType, in place of a token.
            eventListener?.onEvent(EVENT_FAILED, UserType(GOOGLE, e.statusCode.toString()))
            null
        }
    }

    companion object {
        const val REQUEST_GOOGLE_SIGN_IN = 9001
        const val EVENT_FAILED = -1
    }
}
