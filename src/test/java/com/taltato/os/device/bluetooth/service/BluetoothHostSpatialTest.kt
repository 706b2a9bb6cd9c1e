/*
 * Checks what BluetoothHost sends to the Settings detail service by putting a RecordingService
 * straight into mXService instead of binding to it. The first test makes three spatial-audio calls
 * and compares the recorded strings in order. The second starts listening and then unbinds, and
 * expects exactly one register followed by one unregister.
 */
package com.taltato.os.device.bluetooth.service

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.taltato.xservice.IBluetoothDetailCallBack
import com.taltato.xservice.IBluetoothDetailService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J30: the spatial-audio calls MainActivity's HostHandler makes on its BluetoothHost reach the
 * Settings detail service with the keys and levels Settings reads.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothHostSpatialTest {

    /**
     * Extends the AIDL Default so that unrecorded methods do nothing; each override appends a
     * string, and -1 stands for a level key the bundle lacks.
     */
    private class RecordingService : IBluetoothDetailService.Default() {
        val calls = mutableListOf<String>()
        override fun setAudioInfo(str: String, str2: String, enabled: Boolean, bundle: Bundle) {
            calls += "info $str $str2 $enabled ${bundle.getInt("SPATIAL_AUDIO_LEVEL", -1)} ${bundle.getInt("HEAD_TRACK_LEVEL", -1)}"
        }
        override fun setAudioType(str: String, str2: String, number: Int, enabled: Boolean, bundle: Bundle) {
            calls += "type $str $str2 $number $enabled"
        }
        override fun registerCallBack(str: String, callBack: IBluetoothDetailCallBack?): Boolean {
            calls += "register"
            return true
        }
        override fun unRegisterCallBack(str: String, callBack: IBluetoothDetailCallBack?): Boolean {
            calls += "unregister"
            return true
        }
    }

    @Test
    fun spatialOffSequenceReachesService() {
        val service = RecordingService()
        val host = BluetoothHost(ApplicationProvider.getApplicationContext())
        host.mXService = service

        // Head tracking off sends an info call with no levels (-1 -1), the type call passes 0 and
        // false through, and the level call goes out as SPATIAL_AUDIO enabled, with 100 under
        // SPATIAL_AUDIO_LEVEL and 0 under HEAD_TRACK_LEVEL.
        host.setHeadTrackingEnabled("AA:BB", false)
        host.setSpatialAudioType("AA:BB", 0, false)
        host.setSpatialAudioLevel("AA:BB", 100, 0)

        assertEquals(
            listOf(
                "info AA:BB HEAD_TRACK false -1 -1",
                "type AA:BB SPATIAL_AUDIO 0 false",
                "info AA:BB SPATIAL_AUDIO true 100 0"
            ),
            service.calls
        )
    }

    @Test
    fun unbindUnregistersTheCallbackFromTheService() {
        val service = RecordingService()
        val host = BluetoothHost(ApplicationProvider.getApplicationContext())
        host.mXService = service
        // Registration may happen after startListening returns, so the test polls for it.
        host.startListening()
        waitFor { "register" in service.calls }

        host.unBindService()
        waitFor { "unregister" in service.calls }

        assertEquals(listOf("register", "unregister"), service.calls)
    }

    /**
     * Only sleeps, never idles the main looper and does not fail on timeout; the final
     * assertEquals catches a missing call.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
    }
}
