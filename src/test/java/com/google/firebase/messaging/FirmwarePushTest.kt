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
 * J24: a firmware topic push is shown only when a cached device has an older version, and the
 * firmware notification broadcast opens the home page on the selected device.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwarePushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(version: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("from", "/topics/ear_firmware")
        .putExtra("firmware_version", version)
        .putExtra("gcm.n.e", "1")
        .putExtra("gcm.n.title", "New firmware $version")

    @Test
    fun firmwarePushIsShownOnlyForOlderDevices() {
        DatabaseUtils.getDeviceDao().insertDeviceItem(DeviceItem("Ear (2)", "AA:BB:CC:DD:EE:01", deviceVersion = "1.0.5", modelId = "AE35FD"))
        val service = Robolectric.buildService(FirebaseMsgService::class.java).create().get()

        service.handleIntent(push("1.0.4"))
        assertEquals(0, notifications.allNotifications.size)

        service.handleIntent(push("1.0.6"))
        ShadowLooper.idleMainLooper()
        val shown = notifications.allNotifications.single()
        assertEquals("New firmware 1.0.6", shown.extras.getString("android.title"))
    }

    @Test
    fun notificationBroadcastOpensHomeOnSelectedDevice() {
        SpUtils.selectDeviceMac = "AA:BB:CC:DD:EE:01"
        app.sendBroadcast(
            Intent("com.taltato.smart.firebase.NOTIFICATION").setPackage(app.packageName)
                .putExtra("notification_firmware_version", "1.0.6")
        )
        ShadowLooper.idleMainLooper()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(app.packageName + FlutterRouterManager.GOTO_HOME_ACTION, started.action)
        assertEquals("AA:BB:CC:DD:EE:01", started.getStringExtra("GOTO_HOME_DEVICE_ADDRESS"))
        assertEquals("1.0.6", started.getStringExtra("notification_firmware_version"))
        assertTrue(started.getBooleanExtra("routeReplace", false))
    }
}
