package com.taltato.ear.one.ota

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.ext.toMD5
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.R
import com.taltato.network.core.NetWorkConstant
import com.taltato.ota.OTAHelper
import com.taltato.standin.ShadowStandInBluetoothDevice
import com.taltato.standin.StandInEarbuds
import java.net.InetSocketAddress
import org.junit.After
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
 * J19 for Ear(1): the firmware screen that the model's action opens checks the firmware server
 * (a loopback server here) for the selected earbuds, shows the check-update page, then the
 * new-firmware page with the newer version the server offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStandInBluetoothDevice::class])
class FirmwareActivityTest {

    private val earbuds = StandInEarbuds()
    private val queries = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/firmware/version") { exchange ->
            queries.add(exchange.requestURI.rawQuery)
            val body = """{"status_code":200,"message":"","data":{"need_update":1,"version":"1.0.2.10",
                "link":"http://127.0.0.1:1/ear-1.0.2.10.bin","release_note":"Better sound","file_size":"5242880","sha_256":""}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        OTAHelper.release()
        IOTDeviceManager.removeMacAddressDevice(MAC)
        ShadowStandInBluetoothDevice.earbuds.clear()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun firmwareScreenChecksTheServerThenShowsTheNewFirmwarePage() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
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
        val page = { activity.supportFragmentManager.findFragmentById(R.id.fl_content) }
        assertTrue(page() is CheckUpdateFragment)

        waitUntil { page() is NewFirmwareFragment && page()!!.view != null }
        // Asked for the selected earbuds (by their MAC's MD5).
        assertTrue(queries.single(), queries.single().contains("mac_address=${MAC.toMD5().lowercase()}"))
        val shown = texts(page()!!.requireView())
        assertTrue(shown.toString(), shown.any { it.contains("1.0.2.10") } && "Better sound" in shown)
    }

    companion object {
        const val MAC = "2C:BE:EB:40:50:63"
    }
}
