/*
 * Runs a firmware update end to end. A loopback HttpServer serves a known byte array,
 * DownloadService (bound through the shadow) fetches it after OTAHelper.checkUpdate finds a newer
 * version, and the result is stored in the firmware table. OTAHelper.startOTA then runs the work
 * tagged OTA_WORKER_TAG, which sends the file through the product's own OTA process to
 * StandInEarbuds. Setup order matters: WorkManager, the service binding, the download listener and
 * the OTA device must all exist before checkUpdate. The test waits with waitWhileMoving on both
 * the download and the worker, and tearDown stops the server and releases OTAHelper's singleton
 * state.
 */
package com.taltato.ota

import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.taltato.base.router.RouterFactory
import com.taltato.database.util.DatabaseUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ota.callback.DownloadInterface
import com.taltato.ota.entity.ServerCheckItem
import com.taltato.ota.service.DownloadService
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication

/**
 * J19: a newer firmware found by the check is downloaded by DownloadService from the firmware
 * server (here a loopback server started by the test), then OTAWorker sends that file to the
 * earbuds (Hoothoot's, stand-in) through the model's own OTA process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FirmwareUpdateTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Bytes follow i*7 wrapped to a byte (index 40 gives 280, stored as 24), so a truncated or
     * reordered transfer fails assertArrayEquals.
     */
    private val firmware = ByteArray(5000) { (it * 7).toByte() }
    private val address = "2C:BE:EB:00:00:1A"
    private val earbuds = StandInEarbuds()
    /**
     * Port 0 lets the OS pick a free port, which the URL reads back from server.address. The
     * handler sends Content-Length equal to the firmware size, and the server starts as soon as
     * the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/fw/ear-1.215.3.8.bin") { exchange ->
            exchange.sendResponseHeaders(200, firmware.size.toLong())
            exchange.responseBody.use { it.write(firmware) }
        }
        start()
    }

    /**
     * OTAHelper.release clears the transfer device and process so the next test starts without
     * one.
     */
    @After
    fun tearDown() {
        server.stop(0)
        OTAHelper.release()
        IOTDeviceManager.removeMacAddressDevice(address)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    @Test
    fun newerFirmwareIsDownloadedThenTransferredByTheWorker() {
        // The app's own process (WorkManager runs work only there), then WorkManager as its
        // start-up initializer sets it up.
        ShadowApplication.setProcessName(context.packageName)
        // WorkManager.initialize throws if called twice in one process, hence the guard. The
        // default process name matches the one set just above, so work is allowed to run here.
        if (!WorkManager.isInitialized()) WorkManager.initialize(
            context, Configuration.Builder().setDefaultProcessName(context.packageName).build()
        )
        // Any bindService aimed at DownloadService receives this already-created service's binder.
        val service = Robolectric.setupService(DownloadService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, DownloadService::class.java), service.onBind(Intent())
        )
        // downloaded stays null until a final callback: downSuccess stores its isInvalid flag and
        // downFail stores false. downloading holds the last progress value for waitWhileMoving.
        var downloaded: Boolean? = null
        var downloading = 0
        OTAHelper.registerDownload(object : DownloadInterface {
            override fun download(progress: Int) { downloading = progress }
            override fun downSuccess(isInvalid: Boolean) { downloaded = isInvalid }
            override fun downFail() { downloaded = false }
            override fun downUrlInvalid() {}
        })
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[address] = earbuds
        RouterFactory.initDeviceRouter()
        IOTDeviceManager.getAndCreateIOTDevice(address, "ED5412")
        // The process comes from the product the device was just created under; either `!!` fails
        // if there is no product or it has no OTA process.
        val process = IOTDeviceManager.getProductByMacAddress(address)!!.createOTAProcess()!!
        OTAHelper.setOTADevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), process)
        val url = "http://127.0.0.1:${server.address.port}/fw/ear-1.215.3.8.bin"

        val status = OTAHelper.checkUpdate(
            ServerCheckItem(address, "1.215.3.8", firmware.size.toString(), "", "1.215.3.7", url)
        )
        assertEquals(1, status)
        OTAHelper.startDownload()
        // Waits for a final download callback, passing a 15 s limit and the progress value to
        // watch.
        waitWhileMoving(15_000, { downloading }) { downloaded != null }

        assertEquals(true, downloaded)
        // `single()` demands exactly one firmware record for the address; after the download it
        // must have status 3 and the offered server version.
        val record = DatabaseUtils.getFirmwareDao().getOTAFirmware(address).single()
        assertEquals(3, record.updateStatus)
        assertEquals("1.215.3.8", record.serverVersion)

        OTAHelper.startOTA()
        // Re-queried on every call so each check sees fresh WorkInfo; `get()` blocks on the
        // future, and `single()` demands exactly one work item with the tag.
        val work = { WorkManager.getInstance(context).getWorkInfosByTag(OTAHelper.OTA_WORKER_TAG).get().single() }
        // The value watched while waiting pairs the work state with the OTA device's current
        // process step.
        waitWhileMoving(15_000, { work().state to OTAHelper.getOTADevice()?.currentProcess }) { work().state.isFinished }

        // A sent firmware ends the worker's own request (OTAHelper.cancelOTA); a failed one ends FAILED.
        assertEquals(WorkInfo.State.CANCELLED, work().state)
        // The bytes the earbuds assembled must equal the served file exactly.
        assertArrayEquals(firmware, earbuds.otaImage)
        assertFalse(OTAHelper.isOTAWorking())
    }
}
