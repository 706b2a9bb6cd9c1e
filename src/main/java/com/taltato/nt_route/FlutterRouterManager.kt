/*
 * Sends the user from shared route values to Android screens. It can open the Flutter home screen
 * through an implicit action built from the package name, open native activity classes registered
 * per route, or open the app's store listing. A single process-wide instance from get holds three
 * things: a context set by initContext, a route-to-class map filled by registerNativeCls, and an
 * optional interceptor. toNativePage checks the interceptor first, then the special routes, then
 * the map. Until initContext runs, toNativePage and toAppStore start nothing.
 */
package com.taltato.nt_route

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.net.Uri
import android.os.Bundle
import com.taltato.link.bluetooth.sdk.util.Logger
import unnamed.FlutterRoute
import unnamed.NativeRoute

class FlutterRouterManager {
    companion object {
        const val SELECT_DEVICE = "selectDevice"
        const val PUSH_LOGIN = "pushLoginDialog"
        const val NEWS_WIDGET_JUMP = "isWidgetJump"
        const val GOTO_HOME_SOURCE = "source"
        const val GOTO_HOME_DEVICE_MODEL = "GOTO_HOME_DEVICE_MODEL"
        const val GOTO_HOME_DEVICE_ADDRESS = "GOTO_HOME_DEVICE_ADDRESS"
        /**
         * Appended to the package name in toFlutterHomePage, so package "a.b" gives the action
         * "a.b.action.START_APP".
         */
        const val GOTO_HOME_ACTION = ".action.START_APP"
        const val GOTO_OS_HOME_ACTION = ".action.OS_START_APP"

        const val ROUTE_INDEX = "routeIndex" // index
        const val ROUTE_TARGET = "routeTarget" // 目标
        const val ROUTE_REPLACE = "routeReplace" // 替换
        const val ROUTE_CLEAR = "routeClear" //  清除

        val DEVICE_TRANSITION: Int = FlutterRoute.DEVICE_TRANSITION.raw
        /**
         * Synchronized lazy init means concurrent first calls to get still create exactly one
         * instance.
         */
        private val singleInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FlutterRouterManager()
        }

        fun get(): FlutterRouterManager = singleInstance
    }

    // 内部 Native 路由
    private val routerMap: HashMap<NativeRoute, Class<*>> = hashMapOf()

    // native 拦截器，返回 true 就直接执行，不执行路由跳转
    private var routerInterceptor: ((route: NativeRoute, params: Map<String, Any>?) -> Boolean)? =
        null

    var connectCallback: ((address: String, gatt: String) -> Unit)? = null

    fun addEarInterceptor(
        interceptor: ((route: NativeRoute, params: Map<String, Any>?) -> Boolean)?
    ) {
        // Replaces any previous interceptor. Passing null removes it, so every route then goes
        // through normal routing.
        routerInterceptor = interceptor
    }

    /**
     * Used by toNativePage and toAppStore; toFlutterHomePage uses its own argument instead.
     */
    private var context: Context? = null

    fun initContext(ctx: Context) {
        this.context = ctx
    }

    /**
     * Uses the caller's context rather than the stored one, and does nothing when it is null.
     * newTask adds NEW_TASK with CLEAR_TASK, which replaces the existing task. clearTop also adds
     * NO_ANIMATION, even when noAnimation is false.
     */
    fun toFlutterHomePage(
        context: Context?,
        bundle: Bundle,
        newTask: Boolean = true,
        clearTop: Boolean = false,
        action: String = GOTO_HOME_ACTION,
        noAnimation: Boolean = false
    ) {
        val intent = Intent("${context?.applicationContext?.packageName}$action").apply {
            if (newTask) {
                addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (noAnimation) {
                addFlags(FLAG_ACTIVITY_NO_ANIMATION)
            }
            if (clearTop) {
                addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NO_ANIMATION)
            }
            putExtras(bundle)
            // Limiting the intent to this package means only this app's activity with the built
            // action can receive it.
            `package` = context?.applicationContext?.packageName
        }
        context?.startActivity(intent)
    }

    /**
     * Must be called for every route that toNativePage should open through the map.
     */
    fun registerNativeCls(routeName: NativeRoute, target: Class<*>) {
        routerMap[routeName] = target
        Logger.i("Route register $routeName -> $target")
    }

    fun getRouter(routeName: NativeRoute): Class<*>? = routerMap[routeName]

    /**
     * The interceptor returning true stops routing here. APP_STORE and RATE_APP both open the
     * store, and HEALTH is ignored. Any other route needs a registered class, otherwise it is only
     * logged.
     */
    suspend fun toNativePage(route: NativeRoute, params: Map<String, Any>?) {
        if (routerInterceptor?.invoke(route, params) == true) {
            Logger.i("Route Interceptor $route -> $params")
            return
        }
        when (route) {
            NativeRoute.APP_STORE -> toAppStore(params)
            NativeRoute.RATE_APP -> toAppStore(params)
            NativeRoute.HEALTH -> {} // 特殊不处理
            else -> {
                val router = getRouter(route)
                if (router == null) {
                    Logger.i("can't find route $route's target class!")
                    return
                } else {
                    // NEW_TASK is needed because the stored context may not be an Activity, and
                    // Android requires this flag when starting from a non-Activity context.
                    context?.let {
                        val intent = Intent(it, router)
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        addParameters(params, intent)
                        it.startActivity(intent)
                    }
                }
                // This is logged even when the context is null and no activity was started.
                Logger.i("[Route]toNativePage route=$route,params=$params")
            }
        }
    }

    /**
     * Builds a query-style path. For example, "/home" with {a=1, ""=2, b=null} gives
     * "/home?a=1&b=null": empty keys are skipped and null values print as "null". If every key is
     * empty, the result ends with a bare "?".
     */
    private fun toRouterPatch(routeName: String, params: Map<String, Any?>?): StringBuilder {
        val patch = StringBuilder()
        patch.append(routeName)
        if (params.isNullOrEmpty()) {
            return patch
        }
        // set params
        patch.append("?") // router params has started
        // The separator is added only before the second and later kept pairs, so skipped keys
        // never leave a stray "&".
        var isFirst = true
        params.forEach { (key, value) ->
            if (key.isNotEmpty()) {
                if (isFirst) {
                    isFirst = false
                } else {
                    patch.append("&") // router params adds
                }
                patch.append(key).append("=").append(value)
            }
        }
        return patch
    }


    /**
     * A constant named APP_STORE becomes "/app/store": the name is lowercased and each underscore
     * turns into a path slash.
     */
    fun NativeRoute.toRoute() = "/${name.lowercase().replace("_", "/")}"
    fun FlutterRoute.toRoute() = "/${name.lowercase().replace("_", "/")}"


    /**
     * Only String, Int, Boolean, Long, Double and Float values become extras. Any other type is
     * logged and dropped, and entries with empty keys are ignored.
     */
    private fun addParameters(params: Map<String, Any>?, intent: Intent) {
        params?.forEach { (key, value) ->
            if (key.isNotEmpty()) {
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    else -> Logger.w("unSupport data type $value")
                }
            }
        }
    }

    /**
     * Returns without doing anything while context is null. The "isChina" flag picks between two
     * market checks; each branch falls back to a web page when its store package is not installed.
     */
    fun toAppStore(params: Map<String, Any>?) {
        context?.let { context ->
            val applicationId = context.packageName
            val packages = context.packageManager.getInstalledPackages(0)
            val installedMarkets = packages.map { it.packageName }
            Logger.i("installedMarkets $installedMarkets")
            // The flag must equal Boolean true. A string "true" or a missing key takes the other
            // branch.
            if (params?.get("isChina") == true) {
                var market: String? = null

                // market stays null unless this specific store package is among the installed
                // packages.
                installedMarkets.forEach {
                    if (it == "com.tencent.android.qqdownloader") {
                        market = it
                    }
                }
                // With the store absent, setPackage(null) leaves the intent unrestricted, so any
                // app able to view the web page can handle it.
                if (market.isNullOrEmpty()) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://sj.qq.com/appdetail/$applicationId")
                        )
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        intent.setPackage(market)
                        this@FlutterRouterManager.context?.startActivity(intent)
                        Logger.i("Jump to url,applicationId=$applicationId")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // No package is set here, so any handler of the market scheme may resolve this
                    // intent.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    this@FlutterRouterManager.context?.startActivity(intent)
                    Logger.i("Jump to app store market=$market,applicationId=$applicationId")
                }
                // Returning here keeps the default store logic below from also running.
                return
            }
            var market: String? = null

            installedMarkets.forEach {
                if (it == "com.android.vending") {
                    market = it
                }
            }
            try {
                // Throwing sends control to the web-page fallback. That same catch also covers
                // startActivity failing for the explicit store activity.
                if (market.isNullOrEmpty()) throw IllegalArgumentException("not install com.android.vending")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")).apply {
                    addFlags(FLAG_ACTIVITY_NEW_TASK)
                    setClassName("com.android.vending", "com.google.android.finsky.activities.MainActivity")
                    `package` = market
                }
                this@FlutterRouterManager.context?.startActivity(intent)
                Logger.i("Jump to app store market=$market,applicationId=$applicationId")
            } catch (ex: Exception) {
                // The fallback opens the listing as an ordinary web URL. A failure here is only
                // printed.
                val url = "https://play.google.com/store/apps/details?id=${applicationId}"
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                    this@FlutterRouterManager.context?.startActivity(intent)
                    Logger.i("Jump to url,applicationId=$applicationId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
