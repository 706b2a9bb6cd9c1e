/*
 * The test resolves the authenticator action to UserAuthService, builds that service and takes its
 * binder. It then calls getAuthToken through the AIDL stub, as the system's account manager would,
 * and collects the Bundle passed to onResult. Each account is added beforehand with
 * AccountManager, with the token, if any, stored as user data under KEY_AUTHTOKEN.
 */
package com.taltato.user.core

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.taltato.user.SYSTEM_USER_TYPE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J25: the system's account manager binds UserAuthService as the user centre's authenticator and
 * asks it for an account's token: the one stored with the account, else the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class UserAuthServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun authTokenOf(account: Account): Bundle {
        val bind = Intent("android.accounts.AccountAuthenticator").setPackage(context.packageName)
        // The manifest must map the authenticator action in this package to UserAuthService, as
        // the system needs in order to bind it.
        assertEquals(UserAuthService::class.java.name, context.packageManager.resolveService(bind, 0)!!.serviceInfo.name)
        val binder = Robolectric.buildService(UserAuthService::class.java, bind).create().get().onBind(bind)
        // The account manager holds the permission that the authenticator's binder asks of its caller.
        shadowOf(context).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        var result: Bundle? = null
        // onResult is expected before getAuthToken returns; result!! fails if the answer came
        // later or through onError.
        IAccountAuthenticator.Stub.asInterface(binder).getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { result = value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }, account, "token", Bundle())
        return result!!
    }

    @Test
    fun boundAuthenticatorAnswersTheStoredToken() {
        val account = Account("a@b.example", SYSTEM_USER_TYPE)
        // The token is stored in the account's user data under KEY_AUTHTOKEN, where the
        // authenticator reads it.
        AccountManager.get(context).addAccountExplicitly(account, "pw", Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, "tok") })
        assertEquals("tok", authTokenOf(account).getString(AccountManager.KEY_AUTHTOKEN))
    }

    @Test
    fun accountWithoutTokenGetsTheSignInScreen() {
        val account = Account("c@d.example", SYSTEM_USER_TYPE)
        // With an empty user data Bundle, the account has no token to return.
        AccountManager.get(context).addAccountExplicitly(account, "pw", Bundle())
        val intent = authTokenOf(account).getParcelable<Intent>(AccountManager.KEY_INTENT)
        assertEquals("com.taltato.user.core.UserCenterActivity", intent!!.component!!.className)
    }
}
