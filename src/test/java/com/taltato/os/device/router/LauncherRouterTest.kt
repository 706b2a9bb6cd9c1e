package com.taltato.os.device.router

import com.taltato.base.router.RouterFactory
import com.taltato.database.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30: the OS router opens Settings' detail page of the earbuds chosen in the app. */
@RunWith(RobolectricTestRunner::class)
class LauncherRouterTest {

    @Test
    fun deviceDetailOpensSettingsForSelectedEarbuds() {
        val app = RuntimeEnvironment.getApplication()
        SpUtils.setSelectDeviceMac("2C:BE:EB:10:20:46")

        assertTrue(RouterFactory.getOsRouter().startToDeviceDetail(app))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.android.settings.BLUETOOTH_DEVICE_DETAIL_SETTINGS", intent.action)
        assertEquals("2C:BE:EB:10:20:46", intent.getStringExtra("device_address"))
    }
}
