/*
 * Base activity that fixes portrait orientation, applies the language chosen in AppConfig to each
 * new activity context, and gives subclasses three setup hooks. The hooks run after super.onCreate
 * in a fixed order: onInit, then onInitViewModel, then onInitEvent. Permission requests go through
 * a launcher created lazily on first use.
 */
package com.taltato.smart.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import com.taltato.base.launcher.RequestPermissionsLauncher
import common.app.base.AppConfig
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the subclass hooks, so they already run with portrait orientation requested.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onInit(savedInstanceState)
        onInitViewModel()
        onInitEvent()
    }

    fun requestPermissions(
        permissions: Array<String>,
        granted: () -> Unit,
        denied: (List<String>) -> Unit
    ) {
        // A copy of the array is spread as varargs, and both callbacks are passed through to the
        // launcher unchanged.
        requestPermissionsLauncher.launcher(this, *permissions.copyOf(), granted = granted, denied = denied)
    }

    // Applies the selected language to the new base context
    private fun attachBaseContextInternal(base: Context): Context {
        // An empty language keeps the context as given, so the system locale applies.
        if (AppConfig.language.isEmpty()) return base else {
            val baseResources = base.resources
            // A tag such as "zh-CN" yields a Chinese locale for China, which is set both as the
            // primary locale and as the only entry in the locale list.
            val locale = Locale.forLanguageTag(AppConfig.language)
            val configuration = baseResources.configuration
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            return base.createConfigurationContext(configuration)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Only API level 24 and above wrap the context with the chosen locale. Older levels, and a
        // null base, go to the superclass as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && newBase != null) {
            super.attachBaseContext(attachBaseContextInternal(newBase))
        } else super.attachBaseContext(newBase)
    }

    open fun onInit(savedInstanceState: Bundle?) {}
    open fun onInitEvent() {}
    open fun onInitViewModel() {}

    /**
     * An empty tag is ignored. From API 24 the value is only stored, and it takes effect when an
     * activity's base context is next attached. Below API 24 the application resources are also
     * updated at once.
     */
    fun updateLanguage(lang: String) {
        if (lang.isEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppConfig.language = lang
        } else {
            AppConfig.language = lang
            val appResources = AppConfig.context?.resources
            if (appResources != null) {
                val configuration = appResources.configuration
                configuration.setLocale(Locale.forLanguageTag(lang))
                appResources.updateConfiguration(configuration, appResources.displayMetrics)
            }
        }
    }

    /**
     * Created on first access, from requestPermissions or from a subclass.
     */
    val requestPermissionsLauncher by lazy { RequestPermissionsLauncher() }
}
