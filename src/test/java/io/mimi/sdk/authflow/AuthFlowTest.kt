package io.mimi.sdk.authflow

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.ux.ShadowColorStateListInflaterCompat
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// androidx colour selectors are read by the platform inflater (see the shadow).
// A plain Application: the app's own startup (its ear routers) would start the SDK with the app's key.
@Config(application = Application::class, shadows = [ShadowColorStateListInflaterCompat::class], instrumentedPackages = ["androidx.core.content.res"])
class AuthFlowTest {

    private lateinit var server: MimiServerStandIn
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        server = MimiServerStandIn(clientId = "client", clientSecret = "secret")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        MimiCore.start(context, "client", "secret", MimiConfiguration())
        runBlocking {
            MimiCore.userController.authenticate(MimiAuthRoute.SignUp("Ann", "ann@mail.example", "secret123"))
            MimiCore.userController.logout()
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        MimiCore.dispose()
        server.close()
    }

    private fun loginWith(password: String): DialogFragment {
        AuthFlow.showLoginDialog(activity, "ann@mail.example", password)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("auth_flow_login") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.loginButton)!!.performClick()
        // The login runs on the IO dispatcher; let it reach the server and post back.
        repeat(50) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return dialog
    }

    @Test
    fun loginDialogLogsTheUserInAndCloses() {
        val dialog = loginWith("secret123")

        assertEquals("ann@mail.example", MimiCore.userController.mimiUser.state.value?.email)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun wrongPasswordShowsTheErrorBanner() {
        val dialog = loginWith("wrong-password")

        assertNull(MimiCore.userController.mimiUser.state.value)
        val banner = dialog.requireDialog().findViewById<TextView>(R.id.errorTv)!!
        assertEquals(activity.getString(R.string.mimi_login_wrong_email_password_error_banner), banner.text.toString())
    }
}
