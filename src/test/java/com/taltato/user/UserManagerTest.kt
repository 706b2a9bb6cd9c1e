/*
 * UserManager is a singleton shared by all tests, so each test calls init with the application
 * first and logs its user out at the end. That way the next test starts signed out. addUser signs
 * a user in, stores it and adds a SYSTEM_USER_TYPE account to AccountManager; logout removes both.
 * A registered listener sees each change as an event code.
 */
package com.taltato.user

import android.accounts.AccountManager
import android.content.Context
import com.taltato.user.core.db.UserDaoProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25: the user centre's UserManager keeps the signed-in user in its store and in the phone's accounts. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Test
    fun loginIsStoredAndLogoutForgetsTheUser() {
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = UserManager.getInstance()
        // init has to run before any other call on the manager in a test.
        manager.init(context)
        val events = mutableListOf<Int>()
        manager.setOnUserEventChangeListener(object : UserManager.Companion.OnUserEventChangeListener {
            override fun onEventChange(event: Int, user: User) {
                events.add(event)
            }
        })

        // Nobody signed in: a logged-out default user named after the login text.
        assertFalse(manager.getUser()!!.login)
        assertEquals("Log in", manager.getUser()!!.nickname)

        // The tenth positional argument is the token, left empty here.
        val user = User("ann", "Ann", "", "ann@mail.example", 0, "email", "pw", true, 0, "", "")
        assertTrue(manager.addUser(user))
        assertTrue(manager.isLogin())
        // No token: the session counts as invalid until one is given.
        assertTrue(manager.tokenInvalid())
        // Signing in adds exactly one account of SYSTEM_USER_TYPE to the phone's accounts.
        assertEquals(1, AccountManager.get(context).getAccountsByType(SYSTEM_USER_TYPE).size)

        assertTrue(manager.logout(user))
        assertFalse(manager.isLogin())
        // Logging out removes that account again, leaving none of this type.
        assertEquals(0, AccountManager.get(context).getAccountsByType(SYSTEM_USER_TYPE).size)
        assertEquals(listOf(UserManager.EVENT_LOGIN, UserManager.EVENT_LOGOUT), events)
    }

    @Test
    fun signingInAgainWithTheSameEmailStoresTheNewToken() {
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = UserManager.getInstance()
        manager.init(context)
        // The first sign-in stores the token "old" under this email.
        assertTrue(manager.addUser(User("ann", "Ann", "", "ann@mail.example", 0, "email", "pw", true, 0, "old", "")))

        val again = User("ann", "Ann", "", "ann@mail.example", 0, "email", "pw", true, 0, "new", "")
        assertTrue(manager.addUser(again))
        // The token is read straight from the store through UserDaoProxy, not from the in-memory
        // user. This shows the second addUser replaced the stored token.
        assertEquals("new", UserDaoProxy(context).getCurrentUser()!!.nothingToken)
        manager.logout(again)
    }

    @Test
    fun refreshReadsABase64UrlTokenPayload() {
        val manager = UserManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication())
        // Payload {"iss":"https://api.example/api/auth/refresh?lang=en","sub":1,"exp":"4102444800"}, base64url as JWTs carry it.
        val token = "eyJ0eXAiOiJKV1QiLCJhbGciOiJIUzI1NiJ9." +
            "eyJpc3MiOiJodHRwczovL2FwaS5leGFtcGxlL2FwaS9hdXRoL3JlZnJlc2g_bGFuZz1lbiIsInN1YiI6MSwiZXhwIjoiNDEwMjQ0NDgwMCJ9.sig"
        // The token goes in as the tenth argument, the same slot nothingToken is read from below.
        val user = User("ann", "Ann", "", "ann@mail.example", 0, "email", "pw", true, 0, token, "")
        manager.addUser(user)

        // Not due before 2100: the token stays as it is.
        manager.refresh()
        assertEquals(token, manager.getUser()!!.nothingToken)
        // Logging out leaves the singleton signed out for the tests that follow.
        manager.logout(user)
    }
}
