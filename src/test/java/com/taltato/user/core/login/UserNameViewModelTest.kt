/*
 * Drives UserNameViewModel through one malformed and one well-formed email. It checks that
 * checkEmailFormatForInput's boolean and emailUnAvailableMessage change together: the format
 * string from resources on failure, and null again once the address passes.
 */
package com.taltato.user.core.login

import android.app.Application
import com.taltato.user.R
import com.taltato.user.network.giveOkHttpTheJvmTrustManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25 login step: the email entry's format rule shows the format error and clears it again. */
@RunWith(RobolectricTestRunner::class)
class UserNameViewModelTest {

    @Test
    fun badEmailShowsFormatErrorAndGoodEmailClearsIt() {
        // Swaps OkHttp's platform before the model exists, so any client made while it is built or
        // in onCreate finds a trust manager.
        giveOkHttpTheJvmTrustManager()
        val app = RuntimeEnvironment.getApplication() as Application
        val model = UserNameViewModel(app)
        model.onCreate()

        model.email.set("not-an-email")
        assertFalse(model.checkEmailFormatForInput())
        assertEquals(app.getString(R.string.sign_up_error_email_format_tint), model.emailUnAvailableMessage.get())

        model.email.set("someone@example.com")
        assertTrue(model.checkEmailFormatForInput())
        assertNull(model.emailUnAvailableMessage.get())
    }
}
