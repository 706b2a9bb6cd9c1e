/*
 * Robolectric tests of the SDK's AuthFlow dialogs against MimiServerStandIn: login, a wrong
 * password, sign-up, password reset, and scanning another device's pairing code. setUp leaves a
 * server that knows the test account, created by signing up and logging out. It also leaves an SDK
 * with no user and a bare AppCompatActivity to host the dialogs. tearDown disposes the SDK and
 * closes the server. Outcomes are read from the SDK's user state, the dialogs' views, and the
 * server's request log, whose entries are method and path.
 */
package io.mimi.sdk.authflow

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.standin.waitWhileMoving
import io.mimi.sdk.authflow.fragment.ConnectDeviceDialogFragment
import io.mimi.sdk.authflow.fragment.connectdevice.InvalidScanDialogFragment
import io.mimi.sdk.authflow.fragment.connectdevice.ScanCodeFragment
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// androidx colour selectors are read by the platform inflater (see the shadow).
class AuthFlowTest {

    private lateinit var server: MimiServerStandIn
    /**
     * Built afresh in each setUp, once the server has gone quiet, to host the dialog fragments.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The client that the app's start presents (its key source, the native native-lib, is
        // absent, so MimiManager.init starts the SDK with empty credentials): this test registers it.
        server = MimiServerStandIn(clientId = "", clientSecret = "")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        // The app's routers start the SDK through MimiManager.init (once a process); this waits for
        // that start, or makes it for this test's application.
        MimiManager.init(context)
        // runBlocking runs sign-up and logout to the end on the test thread, leaving the account
        // on the server and no user in the SDK.
        runBlocking {
            MimiCore.userController.authenticate(MimiAuthRoute.SignUp("Ann", "ann@mail.example", "secret123"))
            MimiCore.userController.logout()
        }
        // The SDK's user-change scenarios still send requests after logout() returns; without a token
        // they are answered 401 and the auth interceptor then stores its empty refresh result, which
        // could overwrite the tokens of a login made meanwhile. Let them end: a second with no request.
        var seen = -1
        // seen starts at -1, so at least one second is always waited; the loop ends after a second
        // in which the request count did not change.
        while (server.requests.size != seen) { seen = server.requests.size; Thread.sleep(1000) }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        MimiCore.dispose()
        server.close()
    }

    // Lets the SDK's IO calls reach the stand-in server and post back, until [done]; each request
    // that the server gets moves the wait on.
    private fun settle(done: () -> Boolean) = waitWhileMoving(10_000, { server.requests.size }, done)

    // Taps are let through once a second after the device's boot (UiUtils.onTap's Throttler), and
    // the test clock starts at boot.
    private fun View.tap() {
        // For example, three taps in a row land at least one second apart on the looper clock, so
        // none is dropped; idle() then runs what each click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the login dialog with email and password filled in, clicks login right away, and
     * returns the fragment so the caller can wait for it to close or show an error.
     */
    private fun loginWith(password: String): DialogFragment {
        AuthFlow.showLoginDialog(activity, "ann@mail.example", password)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("auth_flow_login") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.loginButton)!!.performClick()
        return dialog
    }

    @Test
    fun loginDialogLogsTheUserInAndCloses() {
        val dialog = loginWith("secret123")
        // The dialog counts as closed once it is being removed or is no longer added, whichever
        // the check catches.
        settle { MimiCore.userController.mimiUser.state.value?.email != null && (dialog.isRemoving || !dialog.isAdded) }

        assertEquals("ann@mail.example", MimiCore.userController.mimiUser.state.value?.email)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun wrongPasswordShowsTheErrorBanner() {
        val dialog = loginWith("wrong-password")
        val banner = dialog.requireDialog().findViewById<TextView>(R.id.errorTv)!!
        val error = activity.getString(R.string.mimi_login_wrong_email_password_error_banner)
        // The banner is what the test waits on, since a failed login leaves the user state null as
        // before and gives nothing else to watch.
        settle { banner.text.toString() == error }

        // Null shows that the failed login stored no user over the signed-out state from setUp.
        assertNull(MimiCore.userController.mimiUser.state.value)
        assertEquals(error, banner.text.toString())
    }

    @Test
    fun signUpSheetCreatesTheAccount() {
        AuthFlow.showSignUpDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("auth_flow_register") as DialogFragment).requireDialog()
        fun type(id: Int, text: String) = sheet.findViewById<EditText>(id)!!.setText(text)
        // Sheet taps go through tap() because several come in a row and each must clear the
        // throttle.
        fun tap(id: Int) = sheet.findViewById<View>(id)!!.tap()
        // The order follows the sheet's pages: intro, name and email, password twice, then the
        // terms and consent cards before finishing.
        tap(R.id.nextBtn)
        type(R.id.signupName, "Bo")
        type(R.id.signupEmail, "bo@mail.example")
        tap(R.id.signupDetailsNextBtn)
        type(R.id.signupPassword, "Secret123")
        type(R.id.signupConfirmPassword, "Secret123")
        tap(R.id.signupPasswordNextBtn)
        tap(R.id.termsOfUseCard)
        tap(R.id.yourConsentCard)
        tap(R.id.signupFinishBtn)
        // Only the email is awaited; it turns non-null once the new account is signed in.
        settle { MimiCore.userController.mimiUser.state.value?.email != null }

        assertEquals("bo@mail.example", MimiCore.userController.mimiUser.state.value?.email)
    }

    @Test
    fun forgotPasswordAsksTheServerForTheResetMail() {
        // Opened without an email or password argument, so the test types the address itself on
        // the reset page.
        AuthFlow.showLoginDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("auth_flow_login") as DialogFragment).requireDialog()
        sheet.findViewById<View>(R.id.forgotPasswordButton)!!.tap()
        sheet.findViewById<EditText>(R.id.emailInput)!!.setText("ann@mail.example")
        sheet.findViewById<View>(R.id.resetPasswordButton)!!.tap()
        settle { sheet.findViewById<TextView>(R.id.messageTv)?.text?.toString() == activity.getString(R.string.mimi_reset_confirmation_tag) }

        assertTrue("POST auth/reset-password" in server.requests)
        assertEquals(activity.getString(R.string.mimi_reset_confirmation_tag), sheet.findViewById<TextView>(R.id.messageTv)!!.text.toString())
    }

    @Test
    fun scannedPairingCodeApprovesTheOtherDevice() {
        // The other device asks for a pairing code for Ann's account; her phone scans it.
        val userCode = runBlocking {
            MimiCore.userController.authenticate(MimiAuthRoute.Login("ann@mail.example", "secret123"))
            MimiCore.userController.requestDeviceAuthorization().userCode
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        AuthFlow.showConnectDeviceDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("auth_flow_connectdevice") as ConnectDeviceDialogFragment
        sheet.requireView().findViewById<View>(R.id.continueBtn)!!.tap()
        // single() asserts that continue left exactly one child fragment, the scanner.
        val scanner = sheet.childFragmentManager.fragments.single() as ScanCodeFragment
        // Results go straight to the scanner's barcodeResult with no camera involved; only the
        // text and the QR format are set, and the raw bytes, points and source data are null.
        fun scan(text: String) = scanner.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

        // A code of another shape is refused without asking the server.
        scan("https://example.com")
        shadowOf(Looper.getMainLooper()).idle()
        // The error dialog is a child of the scanner, found by its tag in the scanner's own
        // fragment manager.
        val invalid = scanner.childFragmentManager.findFragmentByTag("error_dialog")
        assertTrue(invalid is InvalidScanDialogFragment)
        assertFalse(server.requests.any { it.startsWith("GET oauth2/device_approval") })
        // OK on the error dialog scans again.
        ((invalid as DialogFragment).requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The real code goes through the same scanner once OK has closed the error dialog.
        scan(userCode)
        val title = scanner.requireView().findViewById<TextView>(R.id.titleTv)!!
        // Success is read from the scanner's title, which the test waits on while the approval
        // request is in flight.
        settle { title.text.toString() == activity.getString(R.string.mimi_device_auth_tv_scan_message_success) }
        assertTrue("GET oauth2/device_approval" in server.requests)
        assertEquals(activity.getString(R.string.mimi_device_auth_tv_scan_message_success),
            scanner.requireView().findViewById<TextView>(R.id.titleTv)!!.text.toString())
    }
}
