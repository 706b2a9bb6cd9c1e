/*
 * Gathers device facts as plain strings from Build, Resources.getSystem and system services
 * reached through the running application, answering "" or "none" when something is unavailable.
 * It also keeps a random per-install id in its own preferences file and scales design values to
 * the physical screen height.
 */
package com.taltato.base.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.UUID

/** Facts about the phone, for usage reports and for scaling layouts to its screen. */
object PhoneUtil {
    private const val PREFS = "phone_util"
    private const val KEY_DEVICE_ID = "unique_device_id"
    /** Height in dp of the design that the layout values come from. */
    private const val DESIGN_HEIGHT = 920f

    /**
     * The getter is renamed because the default getBrandName() would clash with the function below
     * on the JVM.
     */
    val brandName: String
        @JvmName("brandNameValue") get() = getBrandName()

    fun getBrandName(): String = Build.BRAND ?: ""

    fun getModelName(): String = Build.MODEL ?: ""

    fun getHardWareModel(): String = Build.HARDWARE ?: ""

    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getOperatingVersion(): String = Build.DISPLAY ?: ""

    fun getLanguage(): String = Locale.getDefault().toLanguageTag()

    /** "tablet" or "phone", from the screen size class. */
    fun getCategory(): String {
        // The mask keeps only the size class: large and xlarge count as tablet, while small,
        // normal and undefined count as phone.
        val layout = Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (layout >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
    }

    /** Total RAM in bytes, or "" when unknown. */
    fun getRamSize(): String {
        val context = AppGlobals.get() ?: return ""
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return info.totalMem.toString()
    }

    /** "wifi", "cellular", "ethernet", "none". */
    fun getNetWorkType(): String {
        val context = AppGlobals.get() ?: return "none"
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val caps = runCatching { cm.getNetworkCapabilities(cm.activeNetwork) }.getOrNull() ?: return "none"
        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports reports
        // "wifi". Any other transport gives "other", and no active network gives "none".
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    private fun telephony(): TelephonyManager? =
        AppGlobals.get()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /** Name of the network operator, or "". */
    fun getOperation1(): String = runCatching { telephony()?.networkOperatorName }.getOrNull() ?: ""

    /** Country code of the SIM, or "". */
    fun getSimCode(): String = runCatching { telephony()?.simCountryIso }.getOrNull() ?: ""

    /** An id made once per install and kept in the app's preferences. */
    @Synchronized
    fun generateUniqueDeviceId(): String {
        // Synchronized, so two first calls cannot both miss the key and store different ids. apply
        // writes the file later, but the next getString already sees the value. Without an
        // application nothing is stored and "" is returned.
        val context = AppGlobals.get() ?: return ""
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_ID, it).apply()
        }
    }

    /** The system's display density (not the app's adjusted one). */
    fun getDisplayDensity(): Float = Resources.getSystem().displayMetrics.density

    /** The system's font scale. */
    fun getFontSize(): Float = Resources.getSystem().configuration.fontScale

    /** A value from the 920 dp high design, in pixels of this screen's height. */
    fun setAdapterHeight(value: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        // Resources.getSystem measures the whole display: 46 on a 2400 px high screen gives 46 *
        // 2400 / 920 = 120 px.
        return value * metrics.heightPixels / DESIGN_HEIGHT
    }

    /**
     * Truncates toward zero: 10 on a 2400 px screen is 26.09, returned as 26.
     */
    fun setAdapterHeight(value: Int): Int = setAdapterHeight(value.toFloat()).toInt()
}
