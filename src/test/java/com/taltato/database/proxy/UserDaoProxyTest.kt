/*
 * Drives UserDaoProxy through two sign-ins, a duplicate insert and a delete. getCurrentUser is
 * read after each step to check that at most one user counts as signed in.
 */
package com.taltato.database.proxy

import com.taltato.database.entity.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored account: one signed-in user at a time, kept in the `status` column. */
@RunWith(RobolectricTestRunner::class)
class UserDaoProxyTest {
    /**
     * Builds a user keyed by email. login sets whether the user counts as signed in, and
     * nothingToken differs per email.
     */
    private fun user(email: String, login: Boolean) =
        User("name", "nick", "", email, loginType = "email", password = "", login = login,
            nothingToken = "token-$email", thirdPartToken = "", mimiAnonymousId = "")

    @Test
    fun signingInAnotherUserSignsTheFirstOut() {
        val proxy = UserDaoProxy(RuntimeEnvironment.getApplication())
        assertTrue(proxy.insert(user("a@example.com", true)))
        assertEquals("a@example.com", proxy.getCurrentUser()?.email)

        // Inserting b as signed in must leave a no longer current, so getCurrentUser now returns
        // b.
        assertTrue(proxy.insert(user("b@example.com", true)))
        assertEquals("b@example.com", proxy.getCurrentUser()?.email)
        // The same email again breaks the key: the insert fails and nothing changes.
        assertFalse(runCatching { proxy.insert(user("b@example.com", false)) }.getOrDefault(false))

        // With b deleted and a signed out by the earlier insert, no current user remains.
        assertTrue(proxy.delete(user("b@example.com", true)))
        assertEquals(null, proxy.getCurrentUser())
    }
}
