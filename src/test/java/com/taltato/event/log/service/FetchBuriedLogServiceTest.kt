package com.taltato.event.log.service

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.taltato.event.log.BigDataControl
import com.taltato.event.log.encrpt.SecurityUtils
import com.taltato.network.core.NetWorkConstant
import com.taltato.protocol.device.TWSDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import example.devicemaker.DataCollectionServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J23, device side: the usage log kept on the earbuds is pulled packet by packet through
 * FetchBuriedLogService, each 8-byte record becomes an "ear_bigdata" event, and the events are
 * uploaded to the data-collection server once the pull ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FetchBuriedLogServiceTest {

    /**
     * A minimal protocol: a fixed device type, an activation pair with no bytes, and nothing to do
     * once connected.
     */
    class TestProtocol : ProtocolModel() {
        override fun getDeviceType(): Int = 6
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun connected(activeMessage: Message?) {}
    }

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun usageLogIsPulledInPacketsAndUploaded() {
        // 20 records: header 0xA5, timestamp (3 bytes), event id, three counters.
        val standIn = StandInEarbuds().apply {
            // 160 bytes make 20 records of 8 bytes. In each record, byte 0 is 0xA5, byte 4 is the
            // event id 7, and the rest are 1.
            usageLog = ByteArray(160) { i -> if (i % 8 == 0) 0xA5.toByte() else if (i % 8 == 4) 7 else 1 }
        }
        ShadowStandInBluetoothDevice.earbuds[MAC] = standIn
        // The phone is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        val twsDevice = TWSDevice(adapter.getRemoteDevice(MAC), TestProtocol())
        twsDevice.connect()
        waitFor { twsDevice.isConnected() }

        DataCollectionServer("").use { server ->
            NetWorkConstant.URL_MAP[NetWorkConstant.HOST_DATA_COLLECTION] = server.baseUrl()
            SecurityUtils.publicKey = server.publicKeyBase64()
            val service = Robolectric.setupService(FetchBuriedLogService::class.java)
            // Makes the application's bindService deliver this service's binder.
            shadowOf(context).setComponentNameAndServiceForBindService(
                ComponentName(context, FetchBuriedLogService::class.java), service.onBind(Intent())
            )
            // The listener ignores progress; it only satisfies the calls that need one.
            val listener = object : OnProgressListener {
                override fun onProgress(totalProgress: Int, percentText: String) {}
            }
            BigDataControl.bindService(context, listener)
            // The pull below needs the service's binder, so the test waits for it first.
            waitFor { BigDataControl.getFetchBuriedBinder() != null }

            BigDataControl.startActivelyGetLogs(twsDevice, false, listener)
            waitFor { server.received("quality").isNotEmpty() }

            // Of the commands at 0xFC00 and above, the earbuds got 0xFC21 once and then 0xFC22
            // three times, in that order.
            assertEquals(listOf(0xFC21, 0xFC22, 0xFC22, 0xFC22), standIn.received.filter { it >= 0xFC00 })
            val json = server.received("quality").single()
            // One ear_bigdata event per 8-byte record gives 20.
            assertEquals(20, Regex("\"ear_bigdata\"").findAll(json).count())
            assertTrue(json, json.contains("\"event_id\":\"7\""))
        }
        BigDataControl.onDestroy(context)
    }

    companion object {
        const val MAC = "2C:BE:EB:10:20:40"
    }
}
