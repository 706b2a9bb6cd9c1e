/*
 * Inflates the news widget's play view for a widget that Robolectric registers, and checks one
 * progress bar's pixel width against its designed 100 dp.
 */
package com.taltato.smart.widgets.news.view

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.FrameLayout
import com.taltato.base.util.ext.dp2px
import com.taltato.ear.R
import com.taltato.smart.widgets.news.AiNewsWidgets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The news widget in its designed 2x2 cell draws its bars at their designed lengths. */
@RunWith(RobolectricTestRunner::class)
class NewsPlayViewTest {
    @Test
    fun barsOfADesignSizedWidgetKeepTheirDesignedLength() {
        val app = RuntimeEnvironment.getApplication()
        // createWidget registers an AiNewsWidgets widget with the ai_news_widget layout, so
        // getPlayView gets a real widget id.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AiNewsWidgets::class.java, R.layout.ai_news_widget)

        // getPlayView returns RemoteViews, and apply inflates them into a new FrameLayout so the
        // view tree can be searched.
        val widget = NewsPlayView(app).getPlayView(widgetId, 0f, 0, true).apply(app, FrameLayout(app))

        // Bar 3 is one of the longest, 100 dp.
        assertEquals(app.dp2px(100f), widget.findViewById<View>(R.id.background_progress3_rl)!!.layoutParams.width)
    }
}
