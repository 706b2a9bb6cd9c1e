package com.taltato.cardservice

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.taltato.cardclient.BaseCardProvider
import com.taltato.cardservice.host.CardHostProvider
import com.taltato.cardservice.host.CardHostService
import com.taltato.cardtransform.CardInfo
import com.taltato.cardtransform.info.ActionInfo
import com.taltato.cardtransform.info.ResultInfo
import com.taltato.cardtransform.info.TextViewInfo
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J26 launcher cards: the app's card provider answers the launcher's card service through CardWidgetManager. */
@RunWith(RobolectricTestRunner::class)
class CardWidgetManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A card of this app: shows a battery text, and counts the clicks on it with their result. */
    class EarCardProvider : BaseCardProvider() {
        override fun onWidgetSizeChange(widgetId: Int, options: Bundle?, hostApiLevel: Int) {}

        override fun onWidgetRequestUpdate(widgetId: Int, extras: Bundle?, hostApiLevel: Int) {
            val card = CardInfo(LAYOUT, context!!.packageName, AUTHORITY)
            card.setViewInfo(TextViewInfo(TITLE).apply { setText("Left 80%") })
            card.setActionInfo(ActionInfo(TITLE).apply { setOnClickListener(ResultInfo().apply { put("side", "left") }) })
            mCardWidgetManager!!.updateAppWidget(widgetId, card.build())
        }

        override fun onActionClick(widgetId: Int, viewId: Int, resultInfo: ResultInfo?, hostApiLevel: Int) {
            clicks.add("$widgetId/$viewId/${resultInfo?.getString("side")}")
        }

        companion object {
            const val AUTHORITY = "com.taltato.smartcenter.test.earcard"
            const val LAYOUT = 0x7f0d0001
            const val TITLE = 0x7f0a0001
            val clicks = mutableListOf<String>()
        }
    }

    @Test
    fun launcherAsksForAnUpdateAndTheCardIsSentBackThenClicked() {
        // The launcher's card service app, as the system would bind it.
        Robolectric.setupContentProvider(CardHostProvider::class.java, CardHostProvider.AUTHORITY)
        val host = Robolectric.setupService(CardHostService::class.java)
        val bindIntent = Intent(CardHostService.ACTION).setPackage(CardHostService.PACKAGE).addCategory(Intent.CATEGORY_DEFAULT)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            bindIntent, ComponentName(CardHostService.PACKAGE, CardHostService::class.java.name), host.onBind(bindIntent)
        )
        val cardProvider = Robolectric.setupContentProvider(EarCardProvider::class.java, EarCardProvider.AUTHORITY)

        val manager = CardWidgetManager.getInstance(context)
        shadowOf(Looper.getMainLooper()).idle()
        val provider = ComponentName(context, EarCardProvider::class.java)
        val meta = CardWidgetMetaInfo().apply {
            pkgName = context.packageName
            authority = EarCardProvider.AUTHORITY
            this.provider = provider
        }
        assertTrue(manager.bindAppWidgetId(7, meta, null))
        assertArrayEquals(intArrayOf(7), manager.getAppWidgetIds(provider))
        assertEquals(listOf(EarCardProvider.AUTHORITY), manager.getInstalledCardForPackage(context.packageName).map { it.authority })

        manager.notifyToUpdate(7, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(13, host.updateRequests.single().second!!.getInt("api_level"))
        context.contentResolver.query(CardHostProvider.CARDS_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(7, it.getInt(it.getColumnIndexOrThrow("widget_id")))
            assertEquals(context.packageName, it.getString(it.getColumnIndexOrThrow("package_name")))
            val card = JSONObject(it.getString(it.getColumnIndexOrThrow("card_info")))
            assertTrue(card.getJSONArray("view_info").getString(0).contains("Left 80%"))
            assertTrue(card.getString("config_info").contains(EarCardProvider.AUTHORITY))
        }

        // The launcher reports a click on the title with the result the card attached to it.
        cardProvider.call("actionClick", "7", Bundle().apply {
            putInt("view_id", EarCardProvider.TITLE)
            putString("result_info", ResultInfo().apply { put("side", "left") }.toString())
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("7/${EarCardProvider.TITLE}/left"), EarCardProvider.clicks)
    }
}
