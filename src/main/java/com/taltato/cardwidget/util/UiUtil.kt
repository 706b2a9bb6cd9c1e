package com.taltato.cardwidget.util

import android.content.Context
import android.content.res.Configuration
import kotlin.math.roundToInt

object UiUtil {
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
