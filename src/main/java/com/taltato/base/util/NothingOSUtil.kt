/*
 * Answers system questions from Build.BRAND, the default home activity, the install source, and
 * the int meta-data that the PACKAGE_LAUNCHER and PACKAGE_SETTINGS packages declare. Each feature
 * check requires the brand first, then reads one key through getMetaDataSupport, where any value
 * above 0 means support. Package-manager calls sit in runCatching, so a lookup that throws ends as
 * false or 0.
 */
package com.taltato.base.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * What the phone's own system offers: whether it runs Nothing OS, whether its launcher is the
 * Nothing launcher, and the features that the system apps announce in their manifest meta-data.
 */
object NothingOSUtil {
    private const val NOTHING_BRAND = "Nothing"
    const val PACKAGE_LAUNCHER = "com.taltato.launcher"
    const val PACKAGE_SETTINGS = "com.android.settings"
    private const val PACKAGE_PLAY_STORE = "com.android.vending"

    private const val META_SUPPORT_NEWS = "news.supported"
    private const val META_SUPPORT_NEWS_CONFIGS = "news.configs.supported"
    private const val META_SUPPORT_CONFIG = "setting.config.supported"
    private const val META_SUPPORT_SPATIAL = "spatial.audio.supported"
    private const val META_SUPPORT_ESSENTIAL = "essential.space.supported"
    private const val META_SUPPORT_ESSENTIAL_VOICE = "essential.voice.supported"
    private const val META_CANT_OPEN_APP = "earbuds.app.hidden"


    fun isNothingOS(): Boolean = Build.BRAND == NOTHING_BRAND

    /**
     * Property form for Kotlin. Its getter is renamed because the default name isNothingOS() would
     * clash with the function above on the JVM; the other Value getters below are renamed for the
     * same reason.
     */
    val isNothingOS: Boolean
        @JvmName("isNothingOSValue") get() = isNothingOS()

    /**
     * True when the default home app is the Nothing launcher; with [needNothingOS] the phone must
     * also run Nothing OS.
     */
    fun isNothingLaunch(context: Context?, needNothingOS: Boolean = false): Boolean {
        context ?: return false
        // The brand check runs before the package-manager query, which is skipped when the check
        // fails.
        if (needNothingOS && !isNothingOS()) return false
        return runCatching {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            // When no default home app is set, resolveActivity returns the system chooser instead,
            // whose package does not match, so the answer is false.
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            info?.activityInfo?.packageName == PACKAGE_LAUNCHER
        }.getOrDefault(false)
    }

    /** The phone's region is mainland China. */
    fun isChina(context: Context?): Boolean {
        // Only the first app locale's country counts, compared case-insensitively: zh-CN and en-CN
        // give true, zh-TW gives false. Without a context the default locale is used.
        val locale: Locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return locale.country.equals("CN", true)
    }

    /** True when this copy was not installed by Google Play. */
    fun isNotGooglePlay(): Boolean {
        // No application gives true, the same as an unknown installer.
        val context = AppGlobals.get() ?: return true
        val installer = runCatching {
            // getInstallSourceInfo exists from API 30 (R); older releases use the deprecated
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        // A null installer, as for a sideloaded copy or a failed lookup, also counts as not Play.
        return installer != PACKAGE_PLAY_STORE
    }

    /**
     * The int meta-data [key] of package [packageName]: 0 when the package or the key is absent.
     */
    fun getMetaDataSupport(context: Context?, packageName: String, key: String): Int {
        context ?: return 0
        return runCatching {
            // A package that is not installed, or not visible to this app, throws
            // NameNotFoundException, which getOrDefault turns into 0.
            val info = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val value = info.metaData?.get(key)
            // Meta-data can arrive as Int, Boolean or String, so each is reduced to an Int: true
            // is 1, "2" is 2, and "yes", a Float or a null value is 0.
            when (value) {
                is Int -> value
                is Boolean -> if (value) 1 else 0
                is String -> value.toIntOrNull() ?: 0
                else -> 0
            }
        }.getOrDefault(0)
    }

    /** On Nothing OS, Settings shows earbuds itself and the app may not be opened from it. */

    fun isCantOpenApp(): Boolean =
        isNothingOS() && getMetaDataSupport(AppGlobals.get(), PACKAGE_SETTINGS, META_CANT_OPEN_APP) > 0

    val isCantOpenApp: Boolean
        @JvmName("isCantOpenAppValue") get() = isCantOpenApp()

    /** The system announces the feature [feature] (PackageManager system feature). */
    fun isSupportFeatureOfNothing(feature: String): Boolean {
        val context = AppGlobals.get() ?: return false
        return runCatching { context.packageManager.hasSystemFeature(feature) }.getOrDefault(false)
    }

    /** The Nothing launcher can show the news widget. */
    fun isSupportNews(context: Context?): Boolean =
        isNothingOS() && getMetaDataSupport(context, PACKAGE_LAUNCHER, META_SUPPORT_NEWS) > 0

    /** The Nothing launcher holds the news categories the user chose. */
    fun isSupportNewsConfigs(context: Context?): Boolean =
        isNothingOS() && getMetaDataSupport(context, PACKAGE_LAUNCHER, META_SUPPORT_NEWS_CONFIGS) > 0

    /** Settings answers the device config calls (audio device type...). */
    fun isSupportConfig(context: Context?): Boolean =
        isNothingOS() && getMetaDataSupport(context, PACKAGE_SETTINGS, META_SUPPORT_CONFIG) > 0

    /** Settings hosts the spatial-audio and head-tracking service the app binds to. */
    fun settingSupportSpatial(context: Context?): Boolean =
        isNothingOS() && getMetaDataSupport(context, PACKAGE_SETTINGS, META_SUPPORT_SPATIAL) > 0

    /** The system offers Essential Space (recording from the earbuds into it). */

    fun isSupportEssential(): Boolean =
        isNothingOS() && getMetaDataSupport(AppGlobals.get(), PACKAGE_SETTINGS, META_SUPPORT_ESSENTIAL) > 0

    val isSupportEssential: Boolean
        @JvmName("isSupportEssentialValue") get() = isSupportEssential()

    /** The system offers Essential Space voice notes. */
    fun isSupportEssentialVoice(): Boolean =
        isNothingOS() && getMetaDataSupport(AppGlobals.get(), PACKAGE_SETTINGS, META_SUPPORT_ESSENTIAL_VOICE) > 0
}
