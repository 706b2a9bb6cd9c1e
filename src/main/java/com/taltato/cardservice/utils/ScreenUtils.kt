/*
 * Reports whether the context's current configuration lays views out left to right.
 */
package com.taltato.cardservice.utils

import android.content.Context
import android.view.View

object ScreenUtils {

    fun isLTR(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR
}
