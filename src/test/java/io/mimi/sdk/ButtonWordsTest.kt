/*
 * Compares button texts with the string resources they should show, on two screens. The first test
 * runs inside withMimiServerStandIn and walks MimiSdkActivity from the introduction's start button
 * to the next page, then on to the login sheet. The second builds UserCenterActivity after
 * installing the JVM trust manager and initialising UserManager.
 */
package io.mimi.sdk

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.taltato.ear.two.mimi.MimiSdkActivity
import com.taltato.user.UserManager
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.network.giveOkHttpTheJvmTrustManager
import io.mimi.sdk.profile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The buttons of the personalised-sound screens and of the user centre's sign-in show their words. */
@RunWith(RobolectricTestRunner::class)
class ButtonWordsTest {

    /**
     * Texts are compared as plain strings, since a TextView's text can be a styled CharSequence
     * that equals no String.
     */
    private fun TextView.word() = text.toString()

    @Test
    fun personalisedSoundScreensNameTheirButtons() {
        withMimiServerStandIn {
            // The earbuds screen opens the SDK's profile, which starts with its introduction.
            val activity = Robolectric.buildActivity(MimiSdkActivity::class.java).setup().get()
            // settle runs four seconds of looper time so that the SDK's start and the server's
            // replies can land.
            settle()
            val start = activity.findViewById<Button>(R.id.getStartedBtn)!!
            assertEquals(activity.getString(R.string.mimi_action_start), start.word())

            start.performClick()
            settle()
            assertEquals(activity.getString(R.string.mimi_action_test), activity.findViewById<Button>(R.id.testEarsBtn)!!.word())
            assertEquals(activity.getString(R.string.mimi_action_save), activity.findViewById<Button>(R.id.saveEstimateQuickly)!!.word())
            val login = activity.findViewById<Button>(R.id.loginTv)!!
            assertEquals(activity.getString(R.string.login), login.word())

            // Its login opens the sign-in sheet, whose button says the same.
            login.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is found by the tag AuthFlow uses for its login dialog, and its views are
            // looked up in the dialog, not in the activity.
            val sheet = (activity.supportFragmentManager.findFragmentByTag("auth_flow_login") as DialogFragment).requireDialog()
            assertEquals(activity.getString(R.string.login), sheet.findViewById<Button>(io.mimi.sdk.authflow.R.id.loginButton)!!.word())
        }
    }

    @Test
    fun userCentreSignInNamesItsButton() {
        // Installed before UserManager and the activity are set up, so any OkHttp client they make
        // finds a trust manager.
        giveOkHttpTheJvmTrustManager()
        UserManager.getInstance().init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(UserCenterActivity::class.java).setup().get()

        assertEquals(activity.getString(com.taltato.user.R.string.login),
            activity.findViewById<Button>(com.taltato.user.R.id.bt_login)!!.word())
    }
}
