/*
 * Top-level and extension helpers for the UI. They convert dp, sp and design values to pixels from
 * the display metrics, read screen and system-bar sizes, and set up an edge-to-edge window. They
 * also resolve strings in the app's chosen language and reach activities, the clipboard and the
 * soft keyboard. Most helpers come in pairs, an extension and a plain function that takes the
 * Context and calls the extension. The plain form carries a @JvmName so the two don't compile to
 * the same static method. Helpers with no Context argument reach the process through AppGlobals,
 * which must already hold the application.
 */
package com.taltato.base.util.ext

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.taltato.base.util.AppGlobals

/*
 * Screen, resource and system helpers of the UI. Layout values come from two designs: 414 dp wide
 * (dpByDesign2px) and 920 dp high (checkIsSmallModel ratios).
 */

private const val DESIGN_WIDTH = 414f
/** Screens shorter than this (in dp) count as small models. */
private const val SMALL_MODEL_HEIGHT_DP = 700f

/** The running application's context. */
val applicationContext: Context
    @JvmName("applicationContextValue") get() = AppGlobals.get()!!

fun getApplicationContext(): Context = AppGlobals.get()!!

/** dp to px, rounded. */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Uses the same rounding as the Float version, which adds 0.5 before truncating. At density 2.75,
 * 10 dp is 27.5 + 0.5, giving 28 px; negative values round toward zero instead.
 */
fun Context.dp2px(dp: Int): Int = dp2px(dp.toFloat())

/**
 * Both plain dp2px overloads share the JVM name dp2pxOf, and their Float and Int parameters still
 * tell them apart.
 */
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp.toFloat())

/** dp scaled by [radio], to px. */
fun dp2px(context: Context, dp: Float, radio: Float): Int = context.dp2px(dp * radio)

/**
 * The Int is multiplied by the Float ratio before conversion, so dp 10 with radio 1.5 is converted
 * as 15 dp.
 */
fun dp2px(context: Context, dp: Int, radio: Float): Int = context.dp2px(dp * radio)

fun Context.dip(dp: Float): Int = dp2px(dp)

fun Context.dip(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("dipOf")
fun dip(context: Context, dp: Float): Int = context.dp2px(dp)

@JvmName("dipOf")
fun dip(context: Context, dp: Int): Int = context.dp2px(dp.toFloat())

/** sp to px, rounded. */
fun Context.sp2px(sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).plus(0.5f).toInt()

@JvmName("sp2pxOf")
fun sp2px(context: Context, sp: Float): Int = context.sp2px(sp)

/** A value of the 414 dp wide design, in px of this screen's width. */
fun dpByDesign2px(context: Context, value: Float): Int {
    val width = context.resources.displayMetrics.widthPixels
    // On a 1080 px wide screen, 207 design units give 207 * 1080 / 414 + 0.5, truncated to 540 px.
    // Only the width is read.
    return (value * width / DESIGN_WIDTH + 0.5f).toInt()
}

fun dpByDesign2px(context: Context, value: Int): Int = dpByDesign2px(context, value.toFloat())

/**
 * first: the edge of a square as wide as the design allows, in px; second: px per design unit,
 * from the width (baseWidth) or the height. compatFolded takes the shorter side as the width, so
 * an unfolded screen lays out like a phone.
 */
fun getDesignDensityParams(context: Context, compatFolded: Boolean, baseWidth: Boolean): Pair<Int, Float> {
    val metrics = context.resources.displayMetrics
    // With compatFolded, a 2400 x 1080 landscape screen reports 1080 as its width, the same as the
    // phone held upright.
    val width = if (compatFolded) minOf(metrics.widthPixels, metrics.heightPixels) else metrics.widthPixels
    // A width of 1080 px gives 1080 / 414, about 2.61 px per unit. The height branch divides
    // heightPixels by 920 and does not use compatFolded.
    val radio = if (baseWidth) width / DESIGN_WIDTH else metrics.heightPixels / 920f
    return width to radio
}

/** first: the screen is short (a small model); second: screen height in px; third: density. */
fun Context.checkIsSmallModel(): Triple<Boolean, Int, Float> {
    val metrics = resources.displayMetrics
    val height = metrics.heightPixels
    val density = metrics.density
    // 2340 px at density 3.5 is about 669 dp, under 700, so the first value is true.
    return Triple(height / density < SMALL_MODEL_HEIGHT_DP, height, density)
}

@JvmName("checkIsSmallModelOf")
fun checkIsSmallModel(context: Context): Triple<Boolean, Int, Float> = context.checkIsSmallModel()

/** Height of the status bar in px (0 when the system has none). */
fun Resources.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform defines no such dimension, and that maps to a
    // height of 0 instead of a lookup error.
    val id = getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(resources: Resources): Int = resources.getStatusBarHeight()

fun Context.getStatusBarHeight(): Int = resources.getStatusBarHeight()

/** Height of the navigation bar in px (0 when the system has none). */
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

@JvmName("getNavigationBarHeightOf")
fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

/** The app is in dark mode. */
fun Context.isUiModeNight(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

@JvmName("isUiModeNightOf")
fun isUiModeNight(context: Context?): Boolean = context?.isUiModeNight() == true

/**
 * Lays the window out under transparent status and navigation bars; [lightBars] gives the bars
 * dark icons (for a light background).
 */
fun Activity.translucentStatusAndNav(lightBars: Boolean) {
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the transparent bar colours below to take
    // effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // With decor fitting off, content draws under both bars, so the layout has to apply the
    // system-bar insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = lightBars
        isAppearanceLightNavigationBars = lightBars
    }
}

/** Resources in the language the user chose for the app (the system's when none). */
fun Context.getLocalizedResources(): Resources {
    val locales = AppCompatDelegate.getApplicationLocales()
    // An empty list means no app-specific language was chosen, so the context's own resources are
    // returned unchanged.
    if (locales.isEmpty) return resources
    val config = Configuration(resources.configuration)
    // Only the first chosen locale is applied, and a new configuration context is created on every
    // call.
    config.setLocale(locales[0])
    return createConfigurationContext(config).resources
}

val Context.localizedResources: Resources
    /**
     * The JvmName keeps this getter apart from getLocalizedResources(), which compiles to the same
     * static signature.
     */
    @JvmName("localizedResourcesOf") get() = getLocalizedResources()

/** A string of the app, in the user's chosen language; none (0, e.g. AirPods Max's model description) gives "". */
fun getString(resId: Int): String = if (resId == 0) "" else getApplicationContext().getLocalizedResources().getString(resId)

/**
 * Formats args into the string through the same locale lookup as the one-argument form.
 */
fun getString(resId: Int, vararg args: Any?): String =
    getApplicationContext().getLocalizedResources().getString(resId, *args)

/** The dot-matrix display face (Ndot 55): monospace, bold when [bold]. */
fun Context.getNdotFont55(bold: Boolean, noFilter: Boolean = true): Typeface =
    Typeface.create(Typeface.MONOSPACE, if (bold) Typeface.BOLD else Typeface.NORMAL)

/** The dot-matrix title face (Ndot 57): monospace, bold when [bold]. */
fun Context.getNdotFont57(bold: Boolean, noFilter: Boolean = true): Typeface =
    Typeface.create(Typeface.MONOSPACE, if (bold) Typeface.BOLD else Typeface.NORMAL)

/** The NType 82 headline face, in the weight the text view already has. */
fun getNtype82(context: Context, view: TextView?): Typeface =
    Typeface.create(Typeface.SANS_SERIF, view?.typeface?.style ?: Typeface.NORMAL)

/** Puts [value] on the clipboard. */
fun copyMac(context: Context?, value: String?) {
    context ?: return
    // Without a clipboard service nothing happens. A null value is copied as empty text under the
    // clip label mac.
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    cm.setPrimaryClip(ClipData.newPlainText("mac", value ?: ""))
}

/** A service of this app is running. */
@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    // Matches by fully qualified class name across every running service that ActivityManager
    // reports.
    return am.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/** Opens the system Settings page of the Bluetooth device [macAddress]. */
fun Context.startToSettingDetail(macAddress: String) {
    val intent = Intent("com.android.settings.BLUETOOTH_DEVICE_DETAIL_SETTINGS")
        .putExtra("device_address", macAddress)
    // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
    // hence the flag. startActivity also throws ActivityNotFoundException when nothing handles
    // this settings action.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** Starts the activity [cls] of this app. */
fun Context.startActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    // Follows the same new-task rule as startToSettingDetail.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun View.showSoftInput() {
    // Focus is requested first because the input method attaches only to the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.closeSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Hides the keyboard for this view's window; flags 0 hide it whether it was shown explicitly
    // or implicitly.
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

