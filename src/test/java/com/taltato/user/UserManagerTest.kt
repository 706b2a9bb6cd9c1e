package com.taltato.user

import android.accounts.AccountManager
import android.content.Context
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

        val user = User("ann", "Ann", "", "ann@mail.example", 0, "email", "pw", true, 0, "", "")
        assertTrue(manager.addUser(user))
        assertTrue(manager.isLogin())
        // No token: the session counts as invalid until one is given.
        assertTrue(manager.tokenInvalid())
        assertEquals(1, AccountManager.get(context).getAccountsByType(SYSTEM_USER_TYPE).size)

        assertTrue(manager.logout(user))
        assertFalse(manager.isLogin())
        assertEquals(0, AccountManager.get(context).getAccountsByType(SYSTEM_USER_TYPE).size)
        assertEquals(listOf(UserManager.EVENT_LOGIN, UserManager.EVENT_LOGOUT), events)
    }
}
