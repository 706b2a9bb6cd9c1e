/*
 * Checks that four screens, each built by Robolectric from the intent the app would send, lay
 * their window out at the full phone size and keep their key controls inside it. Each test first
 * prepares what its screen reads at start: a connected device registered under MAC for the earbud
 * screens, and an initialised UserManager plus a signed-in user for the account screens. After
 * setup, laidOutOnPhone runs the main looper's clock forward and checks the window size. findIn or
 * findViewById then picks a control, and assertOnScreen checks that it is shown, has a size and
 * lies within the screen's bounds. The @After hook removes the device and empties the earbuds map,
 * so each test starts unpaired.
 */
package com.taltato

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.taltato.base.router.RouterFactory
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.two.mimi.os.PersonalisedSoundActivity
import com.taltato.elekid.guide.GuideActivity
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.user.User
import com.taltato.user.UserManager
import com.taltato.user.core.ProfileActivity
import com.taltato.user.core.UserCenterActivity
import com.taltato.user.network.giveOkHttpTheJvmTrustManager
import io.mimi.sdk.withMimiServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * On a phone's screen (1179x2553 px) the personalised-sound, guide, sign-in and profile
 * screens, started as the app starts them, show their controls on the screen with a size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi", shadows = [ShadowStandInBluetoothDevice::class])
class ScreensOnPhoneTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after each test. The first test also calls it directly, because both of its devices use
     * the same MAC and the second one must be created from an empty registry.
     */
    @After
    fun unpair() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /**
     * Polls the condition for at most 10 s of wall time. Each round advances the main looper 50 ms
     * and sleeps 10 ms of real time, so work on other threads can post back. On timeout it returns
     * silently, so the caller's next step is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Stand-in earbuds of the model, connected, as the start command gives a device screen. */
    private fun connectedEarbuds(model: String): IOTDevice {
        // The adapter is switched on and the earbuds are put under MAC before the router and the
        // device are created, so that connecting to MAC reaches these earbuds through the shadow
        // device.
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = StandInEarbuds()
        RouterFactory.initDeviceRouter()
        // The !! fails the test if the manager makes no device for this MAC and model.
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, model)!!
        device.twsDevice!!.connect()
        idleUntil { device.twsDevice!!.isConnected() }
        return device
    }

    /** Two seconds on the screen's clock (the guide's opening zoom takes one), then the window is laid out at the phone's size. */
    private fun laidOutOnPhone(activity: Activity): View {
        // Forty rounds of 50 ms give the two seconds of looper time, and the 10 ms sleeps leave
        // room for other threads.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val decor = activity.window.decorView
        // A different window size means the qualifiers did not apply, and every later position
        // check would then measure the wrong screen.
        assertEquals(SCREEN_WIDTH, decor.width)
        assertEquals(SCREEN_HEIGHT, decor.height)
        return decor
    }

    private fun assertOnScreen(name: String, view: View) {
        // getLocationOnScreen fills in the x and then the y of the view's top-left corner.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val place = "$name at ${at[0]},${at[1]} ${view.width}x${view.height}"
        assertTrue("$name shown", view.isShown)
        assertTrue("$place has a size", view.width > 0 && view.height > 0)
        // The view must lie wholly inside the screen. For example, a 400 px wide view at x 800
        // ends at 1200, which fails because 1200 > 1179.
        assertTrue("$place lies on the screen", at[0] >= 0 && at[0] + view.width <= SCREEN_WIDTH &&
            at[1] >= 0 && at[1] + view.height <= SCREEN_HEIGHT)
    }

    /**
     * Searches depth first, parent before children, and returns the first match. The cast to T is
     * unchecked, so the predicate must test for T's class itself, as every caller does.
     */
    private fun <T : View> findIn(view: View, match: (View) -> Boolean): T? {
        @Suppress("UNCHECKED_CAST")
        if (match(view)) return view as T
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { findIn<T>(group.getChildAt(it), match) }
    }

    @Test
    fun earbudsScreensShowTheSliderAndTheGuidesNextButton() {
        // Ear (2)'s personalised sound, as the phone's settings open it, with the Mimi SDK that the app starts.
        withMimiServerStandIn {
            val earTwo = connectedEarbuds("ACC520")
            val soundIntent = Intent(app, PersonalisedSoundActivity::class.java)
                .putExtras(earTwo.getProductDevice()!!.osAction.getBundle(MAC))
            val sound = Robolectric.buildActivity(PersonalisedSoundActivity::class.java, soundIntent).setup().get()
            val slider = findIn<SeekBar>(laidOutOnPhone(sound)) { it is SeekBar }!!
            assertOnScreen("slider", slider)
            // More than a third of the width: 1179 / 3 is 393, so the slider must be at least 394
            // px wide.
            assertTrue("slider ${slider.width} px wide", slider.width > SCREEN_WIDTH / 3)
            // Called inside the Mimi block, so the guide's device below is created fresh under the
            // same MAC.
            unpair()
        }

        // Headphone (1)'s guide, with the extras that the start command gives it.
        connectedEarbuds("C19ECD")
        // The address goes in under two keys, device_address and address, and the model goes in
        // under modeId.
        val guideIntent = Intent(app, GuideActivity::class.java)
            .putExtra("device_address", MAC).putExtra("address", MAC).putExtra("modeId", "C19ECD")
        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        val decor = laidOutOnPhone(guide)
        val next = app.getString(com.taltato.ear.R.string.next)
        // Next is found by its text, read from the string resource, so the match follows whatever
        // the resource holds.
        assertOnScreen("Next", findIn<TextView>(decor) { it is TextView && it.text.toString() == next }!!)
    }

    @Test
    fun accountScreensShowTheEmailFieldSignUpAndLogOut() {
        giveOkHttpTheJvmTrustManager()
        UserManager.getInstance().init(app)
        // The sign-in, as UserManager.startUserCenter asks for it.
        val signInIntent = Intent("com.taltato.user.USER_CENTER").setPackage(app.packageName)
        val signIn = Robolectric.buildActivity(UserCenterActivity::class.java, signInIntent).setup().get()
        laidOutOnPhone(signIn)
        val email = signIn.findViewById<View>(com.taltato.user.R.id.et_email)!!
        assertOnScreen("email field", email)
        // More than half the width: 1179 / 2 is 589, so the field must be at least 590 px wide.
        assertTrue("email field ${email.width} px wide", email.width > SCREEN_WIDTH / 2)
        val signUp = signIn.findViewById<TextView>(com.taltato.user.R.id.bt_sign_up)!!
        // The label is compared with the resource string rather than with literal text.
        assertEquals(app.getString(com.taltato.user.R.string.sign_up), signUp.text.toString())
        assertOnScreen("Sign up", signUp)

        // The profile of a signed-in user.
        val user = User("ann", "Ann", "", "ann@example.com", 0, "email", "pw", true, 0, "", "")
        UserManager.getInstance().addUser(user)
        // The finally block logs the user out even when a check fails, so the signed-in user does
        // not stay in UserManager's single instance for later tests.
        try {
            val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            laidOutOnPhone(profile)
            assertOnScreen("Log out", profile.findViewById(com.taltato.user.R.id.user_logout)!!)
        } finally {
            UserManager.getInstance().logout(user)
        }
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:63"
        /**
         * The qualifiers w393dp-h851dp-xxhdpi mean 3 px per dp, so 393 × 3 = 1179 and 851 × 3 =
         * 2553.
         */
        const val SCREEN_WIDTH = 1179
        const val SCREEN_HEIGHT = 2553
    }
}
