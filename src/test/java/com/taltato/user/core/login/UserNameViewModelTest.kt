package com.taltato.user.core.login

import android.app.Application
import com.taltato.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import okhttp3.internal.platform.Platform
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** J25 login step: the email entry's format rule shows the format error and clears it again. */
@RunWith(RobolectricTestRunner::class)
class UserNameViewModelTest {

    @Test
    fun badEmailShowsFormatErrorAndGoodEmailClearsIt() {
        // The user API client pairs its pinned socket factory with a trust manager that OkHttp
        // reads from the platform; the JVM under Robolectric cannot hand one out, so give it one.
        Platform.resetForTests(object : Platform() {
            override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager
        })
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
