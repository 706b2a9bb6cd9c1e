/*
 * Inflates a card layout that lives in another installed package, as described by a JSON config
 * read once in the constructor. parser() resolves a context for package_name via
 * getRemoteContext(), keeps it in remoteContext, passes it to the color resources, then inflates
 * layoutId with an inflater cloned into that context; if no context can be made, it returns null
 * without inflating.
 */
package com.taltato.xhost.cardparser.parser

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.ext.getStringOrNull
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.utils.ReflectUtils
import org.json.JSONObject

class ConfigParser(
    configJson: JSONObject?,
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    val themeId: Int = -1
) : IParser {

    companion object {
        const val TAG = "CardConfigParser"
    }

    /**
     * Falls back to -1 both when the config is null and when the key is missing.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val layoutId = configJson?.getOrDefault("layout_id", -1)?.toInt() ?: -1

    @Suppress("MemberVisibilityCanBePrivate")
    val packageName = configJson?.getStringOrNull("package_name")
    @Suppress("MemberVisibilityCanBePrivate")
    val authority = configJson?.getStringOrNull("authority")

    @Suppress("MemberVisibilityCanBePrivate")
    var remoteContext: Context? = null

    override suspend fun parser(
        context: Context,
        content: View?,
        parent: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ): View? {
        remoteContext = getRemoteContext(context)
        // May receive null when no context was resolved.
        colorResources?.apply(remoteContext)

        Log.i(TAG, "Inflate layout begin, layoutId = $layoutId, targetContext pkg = ${remoteContext?.packageName}")
        return remoteContext?.let {
            // Cloning the host inflater into the remote context makes layoutId resolve against the
            // target package's resources; with attachToRoot false, parent only supplies layout
            // params.
            LayoutInflater.from(context).cloneInContext(it).inflate(layoutId, parent, false)
        }
    }

    private fun getRemoteContext(context: Context): Context? {
        // A matching package reuses the host context; a null package_name enters the other branch
        // and yields null.
        val targetContext: Context? = if (context.packageName != packageName) try {
            packageName?.let {
                val appInfo = context.packageManager.getApplicationInfo(
                    it, PackageManager.MATCH_UNINSTALLED_PACKAGES or PackageManager.GET_SHARED_LIBRARY_FILES
                )
                // createApplicationContext is a hidden API, so it is reached through reflection
                val sourceContext = ReflectUtils.from(context)
                    .method("createApplicationContext", ApplicationInfo::class.java, Int::class.java)
                    .invoke(context, appInfo, Context.CONTEXT_RESTRICTED) as Context
                // The host stays the base context, while resources, theme, package name and the
                // restricted flag come from the target app.
                InflateContextWrapper(context, sourceContext)
            }
        } catch (e: Throwable) {
            // An unknown package or a failed reflective call yields null instead of an exception.
            null
        } else {
            context
        }
        return targetContext
    }

    class InflateContextWrapper(
        baseContext: Context,
        private val sourceContext: Context
    ) : ContextWrapper(baseContext) {
        override fun getResources(): Resources {
            return sourceContext.resources
        }

        override fun getTheme(): Resources.Theme {
            return sourceContext.theme
        }

        override fun getPackageName(): String {
            return sourceContext.packageName
        }

        override fun isRestricted(): Boolean {
            return sourceContext.isRestricted
        }
    }
}
