/*
 * Checks that the global router's remote config step fills the BLE scan tables and the stored
 * call-recording policy from values published to RemoteConfigServer. Values are published before
 * getRemoteConfig runs. The main looper is idled after each step because fetch results arrive as
 * posted work. A later publish with no new getRemoteConfig call must still reach SpUtils.
 */
package com.taltato.global.core.router

import com.google.firebase.remoteconfig.RemoteConfigServer
import com.taltato.base.router.RouterFactory
import com.taltato.broadcase.util.BleBroadcastParseUtil
import com.taltato.database.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * J24: the global router's remote config fills the BLE scan tables and the call-recording policy,
 * and a realtime update of a watched key is fetched again.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalImplRemoteConfigTest {

    @Test
    fun remoteConfigFillsScanTablesAndFollowsUpdates() {
        // The deviceList value is JSON text holding one scan entry, which the router parses;
        // call_recording_policy is a plain string.
        RemoteConfigServer.publish(
            mapOf(
                "deviceList" to """{"scanConfig":[{"deviceName":"Ear (open)","productId":"B181","fastPairId":"C1D2E3",
                    "isSingleImage":false,"color":"white","leftUrl":"","rightUrl":"","singleUrl":"",
                    "manufacturerId":"0x2D7B","isCmf":false,"appVersion":"3.7.0"}]}""",
                "call_recording_policy" to "allow"
            )
        )
        val global = RouterFactory.getGlobalRouter()
        // getGlobalRouter must return GlobalImpl, because its remote config handling is what the
        // test checks.
        assertTrue(global is GlobalImpl)

        global.getRemoteConfig()
        ShadowLooper.idleMainLooper()
        // The one entry is stored under two keys: its fastPairId, and its productId joined with
        // its color, here B181 plus white.
        assertEquals("Ear (open)", BleBroadcastParseUtil.remoteConfigMap["C1D2E3"]?.deviceName)
        assertEquals("Ear (open)", BleBroadcastParseUtil.remoteConfigMap["B181white"]?.deviceName)
        // The manufacturer id arrives as the hex string 0x2D7B and is stored as a number, keyed by
        // that same number.
        assertEquals(0x2D7B, BleBroadcastParseUtil.MANUFACTURER_IDs[0x2D7B])
        assertEquals("allow", SpUtils.callRecordingPolicy)

        // Only the policy key is published again, and no second getRemoteConfig is made, so the
        // change must come through the realtime update path.
        RemoteConfigServer.publish(mapOf("call_recording_policy" to "deny"))
        ShadowLooper.idleMainLooper()
        assertEquals("deny", SpUtils.callRecordingPolicy)
    }
}
