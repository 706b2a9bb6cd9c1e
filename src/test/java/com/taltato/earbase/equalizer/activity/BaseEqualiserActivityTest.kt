package com.taltato.earbase.equalizer.activity

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.base.animation.RecyclerDeleteAnimator
import com.taltato.core.ext.CMD_EQ_MODE
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.earbase.equalizer.fragment.AdvanceEQFragment
import com.taltato.earbase.equalizer.viewmodel.MORE_BASS
import com.taltato.earbase.equalizer.viewmodel.ProfileViewModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J18: Espeon's equaliser opens from its product's action with its Simple and Advanced tabs; its
 * Material TabLayout inflates the library's colour selectors through androidx's own inflater. The
 * simple page lists the sound types with the earbuds' one selected, and a tapped one is written.
 * A profile row added to the Advanced page's list ends its add, so the list stops animating.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class BaseEqualiserActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = StandInEarbuds()

    @After
    fun tearDown() {
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
        SpUtils.setSelectDeviceMac("")
        SpUtils.setCurrentModel("")
    }

    // Each command that the earbuds get moves the wait on (a cold, loaded JVM may take seconds).
    private fun waitUntil(condition: () -> Boolean) = waitWhileMoving(10_000, { standIn.received.size }, condition)

    @Test
    fun espeonEqualiserOpensWithItsTabsAndWritesTheTappedSoundType() {
        BluetoothAdapter.getDefaultAdapter().enable()
        // The earbuds begin in EQ mode 0, which the screen must show as the selected Balanced row.
        standIn.settings[CMD_EQ_MODE] = byteArrayOf(0)
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        // The !! fails the test if the model id names no product.
        val tws = IOTDeviceManager.getAndCreateIOTDevice(MAC, MODEL_ID)!!.twsDevice!!
        tws.connect()
        waitUntil { tws.isConnected() }
        // Recorded as the selected device and current model before the screen opens; tearDown
        // resets both to empty.
        SpUtils.setSelectDeviceMac(MAC)
        SpUtils.setCurrentModel(MODEL_ID)

        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IOTDeviceManager.getProductByModelId(MODEL_ID)!!.action.startEqualizerActivity(host)
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from that intent by hand.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(BaseEqualiserActivity::class.java, intent).setup().get()
        // Runs work posted to the main looper during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = screen.mBinding.tabLayout
        // A non-null colour list shows that the tab layout inflated its colour selectors.
        assertNotNull(tabs.tabTextColors)
        assertEquals(
            listOf("Eq simple", "Eq advanced"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab)!!.text.toString() }
        )

        val list = screen.findViewById<RecyclerView>(R.id.rv_sound)!!
        // Each list child is a group whose first child is the label; first throws if no row has
        // the name, so row also checks presence.
        fun row(name: String) = (0 until list.childCount)
            .map { (list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView }.first { it.text == name }
        // Waits for all five sound types and for the mode read from the earbuds to select
        // Balanced.
        waitUntil { list.childCount == 5 && row("Balanced").isSelected }
        row("More bass").performClick()
        waitUntil { row("More bass").isSelected }
        assertArrayEquals(byteArrayOf(MORE_BASS.toByte()), standIn.settings[CMD_EQ_MODE])
    }

    @Test
    fun anAddedProfileRowFinishesItsAddAnimation() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val profiles = ObservableArrayList<ProfileViewModel>().apply { add(ProfileViewModel()) }
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        // The same animator and adapter setup as the Advanced page's list, built here without the
        // screen.
        list.itemAnimator = RecyclerDeleteAnimator()
        list.adapter = CommonBindingAdapter.Builder<ProfileViewModel>().setLayoutId(R.layout.base_equaliser_profile_item)
            .setEventHandler(AdvanceEQFragment()).setDataList(profiles).build()
        host.setContentView(list)
        // Lays out the first row so that the insertion below is animated rather than part of the
        // first layout.
        shadowOf(Looper.getMainLooper()).idle()

        profiles.add(ProfileViewModel())
        list.adapter!!.notifyItemInserted(1)
        // One second of main-looper time lets the add animation run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, list.childCount)
        // A running animator here would mean the add never reported its end.
        assertFalse(list.itemAnimator!!.isRunning)
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:62"
        const val MODEL_ID = "CA36A6"
    }
}
