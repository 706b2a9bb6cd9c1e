/*
 * The account package is installed as disabled, and the account service is asked to open the user
 * centre from a bare host activity. The test follows the started intents to DialogActivity and
 * builds it from that intent. It then checks that its AppDisableDialogFragment shows the "turned
 * off" title and finishes the activity from its negative button.
 */
package com.taltato.ui

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.taltato.account.AccountServiceManager
import com.taltato.ear.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J25: opening the user centre while the account app is turned off shows the "turned off" prompt. */
@RunWith(RobolectricTestRunner::class)
class AppDisabledPromptTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun disabledAccountAppShowsPromptThatClosesOnCancel() {
        // The package is installed with enabled false, so the account service sees the account app
        // as turned off.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.taltato.user.center"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.taltato.user.center"
                enabled = false
            }
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        AccountServiceManager.getAccountService(app).startUserCenterActivityForResult(host)

        // Every intent the host started is drained, since the prompt need not be the first; the
        // sequence stops at the first null.
        val intents = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        val started = intents.first { it.component?.className == DialogActivity::class.java.name }
        val prompt = Robolectric.buildActivity(DialogActivity::class.java, started).setup().get()
        // Robolectric plays no enter animation, so this callback is made by hand. The fragment is
        // looked up only after it and after the looper idles.
        prompt.onEnterAnimationComplete()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = prompt.supportFragmentManager
            .findFragmentByTag(AppDisableDialogFragment.TAG) as AppDisableDialogFragment
        val view = fragment.requireView()
        assertEquals(
            app.getString(R.string.nt_account_disable_title),
            view.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        )
        // Clicking the negative button and then idling lets any posted dismissal run before
        // isFinishing is read.
        view.findViewById<Button>(R.id.tv_negative)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prompt.isFinishing)
    }
}
