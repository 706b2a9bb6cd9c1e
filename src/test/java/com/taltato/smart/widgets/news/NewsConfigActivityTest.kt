package com.taltato.smart.widgets.news

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.taltato.database.util.DatabaseUtils
import com.taltato.ear.R
import com.taltato.ear.databinding.NewsTermsDialogBinding
import com.taltato.generate.NtEarFlutterApi
import com.taltato.generate.NtEarNativeApi
import com.taltato.nt_ear.NtEarPlugin
import com.taltato.smart.widgets.config.configureActivityOf
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J28: the launcher places the AI news widget and opens its config screen; a signed-in user with earbuds accepts the terms, picks categories and saves. */
@RunWith(RobolectricTestRunner::class)
class NewsConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = FlutterEngine(app, null, false).also {
        it.plugins.add(NtEarPlugin())
        FlutterEngineCache.getInstance().put("main", it)
    }
    private val dart = engine.dartExecutor.dartSideMessenger

    @After
    fun clearEngines() {
        FlutterEngineCache.getInstance().clear()
        // The saved categories outlive this class in the shared JVM; a widget a later class places
        // would start a fetch with them that fails late and stages an empty list over that class's.
        DatabaseUtils.newsDao.run { getNewsConfigItem("news@user.example").forEach { deleteNewsConfig(it) } }
    }

    /** Taps past the app's 100 ms double-click guard. */
    private fun tap(view: View) {
        Thread.sleep(120)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun acceptedTermsAndPickedCategoriesAreSavedForTheUserAndReturnedToTheLauncher() {
        BasicMessageChannel<Any?>(dart, "dev.flutter.pigeon.nt_ear.NtEarNativeApi.login", NtEarNativeApi.codec)
            .send(listOf("""{"email":"news@user.example"}""")) {}
        BasicMessageChannel<Any?>(dart, "dev.flutter.pigeon.nt_ear.NtEarFlutterApi.hasDevices", NtEarFlutterApi.codec)
            .setMessageHandler { _, reply -> reply.reply(listOf(true)) }
        val widgetId = 28
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setComponent(ComponentName(app, configureActivityOf(R.xml.ai_news_widget_info)))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val controller = Robolectric.buildActivity(NewsConfigActivity::class.java, configure)
        // The launcher binds the new id to the news provider first (Robolectric keeps widgets per context).
        shadowOf(AppWidgetManager.getInstance(controller.get())).bindAppWidgetId(widgetId, ComponentName(app, AiNewsWidgets::class.java))
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the posted checks: signed in, earbuds, terms not yet accepted

        val terms = activity.supportFragmentManager.fragments.filterIsInstance<NewsTermsDialog>().single()
        tap(DataBindingUtil.findBinding<NewsTermsDialogBinding>(terms.requireView().findViewById<View>(R.id.tv_summary)!!)!!.tryNow)
        val types = activity.findViewById<RecyclerView>(R.id.type_ryc)!!
        types.measure(0, 0)
        types.layout(0, 0, 1080, 1920)
        // Business and Sports, tapped on each row's clickable box.
        listOf(0, 5).forEach { tap((types.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0)) }
        activity.actionBarBinding.headerBar.rightLabel.performClick()

        assertEquals("0,5", DatabaseUtils.newsDao.getNewsConfigItem("news@user.example").single().selectPoint)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
