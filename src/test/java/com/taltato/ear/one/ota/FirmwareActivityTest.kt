/*
 * Drives the firmware screen of model 31D53D from the update check to the installed page. A local
 * HttpServer answers the version check with a newer version and a link back to itself, and it
 * serves the firmware bytes at that link. phone() sets up the network, permissions, WorkManager
 * and the bound DownloadService so the download can run. The test builds the screen from the
 * intent the product's action leaves, waits for the new-firmware page and clicks install. It then
 * compares what the simulated earbuds received with the bytes served, while the earbuds' answers
 * are counted through an OTADevice callback and fed to the waits.
 */
package com.taltato.ear.one.ota

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.ext.toMD5
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.network.core.NetWorkConstant
import com.taltato.ota.OTAHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.service.DownloadService
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import com.taltato.standin.waitWhileMoving
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J19 for Ear(1): the firmware screen that the model's action opens checks the firmware server
 * (a loopback server here) for the selected earbuds with their version, shows the new-firmware
 * page; its install button downloads the file and sends it to the earbuds with the model's own
 * OTA process, and the screen ends on the updated page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FirmwareActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val earbuds = StandInEarbuds()
    /**
     * Each byte is index % 251 + 1, so every value lies between 1 and 251 and none is zero: index
     * 250 gives 251, and index 251 gives 1 again. This keeps the file distinguishable from the
     * zero padding checked at the end.
     */
    private val firmware = ByteArray(5000) { (it % 251 + 1).toByte() }
    /**
     * Query strings of the version checks in arrival order; the test expects exactly one.
     */
    private val queries = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is later read from address.port for the link
     * and the OTA host.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/firmware/version") { exchange ->
            queries.add(exchange.requestURI.query)
            // The answer carries a link on this server's own port and a file_size equal to the
            // 5000 bytes served below.
            val body = """{"status_code":200,"message":"","data":{"need_update":1,"version":"1.0.2.10",
                "link":"http://127.0.0.1:${address.port}/fw/ear-1.0.2.10.bin","release_note":"Better sound",
                "file_size":"${firmware.size}","sha_256":""}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        createContext("/fw/ear-1.0.2.10.bin") { exchange ->
            exchange.sendResponseHeaders(200, firmware.size.toLong())
            exchange.responseBody.use { it.write(firmware) }
        }
        // The server starts when the test instance is created and is stopped in tearDown.
        start()
    }

    @After
    fun tearDown() {
        // The server stops first and OTA work is then cancelled and released. The device and the
        // earbuds are removed last, so no transfer or device carries over into another test.
        server.stop(0)
        OTAHelper.cancelOTA()
        OTAHelper.release()
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    /** What moves while the screen works: its status and progress, and the earbuds' answers on the firmware-update link. */
    private var progress: () -> Any? = { null }
    /**
     * Counts updateMessage calls from the OTA device, so answers on the update link show up as
     * progress.
     */
    private val answers = AtomicInteger()

    /**
     * Waits up to 30000 ms through waitWhileMoving, passing the progress snapshot, then asserts
     * the condition so that a timeout fails the test.
     */
    private fun waitUntil(condition: () -> Boolean) {
        waitWhileMoving(30_000, progress, condition)
        assertTrue(condition())
    }

    /**
     * Collects the text of every TextView under view, depth first in child order; other views
     * contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The phone as the user has it: online, Bluetooth and notifications allowed, WorkManager and the download service run by the system. */
    private fun phone() {
        // The active network is given the internet capability, so a connectivity check sees the
        // phone as online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(context).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_NOTIFICATION_POLICY
        )
        // The process name matches the default process given to WorkManager. initialize runs only
        // once, because WorkManager throws when it is initialized twice in a process.
        ShadowApplication.setProcessName(context.packageName)
        if (!WorkManager.isInitialized()) WorkManager.initialize(
            context, Configuration.Builder().setDefaultProcessName(context.packageName).build()
        )
        // Robolectric creates the service and its binder is registered, so a bindService call for
        // DownloadService connects to this instance.
        val service = Robolectric.setupService(DownloadService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, DownloadService::class.java), service.onBind(Intent())
        )
    }

    @Test
    fun firmwareScreenChecksDownloadsAndSendsTheNewFirmwareToTheEarbuds() {
        phone()
        // The OTA host now points at the local server, so both the version check and the download
        // go to it.
        NetWorkConstant.URL_MAP[NetWorkConstant.HOST_OTA] = "http://127.0.0.1:${server.address.port}/"
        BluetoothAdapter.getDefaultAdapter().enable()
        ShadowStandInBluetoothDevice.earbuds[MAC] = earbuds
        RouterFactory.initDeviceRouter()
        val device = IOTDeviceManager.getAndCreateIOTDevice(MAC, "31D53D")!!
        device.twsDevice!!.connect()
        waitUntil { device.twsDevice!!.isConnected() }
        SpUtils.selectDeviceMac = MAC

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        device.getProductDevice()!!.action.startFirmwareActivity(host)
        val activity = Robolectric.buildActivity(FirmwareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Each call reads the current status, download and firmware progress, and answer count.
        progress = { activity.firmwareViewModel.run { listOf(firmwareStatus.value, downloadProgress.get(), firmwareProgress.get(), answers.get()) } }
        val page = { activity.supportFragmentManager.findFragmentById(R.id.fl_content) }
        // The first page is the update check, shown before the server has answered.
        assertTrue(page() is CheckUpdateFragment)

        waitUntil { page() is NewFirmwareFragment && page()!!.view != null }
        // Asked for the selected earbuds (by their MAC's MD5), with the version they report and their model.
        val query = queries.single()
        // The MAC is sent as its MD5 in lower case, not as the address itself.
        assertTrue(query, query.contains("mac_address=${MAC.toMD5().lowercase()}"))
        assertTrue(query, query.contains("version=${earbuds.firmwareVersion}") && query.contains("device_model=Nothing ear(1)"))
        val shown = texts(page()!!.requireView())
        assertTrue(shown.toString(), shown.any { it.contains("1.0.2.10") })

        // The earbuds restart after the transfer; the page waits for them no longer than the test needs.
        activity.firmwareViewModel.setSuccessTime(0)
        // Registered once the new-firmware page is shown, when OTAHelper holds an OTA device. Only
        // updateMessage does anything here.
        OTAHelper.getOTADevice()!!.register(object : OTADevice.Callback {
            override fun onConnected() {}
            override fun onDisconnected() {}
            override fun onFail() {}
            override fun onSuccess() {}
            override fun updateMessage(message: ByteArray) { answers.incrementAndGet() }
        })
        // The click starts the download and the transfer. The wait that follows runs until
        // firmwareStatus reaches 12, and the updated text is checked after it.
        page()!!.requireView().findViewById<View>(R.id.bt_install)!!.performClick()
        waitUntil { activity.firmwareViewModel.firmwareStatus.value == 12 }
        assertTrue(texts(page()!!.requireView()).toString(), context.getString(R.string.firmware_updated) in texts(page()!!.requireView()))
        // Installed: the Update button goes with its container.
        assertFalse(page()!!.requireView().findViewById<View>(R.id.bt_install)!!.isShown)
        // The earbuds hold the file, as the model's process sends it: padded to whole 256-byte blocks.
        val image = earbuds.otaImage!!
        // The first 5000 bytes of the image must equal the file and the rest may only be zeros. An
        // image of exactly 5000 bytes passes as well.
        assertArrayEquals(firmware, image.copyOf(firmware.size))
        assertTrue(image.drop(firmware.size).all { it == 0.toByte() })
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:63"
    }
}
