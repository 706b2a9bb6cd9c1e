/*
 * Tests the user centre's sign-in, sign-up, password-reset and offline flows under Robolectric,
 * mostly against a loopback UserApiServer. Before every test, the setup marks the active network
 * as able to reach the internet. A test that talks to the server points Http.instance at that
 * server, and SecurityUtils.publicKey as well when credentials are sent, then drives the visible
 * fragments. Because the server answers asynchronously, waitFor keeps draining the main looper
 * until shown finds the next unhidden fragment or a condition turns non-null. UserManager is
 * initialised in each test before the activity is built, and signed-in users are logged out at the
 * end.
 */
package com.taltato.user.core

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taltato.event.log.encrpt.SecurityUtils
import com.taltato.user.R
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.core.login.ForgetPasswordFragment
import com.taltato.user.core.login.PasswordFragment
import com.taltato.user.core.login.ResetPasswordResultFragment
import com.taltato.user.core.signup.CreatePasswordFragment
import com.taltato.user.core.signup.RegisterFragment
import com.taltato.user.core.signup.VerifyCodeFragment
import com.taltato.user.core.signup.WelcomePage
import com.taltato.user.core.strategy.GoogleStrategy
import com.taltato.user.network.Http
import com.taltato.user.network.giveOkHttpTheJvmTrustManager
import example.vendor.UserApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J25: the user centre opened by its action signs in a registered account (email step, then password step), signs up a new one with the mailed code and welcomes it, keeps its step when recreated, mails a password reset, sends offline users to the retry screen, and fails a Google sign-in left without an account. */
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {

    @Before
    fun platformWithTrustManager() {
        // This runs first in every test, before any Http client talks to the loopback server.
        giveOkHttpTheJvmTrustManager()
        // The phone is online: the active network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // These capabilities are what the app's online check reads. The offline test below swaps
        // them on the same network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun registeredEmailGoesToPasswordAndSignsIn() {
        UserApiServer().use { server ->
            server.addAccount("ana@example.com", "secret123")
            // The client's key comes from this server, and it is reset after the block so later
            // tests do not keep the key of a closed server.
            SecurityUtils.publicKey = server.publicKeyBase64()
            Http.instance = Http("application/json", server.baseUrl())
            val app = RuntimeEnvironment.getApplication()
            UserManager.getInstance().init(app)

            // As UserManager.startUserCenter asks for it.
            val intent = Intent("com.taltato.user.USER_CENTER").setPackage(app.packageName)
            // Resolving the action through the package manager checks that the manifest routes it
            // to UserCenterActivity.
            val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            assertEquals(UserCenterActivity::class.java.name, target)
            val activity = Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup().get()

            activity.findViewById<EditText>(R.id.et_email)!!.setText("ana@example.com")
            activity.findViewById<View>(R.id.bt_login)!!.performClick()
            // The password step appears only after the server confirms that the email belongs to
            // an account.
            val password = waitFor { shown<PasswordFragment>(activity) }
            password.requireView().findViewById<EditText>(R.id.et_password)!!.setText("secret123")
            password.requireView().findViewById<View>(R.id.bt_continue)!!.performClick()

            // takeIf turns false into null, so waitFor keeps polling until the sign-in completes.
            waitFor { UserManager.getInstance().isLogin().takeIf { it } }
            val user = UserManager.getInstance().getUser()!!
            assertEquals("ana@example.com", user.email)
            // A successful sign-in closes the centre.
            assertTrue(activity.isFinishing)
            UserManager.getInstance().logout(user)
        }
        SecurityUtils.publicKey = ""
    }

    @Test
    fun googleSignInLeftWithoutAnAccountShowsLoginFailed() {
        // No server is set up here, because the cancelled picker ends the flow before any request
        // is made.
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.ll_google)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The request code routes the result to GoogleStrategy, which treats the cancelled result
        // as a failed sign-in.
        assertEquals(GoogleStrategy.REQUEST_GOOGLE_SIGN_IN, picker.requestCode)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)

        assertEquals(activity.getString(R.string.login_failed), activity.findViewById<TextView>(R.id.snack_bar)!!.text.toString())
        assertFalse(UserManager.getInstance().isLogin())
    }

    @Test
    fun newEmailSignsUpWithTheMailedCode() {
        UserApiServer().use { server ->
            SecurityUtils.publicKey = server.publicKeyBase64()
            Http.instance = Http("application/json", server.baseUrl())
            UserManager.getInstance().init(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

            // Sign-up starts from the centre's first screen without an email being typed.
            activity.findViewById<View>(R.id.bt_sign_up)!!.performClick()
            val register = waitFor { shown<RegisterFragment>(activity) }
            register.requireView().findViewById<EditText>(R.id.et_email)!!.setText("ben@example.com")
            register.requireView().findViewById<View>(R.id.bt_continue)!!.performClick()
            // The email is free, so a code is mailed and the code step opens; the user types it.
            val verify = waitFor { shown<VerifyCodeFragment>(activity) }
            // The code is read back from what the server mailed and typed into the code view.
            // Filling the code moves on to the create-password step without a button press.
            verify.binding.vcCodeView.inputView!!.setText(waitFor { server.sentCode("ben@example.com") })
            val create = waitFor { shown<CreatePasswordFragment>(activity) }
            create.requireView().findViewById<EditText>(R.id.et_password)!!.setText("secret123")
            create.requireView().findViewById<View>(R.id.bt_continue)!!.performClick()

            waitFor { UserManager.getInstance().isLogin().takeIf { it } }
            val user = UserManager.getInstance().getUser()!!
            assertEquals("ben@example.com", user.email)
            // A completed sign-up starts the welcome page rather than finishing silently.
            val welcomeIntent = shadowOf(activity).nextStartedActivity
            assertEquals(WelcomePage::class.java.name, welcomeIntent.component!!.className)
            // The welcome page greets the new account; its start button opens the home screen.
            val welcome = Robolectric.buildActivity(WelcomePage::class.java, welcomeIntent).setup().get()
            assertEquals("ben@example.com", welcome.findViewById<TextView>(R.id.welcome_email)!!.text.toString())
            welcome.findViewById<View>(R.id.welcome_start)!!.performClick()
            // Pressing start launches the home action and closes the welcome page.
            assertEquals("com.bratefen.smart.action.HOME", shadowOf(welcome).nextStartedActivity.action)
            assertTrue(welcome.isFinishing)
            UserManager.getInstance().logout(user)
        }
        SecurityUtils.publicKey = ""
    }

    @Test
    fun welcomePageGreetsAnAccountWithoutNickname() {
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        // A sign-up answer without a username leaves the nickname empty.
        val user = User("", "", "", "ben@example.com", 0, "nothing", "", true, -65536, "token", "")
        UserManager.getInstance().addUser(user)

        // The page is built without an intent, so the email it shows comes from the signed-in
        // user.
        val welcome = Robolectric.buildActivity(WelcomePage::class.java).setup().get()
        assertEquals("ben@example.com", welcome.findViewById<TextView>(R.id.welcome_email)!!.text.toString())
        UserManager.getInstance().logout(user)
    }

    @Test
    fun recreatedCenterStaysOnItsStep() {
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        // The controller is kept so the same activity can be recreated.
        val controller = Robolectric.buildActivity(UserCenterActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.bt_sign_up)!!.performClick()
        waitFor { shown<RegisterFragment>(controller.get()) }

        // A configuration change, such as a switch to dark mode, recreates the activity.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Hidden fragments can survive recreation, so only visible ones are compared; exactly the
        // register step must remain.
        val visible = controller.get().supportFragmentManager.fragments.filter { !it.isHidden }
        assertEquals(listOf(RegisterFragment::class.java), visible.map { it.javaClass })
    }

    @Test
    fun forgottenPasswordMailsTheResetAndReturnsToThePasswordStep() {
        UserApiServer().use { server ->
            server.addAccount("ana@example.com", "secret123")
            Http.instance = Http("application/json", server.baseUrl())
            UserManager.getInstance().init(RuntimeEnvironment.getApplication())
            val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

            activity.findViewById<EditText>(R.id.et_email)!!.setText("ana@example.com")
            activity.findViewById<View>(R.id.bt_login)!!.performClick()
            // The reset is reached from the password step, after the email step has accepted the
            // address.
            waitFor { shown<PasswordFragment>(activity) }.requireView().findViewById<View>(R.id.bt_forget_password)!!.performClick()
            // The reset step offers the email typed before; the account exists, so the reset mail is sent.
            val forgot = waitFor { shown<ForgetPasswordFragment>(activity) }
            // The reset step is pre-filled with the email typed on the first screen.
            assertEquals("ana@example.com", forgot.requireView().findViewById<EditText>(R.id.et_email)!!.text.toString())
            forgot.requireView().findViewById<View>(R.id.bt_continue)!!.performClick()
            val result = waitFor { shown<ResetPasswordResultFragment>(activity) }
            result.requireView().findViewById<View>(R.id.bt_continue)!!.performClick()
            // Continuing from the result screen returns to the password step instead of closing
            // the centre.
            waitFor { shown<PasswordFragment>(activity) }
        }
    }

    @Test
    fun networkErrorScreenClosesOnRetryOnlyOnceOnline() {
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        val center = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()
        // The error view is shown by starting NetWorkActivity, and its intent is taken to build
        // that activity here.
        center.showNetWorkErrorView()
        val activity = Robolectric.buildActivity(NetWorkActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        // The capabilities set in the setup are kept so they can be restored later.
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)

        // Empty capabilities lack the internet capability, so the retry must leave the screen
        // open.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.findViewById<View>(R.id.reTry)!!.performClick()
        assertFalse(activity.isFinishing)

        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // With the internet capability back, the same retry closes the screen.
        activity.findViewById<View>(R.id.reTry)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Returns the first unhidden fragment of type F, or null so that waitFor keeps polling.
     */
    private inline fun <reified F : Fragment> shown(activity: UserCenterActivity): F? =
        activity.supportFragmentManager.fragments.firstOrNull { it is F && !it.isHidden } as F?

    private fun <T> waitFor(value: () -> T?): T {
        // Makes up to 250 rounds of looper idling followed by a 20 ms sleep, and gives up after
        // about 5 s.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
