/*
 * Creates a BaseCardProvider subclass through Robolectric and calls it by method name, as the card
 * service does. It checks that METHOD_SHARE_CONFIG_CHANGE reaches onShareConfigChanged with the
 * widget id taken from the call's string argument.
 */
package com.taltato.cardclient

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import com.taltato.cardservice.METHOD_SHARE_CONFIG_CHANGE
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card service calls a widget's provider by method name; each name reaches its callback. */
@RunWith(RobolectricTestRunner::class)
class BaseCardProviderTest {

    class Provider : BaseCardProvider() {
        /**
         * Records each call as its widget id paired with the config's share_id.
         */
        val shareConfigs = ArrayList<Pair<Int, String?>>()
        override fun onWidgetSizeChange(widgetId: Int, options: Bundle?, hostApiLevel: Int) {}
        override fun onWidgetRequestUpdate(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {}
        override fun onShareConfigChanged(widgetId: Int, config: Bundle, hostApiLevel: Int) {
            shareConfigs += widgetId to config.getString("share_id")
        }
    }

    @Test
    fun shareConfigChangeReachesOnShareConfigChanged() {
        val provider = Robolectric.buildContentProvider(Provider::class.java).create().get()

        // The argument "7" has to arrive as widget id 7; share_id travels in the extras bundle
        // next to api_level.
        provider.call(METHOD_SHARE_CONFIG_CHANGE, "7", bundleOf("share_id" to "s1", "api_level" to 1))
        // Lets any callback posted to the main looper run before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(7 to "s1"), provider.shareConfigs)
    }
}
