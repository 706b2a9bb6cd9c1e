package com.taltato.smart.widgets.nothing

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.widget.WidgetUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J26: the launcher removes an earbuds card it had placed; the app forgets the card's earbuds. */
@RunWith(RobolectricTestRunner::class)
class NothingEarWidgetProviderTest {

    @Test
    fun launcherDeleteForgetsTheCardsEarbuds() {
        val context = RuntimeEnvironment.getApplication()
        // As on a phone: unbinding the card service does not report it disconnected.
        shadowOf(context).setUnbindServiceCallsOnServiceDisconnected(false)
        Robolectric.setupContentProvider(NothingEarWidgetProvider::class.java, WidgetUtils.PROVIDER_EAR_WIDGET_AUTHORITY)
        // What the card's config screen stores when the user picks earbuds for launcher card 5.
        NothingEarWidgetProvider.buildCardInfo(Bundle().apply {
            putInt(NothingEarWidgetProvider.NOTHING_WIDGET_ID, 5)
            putString(NothingEarWidgetProvider.NOTHING_WIDGET_ADDRESS, "AA:BB:CC:DD:EE:01")
            putString(NothingEarWidgetProvider.NOTHING_WIDGET_MODEL_ID, "model")
        })
        assertEquals("AA:BB:CC:DD:EE:01", DatabaseUtils.getWidgetDao().getWidgetItem(10005).single().address)

        context.contentResolver.call(
            Uri.parse("content://" + WidgetUtils.PROVIDER_EAR_WIDGET_AUTHORITY), "deleteAppWidget", "5", Bundle()
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DatabaseUtils.getWidgetDao().getWidgetItem(10005).isEmpty())
    }
}
