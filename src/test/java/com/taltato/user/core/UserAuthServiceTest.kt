package com.taltato.user.core

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import com.taltato.user.SYSTEM_USER_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserAuthServiceTest {

    @Test
    fun bindingGivesTheAuthenticatorBinder() {
        val service = Robolectric.buildService(UserAuthService::class.java).create().get()
        assertNotNull(service.onBind(Intent("android.accounts.AccountAuthenticator")))
    }

    @Test
    fun authTokenIsTheStoredTokenElseSignInIntent() {
        val context = RuntimeEnvironment.getApplication()
        val account = Account("a@b.example", SYSTEM_USER_TYPE)
        val manager = AccountManager.get(context)
        manager.addAccountExplicitly(account, "pw", Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, "tok") })
        val authenticator = UserAuthenticator(context)
        assertEquals("tok", authenticator.getAuthToken(null, account, null, null).getString(AccountManager.KEY_AUTHTOKEN))

        val other = Account("c@d.example", SYSTEM_USER_TYPE)
        manager.addAccountExplicitly(other, "pw", Bundle())
        val intent = authenticator.getAuthToken(null, other, null, null).getParcelable<Intent>(AccountManager.KEY_INTENT)
        assertEquals("com.taltato.user.core.UserCenterActivity", intent!!.component!!.className)
    }
}
