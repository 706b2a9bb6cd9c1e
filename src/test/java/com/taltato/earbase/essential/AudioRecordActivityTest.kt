/*
 * Runs the recording page on a phone prepared by shadows: the brand, a metadata flag on the
 * settings package and EssentialSpaceProvider under its authority mark the feature as present, and
 * the needed permissions are granted. The earbuds are bonded, carry the SDK's service UUID and are
 * linked through FenbenoSDKManager, whose RFCOMM socket is taken from ShadowBluetoothDevice and
 * fed by a StandInEarbuds thread. The test waits on the level meter, then the file's growth, then
 * the card insert, and checks the WAV header, every sample and that the page finishes. clearSdk
 * runs before and after the test because the SDK manager and IOTDeviceManager outlive it.
 */
package com.taltato.earbase.essential

import ai.fenbeno.hearable_duo_sdk.FenbenoHearable
import ai.fenbeno.hearable_duo_sdk.FenbenoSDKManager
import ai.fenbeno.hearable_duo_sdk.storage.SecureAuthStorage
import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.ParcelUuid
import com.fenbeno.skybuds.StandInEarbuds
import com.taltato.base.router.device.DeviceColor
import com.taltato.database.util.SpUtils
import com.taltato.device.IOTDevice
import com.taltato.device.IOTDeviceManager
import com.taltato.device.IOTProductDevice
import com.taltato.protocol.model.Message
import com.taltato.protocol.model.ProtocolModel
import com.taltato.standin.waitWhileMoving
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * J22: on a Nothing phone with Essential Space, the recording page started by the earbuds' key
 * records the enhanced voice of Fenbeno earbuds (the hearable stand-in, already authorized: the test
 * stores its pairing key) into a WAV file of the Essential Space provider, every sample the earbuds
 * sent, in order; it stops when the earbuds' key goes quiet, hands the file over as a card and
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRecordActivityTest {

    /** Stands in for the Essential Space app's provider: audio files and the cards made of them. */
    class EssentialSpaceProvider : ContentProvider() {
        /**
         * Every uri opened maps to this one lazily created file, so the test reads back whatever
         * the page wrote, whichever audio uri it asked for.
         */
        val file: File by lazy { File.createTempFile("voice", ".wav") }
        val cards = mutableListOf<ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Only inserts ending in card are kept, as copies of the values; every insert returns
            // its uri with 1 appended, which is why the card's audio entry ends in audio/1.
            if (uri.lastPathSegment == "card") cards.add(ContentValues(values))
            return Uri.withAppendedPath(uri, "1")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        /**
         * The remaining ContentProvider members are required overrides that answer null or 0.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * A ProtocolModel with fixed answers and a connected callback that does nothing.
     */
    class Protocol : ProtocolModel() {
        override fun getDeviceType(): Int = 6
        override fun activate(): Pair<Int, ByteArray?> = Pair(0xC001, null)
        override fun connected(activeMessage: Message?) {}
    }

    class Earbuds : IOTDevice(DeviceColor.WHITE, "AB12D0", "B996")

    /**
     * Registers product B996 with one Earbuds of model AB12D0, the model id later passed to
     * getAndCreateIOTDevice for this MAC.
     */
    class Product : IOTProductDevice() {
        init {
            productId = "B996"
            protocol = Protocol()
            deviceList.add(Earbuds())
        }
    }

    /** The SDK manager is a process-wide singleton: each test starts and ends without one. */
    @Before
    @After
    fun clearSdk() {
        // Disconnects any manager left from an earlier test, then nulls the static field so
        // getInstance builds a fresh one.
        ReflectionHelpers.getStaticField<FenbenoSDKManager?>(FenbenoSDKManager::class.java, "instance")?.disconnect()
        ReflectionHelpers.setStaticField(FenbenoSDKManager::class.java, "instance", null)
        IOTDeviceManager.removeMacAddressDevice(MAC)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Unlike waitWhileMoving, the 10 s deadline is fixed; the condition is polled every 10 ms
        // while the main looper is idled, and a timeout fails with the name of the awaited event.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun earbudsVoiceIsRecordedAndHandedToEssentialSpace() {
        val app = RuntimeEnvironment.getApplication()
        // The brand, the settings package's metadata flag and the provider are all in place before
        // the page is built.
        ShadowBuild.setBrand("Nothing")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.settings"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.android.settings"
                metaData = Bundle().apply { putInt("essential.space.supported", 1) }
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val provider = Robolectric.setupContentProvider(EssentialSpaceProvider::class.java, "com.taltato.ntessentialspace.provider")

        // Fenbeno earbuds, bonded, connected and linked to the SDK.
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        val device = adapter.getRemoteDevice(MAC)
        shadowOf(device).setConnected(true)
        shadowOf(device).setUuids(arrayOf(ParcelUuid(FenbenoSDKManager.SERVICE_UUID)))
        shadowOf(adapter).setBondedDevices(setOf(device))
        IOTDeviceManager.addProductDevice(Product())
        IOTDeviceManager.getAndCreateIOTDevice(MAC, "AB12D0")
        SpUtils.selectDeviceMac = MAC
        // With the device stored as authenticated, the SDK links without a pairing exchange.
        SecureAuthStorage(app).setDeviceAuthenticated(MAC, ByteArray(16) { it.toByte() })
        var linked = false
        FenbenoSDKManager.getInstance(app).connectAndGetDevice(device, object : FenbenoHearable.ConnectionCallback {
            override fun onConnected(device: BluetoothDevice) { linked = true }
            override fun onDisconnected(device: BluetoothDevice, reason: String) {}
        })
        var socket: BluetoothSocket? = null
        // The SDK opens its socket through the shadowed device, and the shadow keeps the latest
        // socket in a static field, read by reflection until it is set.
        waitUntil("the RFCOMM socket") {
            socket = ReflectionHelpers.getStaticField(ShadowBluetoothDevice::class.java, "bluetoothSocket")
            socket != null
        }
        val ends = Shadow.extract<ShadowBluetoothSocket>(socket)
        // outputStreamSink receives what the SDK writes and inputStreamFeeder supplies what it
        // reads; the thread plays the earbuds and sends FRAMES frames of voice.
        Thread(StandInEarbuds(ends.outputStreamSink, ends.inputStreamFeeder, FRAMES)).start()
        waitUntil("the link") { linked }

        val controller = Robolectric.buildActivity(AudioRecordActivity::class.java).setup()
        // The level meter moves once the earbuds' voice reaches the writer; 2 s of it are written.
        val model = ViewModelProvider(controller.get())[AudioRecordViewModel::class.java]
        // dbValue starts out null, which counts as 0 here.
        waitUntil("the voice") { (model.dbValue.value ?: 0) > 40 }
        // The file grows with each frame of voice; the wait goes on while it does.
        waitWhileMoving(10_000, { provider.file.length() }) { provider.file.length() >= 44 + 2L * FRAMES * 160 }

        // The earbuds send no more recording commands: the page times out and stops.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitUntil("the card") { provider.cards.isNotEmpty() }
        val card = provider.cards.single()
        assertEquals("content://com.taltato.ntessentialspace.provider/audio/1", card.getAsString("audio"))
        assertEquals("earphone", card.getAsString("capture_from"))
        val wav = provider.file.readBytes()
        // The header's sizes are filled in at the end: the data size is all that follows it.
        assertEquals("RIFF", String(wav, 0, 4))
        // Bytes 40 to 43 hold the data size in little-endian order: a 64044-byte file must read
        // 64000.
        assertEquals(wav.size - 44, ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        // Sample i of frame n, as the earbuds sent it, is n * 100 + i.
        val samples = ShortArray((wav.size - 44) / 2)
        ByteBuffer.wrap(wav, 44, wav.size - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples)
        // Example: sample 161 is frame 1, sample 1, so 101; the last, sample 31999, is 199 * 100 +
        // 159 = 20059, which still fits in a Short.
        assertEquals(ShortArray(FRAMES * 160) { (it / 160 * 100 + it % 160).toShort() }.toList(), samples.toList())

        // A further 2 s after the card lets the page finish itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(controller.get().isFinishing)
    }

    companion object {
        const val MAC = "11:22:33:44:55:77"
        /** 2 s of 16 kHz audio in frames of 160 samples. */
        const val FRAMES = 200
    }
}
