/*
 * Drives the messaging service with raw RECEIVE intents built by push() and reads what was posted
 * from the shadowed notification manager. Each push test empties the device table, seeds it, and
 * sets the model-to-topic map before building the service. The last test skips the service and
 * sends the app's notification broadcast directly, checking the activity it starts.
 */
package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.database.util.SpUtils
import com.taltato.nt_route.FlutterRouterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * J24: a firmware topic push is shown only when a cached device of that topic's model has an older
 * version, and the firmware notification broadcast opens the home page on the selected device.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwarePushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The topic travels in "from" with a /topics/ prefix. The gcm.n. extras are Firebase
     * messaging's notification keys, so gcm.n.title becomes the title checked later.
     */
    private fun push(topic: String, version: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("from", "/topics/$topic")
        .putExtra("firmware_version", version)
        .putExtra("gcm.n.e", "1")
        .putExtra("gcm.n.title", "New firmware $version")

    @Test
    fun firmwarePushIsShownOnlyForOlderDevicesOfItsTopic() {
        val devices = DatabaseUtils.getDeviceDao()
        // Removes every cached device so rows left by another test cannot change the outcome.
        devices.deleteDeviceItem(*devices.getAllDeviceItem().toTypedArray())
        devices.insertDeviceItem(DeviceItem("Corsola", "AA:BB:CC:DD:EE:02", deviceVersion = "2.3.0", modelId = "ADD2C4"))
        devices.insertDeviceItem(DeviceItem("Crobat", "AA:BB:CC:DD:EE:01", deviceVersion = "1.0.5", modelId = "AE35FD"))
        // The model-to-topic map as GlobalImpl.firebaseInit hands it over.
        FirebaseMessageUtil.initTopics(hashMapOf("ADD2C4" to "ear_corsola_firmware", "AE35FD" to "ear_crobat_firmware"))
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()

        // Corsola is already newer; the older Crobat is another model's device.
        service.handleIntent(push("ear_corsola_firmware", "2.2.0"))
        // 2.2.0 is older than Corsola's 2.3.0. Crobat's 1.0.5 does not count, because its model
        // maps to a different topic.
        assertEquals(0, notifications.allNotifications.size)

        service.handleIntent(push("ear_corsola_firmware", "2.4.0"))
        // Idling the main looper lets the notification post land before it is read.
        ShadowLooper.idleMainLooper()
        // single() also proves the earlier push posted nothing.
        val shown = notifications.allNotifications.single()
        assertEquals("New firmware 2.4.0", shown.extras.getString("android.title"))
    }

    @Test
    fun firmwarePushComparesVersionsNumerically() {
        val devices = DatabaseUtils.getDeviceDao()
        devices.deleteDeviceItem(*devices.getAllDeviceItem().toTypedArray())
        devices.insertDeviceItem(DeviceItem("Corsola", "AA:BB:CC:DD:EE:02", deviceVersion = "2.9.0", modelId = "ADD2C4"))
        FirebaseMessageUtil.initTopics(hashMapOf("ADD2C4" to "ear_corsola_firmware"))
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()

        // 2.10.0 is newer than the device's 2.9.0, though it sorts before it as text.
        service.handleIntent(push("ear_corsola_firmware", "2.10.0"))
        // Idling the main looper lets the notification post land before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("New firmware 2.10.0", notifications.allNotifications.single().extras.getString("android.title"))
    }

    @Test
    fun notificationBroadcastOpensHomeOnSelectedDevice() {
        // The receiver takes the device address it forwards from this stored selection.
        SpUtils.selectDeviceMac = "AA:BB:CC:DD:EE:01"
        // setPackage makes the broadcast explicit, so it reaches the app's own receiver.
        app.sendBroadcast(
            Intent("com.taltato.smart.firebase.NOTIFICATION").setPackage(app.packageName)
                .putExtra("notification_firmware_version", "1.0.6")
        )
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        // The action is the package name followed by GOTO_HOME_ACTION.
        assertEquals(app.packageName + FlutterRouterManager.GOTO_HOME_ACTION, started.action)
        assertEquals("AA:BB:CC:DD:EE:01", started.getStringExtra("GOTO_HOME_DEVICE_ADDRESS"))
        assertEquals("1.0.6", started.getStringExtra("notification_firmware_version"))
        // routeReplace must be true.
        assertTrue(started.getBooleanExtra("routeReplace", false))
    }
}
