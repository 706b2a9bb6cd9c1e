package com.taltato.ear.two.mimi.os

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.ear.two.core.protocol.CMD_MIMI_ENABLE
import com.taltato.ear.two.core.protocol.CMD_MIMI_INTENSITY
import com.taltato.ear.two.core.protocol.CMD_MIMI_PRESET_ID
import com.taltato.ear.two.core.protocol.CMD_MIMI_PRESET_PAYLOAD
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import com.taltato.ear.two.mimi.MimiManager
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.Date

/**
 * J21: on the personalised-sound screen of connected Ear (2) earbuds, each tab pushes its own
 * fitting's preset to the earbuds and the slider their intensity; with the earbuds gone a change
 * answers false.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class PersonalisedSoundActivityTest {

    private val earbuds = StandInEarbuds()
    private val app = RuntimeEnvironment.getApplication()

    // The client that the app's start presents: its key source (the native library native-lib) is
    // absent here, so MimiManager.init starts the SDK with empty credentials. The stand-in knows it
    // only because this test registers it.
    private val server = MimiServerStandIn(clientId = "", clientSecret = "")

    @Before
    fun setUp() {
        app.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        // The app's routers start the SDK through MimiManager.init in the background (once a
        // process); this waits for that start, or makes it for this test's application.
        MimiManager.init(app)
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
    }

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
        MimiCore.dispose()
        server.close()
    }

    // Each request that the Mimi server gets and each command that the earbuds get moves the wait on.
    private fun waitUntil(condition: () -> Boolean) {
        waitWhileMoving(10_000, { server.requests.size to earbuds.received.size }, condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun seekBarIn(view: View): SeekBar? = view as? SeekBar
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { seekBarIn(group.getChildAt(it)) } }

    /** The tech level of the preset that the earbuds hold. */
    private fun heldTechLevel(): Int? = earbuds.settings[CMD_MIMI_PRESET_PAYLOAD]?.takeIf { it.isNotEmpty() }?.let {
        JSONObject(String(Base64.getDecoder().decode(String(it)))).getInt("techLevel")
    }

    @Test
    fun eachTabPushesItsOwnFittingAndTheSliderItsIntensity() {
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ACC520")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        val intent = Intent(app, PersonalisedSoundActivity::class.java).putExtras(device.getProductDevice()!!.osAction.getBundle(MAC))
        val controller = Robolectric.buildActivity(PersonalisedSoundActivity::class.java, intent).setup()
        val activity = controller.get()

        // A new user starts from the screen into the Mimi SDK's screens, takes two hearing tests
        // there (its calls below) and comes back.
        val audiogram = MimiTestAudiogram(listOf(1000, 2000, 4000).map { MimiTestAudiogram.DataPoint(it, 20.0) })
        runBlocking {
            MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
            repeat(2) { MimiCore.testsController.submitAudiogram(audiogram, audiogram, TestAudiogramMetadata(Date())) }
        }
        waitUntil { MimiCore.processingController.activeSession.state?.preset?.value != null }
        controller.pause().resume()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_personal)!!
        waitUntil { tabs.tabCount == 3 }
        assertEquals(3, tabs.tabCount)
        // Each shown tab label has its word.
        for ((label, word) in listOf(R.id.tv_softer to R.string.mimi_preset_softer,
                R.id.tv_recommend to R.string.mimi_preset_recommended, R.id.tv_richer to R.string.mimi_preset_richer)) {
            val view = activity.findViewById<TextView>(label)!!
            assertTrue(view.isShown)
            assertEquals(activity.getString(word), view.text.toString())
        }

        // Tabs are tagged softer 0, recommended 1, richer 2; the fittings are one tech level apart.
        for ((tag, techLevel) in listOf(2 to MimiManager.TECH_LEVEL + 1, 0 to MimiManager.TECH_LEVEL - 1, 1 to MimiManager.TECH_LEVEL)) {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == tag }.customView!!.performClick()
            waitUntil { heldTechLevel() == techLevel }
            assertEquals(techLevel, heldTechLevel())
            val preset = MimiCore.processingController.activeSession.state!!.preset.value!!
            assertEquals(preset.id, String(earbuds.settings[CMD_MIMI_PRESET_ID]!!))
        }

        val seekBar = seekBarIn(activity.window.decorView)!!
        waitUntil { shadowOf(seekBar).onSeekBarChangeListener != null }
        seekBar.progress = 60
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitUntil { earbuds.settings[CMD_MIMI_INTENSITY]?.contentEquals(byteArrayOf(60)) == true }
        assertArrayEquals(byteArrayOf(60), earbuds.settings[CMD_MIMI_INTENSITY])
        waitUntil { activity.viewModel.profileProgress.get() == 60 }
        assertEquals(60, activity.viewModel.profileProgress.get())

        device.twsDevice!!.disconnect()
        waitUntil { !device.twsDevice!!.isConnected() }
        runBlocking {
            assertFalse(MimiManager.changeType(false, 0, activity.viewModel.protocol))
            assertFalse(MimiManager.changeIntensity(30, activity.viewModel.protocol))
        }
    }

    @Test
    fun theSwitchTurnsTheEarbudsSoundOnAndOff() {
        // The switch of a settings card or of Dart, with no personalised-sound screen open.
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "ACC520")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        for (enable in listOf(true, false)) {
            assertTrue(runBlocking { MimiManager.changeEnable(enable, EarTwoSppProtocol(MAC)) })
            val held = byteArrayOf(if (enable) 1 else 0)
            waitUntil { earbuds.settings[CMD_MIMI_ENABLE]?.contentEquals(held) == true }
            assertArrayEquals(held, earbuds.settings[CMD_MIMI_ENABLE])
        }
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:61"
    }
}
