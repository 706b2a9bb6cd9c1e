/*
 * Declares widget routing on NTRouter: each call needs a Context, for widget refresh or creation,
 * media-player control and news.
 */
package com.taltato.base.router.device.widget

import android.content.Context
import com.taltato.base.router.NTRouter

interface WidgetRouter : NTRouter {
    fun freshSqlWidget(
        context: Context,
    )

    fun stopMediaPlayer(context: Context)
    fun initMediaPlayer(context: Context)
    fun hasNothingAiNews(context: Context): Boolean
    fun appCreateWidget(context: Context, address: String)
    fun startNewsConfig(context: Context)
}
