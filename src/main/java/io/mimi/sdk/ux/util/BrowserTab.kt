package io.mimi.sdk.ux.util

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import io.mimi.sdk.ux.R

/**
 * Helper object to simplify opening URLs in the default browser.
 *
 * A convenience for the [CustomTabsIntent] interface.
 */
object BrowserTab {

    /**
     *
     * A small helper to set up the Android
     * [CustomTabsIntent] to open URLs properly.
     *
     * @param ctx The [Context] for starting the new Activity.
     * @param uri The [Uri] to be opened in the Browser.
     */
    fun open(ctx: Context, uri: Uri) {

        val builder = CustomTabsIntent.Builder()
        // Uses the theme's foreground colour, so ctx must be themed with the mimi attributes.
        val toolbarColor = ctx.colorForAttribute(R.attr.mimiForegroundColorNormal)
        builder.setToolbarColor(toolbarColor)

        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(ctx, uri)
    }
}
