/*
 * Helpers for starting activities: passing a theme id between screens, and opening links and email
 * apps through implicit intents.
 */
package io.mimi.sdk.ux.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

/**
 * Copies the caller's theme id, or -1 when it is absent, so the started activity can apply it with
 * applyThemeFromIntent.
 */
internal fun intentWithTheme(activity: Activity, cls: KClass<*>): Intent {
    val intent = Intent(activity, cls.java)
    intent.putExtra("theme_id", activity.intent.getIntExtra(EXTRA_THEME_ID, -1))
    return intent
}

internal fun Activity.applyThemeFromIntent() {
    val themeId = intent.getIntExtra(EXTRA_THEME_ID, -1)
    // Only positive ids count, so the -1 default leaves the current theme unchanged.
    if (themeId > 0) {
        setTheme(themeId)
    }
}

private const val EXTRA_THEME_ID = "theme_id"

internal fun openBrowser(context: Context, url: String) {
    ContextCompat.startActivity(
        context,
        Intent(Intent.ACTION_VIEW).setData(
            Uri.parse(url)
        ),
        null
    )
}

internal fun openEmail(ctx: Context, mailto: String, subject: String, body: String) {
    // The Uri builder percent-encodes the subject and body, so spaces or ampersands cannot break
    // the query.
    val uri = ("mailto:$mailto?" + Uri.EMPTY.buildUpon()
        .appendQueryParameter("subject", subject)
        .appendQueryParameter("body", body)
        .build()
        .encodedQuery)
        .toUri()

    ctx.startActivity(Intent(Intent.ACTION_SENDTO, uri))
}

internal fun String.toUri(): Uri = Uri.parse(this)

internal fun Context.openDefaultEmailApp(onSuccess: (() -> Unit)? = null) {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Starts only if some app handles the intent, and onSuccess runs only in that case. NEW_TASK
    // lets a non-activity context start it.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        onSuccess?.invoke()
    }
}
