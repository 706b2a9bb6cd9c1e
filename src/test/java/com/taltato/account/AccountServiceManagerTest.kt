/*
 * Checks the account client against a UserCenterService living in the test process. The
 * user-centre package is installed in the shadow package manager, and the shadow context is told
 * to answer a bind of the matching intent with that service. The first test binds, then signs in
 * and out on the service, idling the main looper after each step so callbacks arrive before the
 * asserts. The second checks that opening the user centre for a result uses the USER_CENTER action
 * and a usable request code.
 */
package com.taltato.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.taltato.user.center.data.service.User
import com.taltato.user.center.data.service.UserCenterService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J25 (account client): the app binds the user-centre app's account service and follows its sign-in state. */
@RunWith(RobolectricTestRunner::class)
class AccountServiceManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val userCentre = "com.taltato.user.center"

    @Test
    fun boundUserCentreAnswersAndPushesSignIn() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = userCentre
            applicationInfo = ApplicationInfo().apply { packageName = userCentre; enabled = true }
        })
        val service = UserCenterService()
        val component = ComponentName(userCentre, "com.taltato.user.center.data.service.UserService")
        // The bind is answered with this service only for an intent like this one, with action,
        // package and component all set.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.taltato.account.UserService").setPackage(userCentre).setComponent(component), component, service
        )

        val manager = AccountServiceManager.getAccountService(context)
        var connected = false
        val states = mutableListOf<Int>()
        manager.bind(object : AccountServiceManager.ServiceConnectCallback {
            override fun onServiceConnected() { connected = true }
            override fun onServiceDisconnected() { connected = false }
        })
        manager.setCallback(object : AccountServiceManager.Callback {
            override fun onAccountStateChange(user: User?, state: Int) { states.add(state) }
        })
        // Binding is delivered on the main looper, so connected stays false until this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(connected)
        assertFalse(manager.isUserLogin())

        // The User carries the token "token-1" and the nickname "Ann" that are checked below.
        service.signIn(User("u1", "ann", "Ann", null, null, null, "ann@example.com", "GB", true, "token-1", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isUserLogin())
        assertEquals("token-1", manager.getToken())
        assertEquals("Ann", manager.getUser()?.nickName)
        // State 1 follows a sign-in and -1 a sign-out, as the last recorded state shows after each
        // step.
        assertEquals(1, states.last())

        service.signOut()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isUserLogin())
        assertEquals("", manager.getToken())
        assertEquals(-1, states.last())
        // Ends the binding made above.
        manager.unBind()
    }

    @Test
    fun userCentreForResultAsksForAResult() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = userCentre
            applicationInfo = ApplicationInfo().apply { packageName = userCentre; enabled = true }
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountServiceManager.getAccountService(context).startUserCenterActivityForResult(host)
        // Activity.startActivity goes through startActivityForResult with code -1, so the code
        // below tells a plain start from a request for a result.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals("com.taltato.user.center.USER_CENTER", request.intent.action)
        // The system hands a result back only to a request code of zero or more.
        assertTrue(request.requestCode >= 0)
    }
}
